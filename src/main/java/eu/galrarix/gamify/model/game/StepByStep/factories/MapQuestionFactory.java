/*
 * Builds map-based steps from stored question records and scores the single answer given to each.
 * createFromData parses the title, the first correct answer, per-entry PerspectiveFilter settings,
 * optional corner limits and two optional flags. It then passes them to createMapQuestion, which
 * pairs an anonymous MapQuestion with a validator. The validator gives three stars for an exact
 * match of the first answer and zero otherwise. It builds feedback through the shared
 * FeedbackQuestionFactory.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;
import eu.galrarix.mapview.map.GPSPoint2D;
import eu.galrarix.mapview.map.PerspectiveFilter;
import eu.galrarix.tools.types.QuestionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapQuestionFactory implements BaseDataQuestionFactory {

    /**
     * These are the top-level keys of the record. CONTENT and LIMITS hold lists of string maps;
     * the others hold string lists, of which only the first entry is used.
     */
    public static String titleKey = "TITLE";
    public static String limitsKey = "LIMITS";
    public static String fullScreenKey = "FULL_SCREEN";
    public static String correctAnswersKey = "CORRECT_ANSWERS";
    public static String contentKey = "CONTENT";
    public static String showAnswerInFeedbackKey = "SHOW_ANSWER_IN_FEEDBACK";
    /**
     * These sub-keys are read from each CONTENT map and from the first LIMITS map.
     */
    public static String filterIdSubKey = "id";
    public static String filterIsClickableSubKey = "isClickable";
    public static String filterHorizontalAnchorSubKey = "horizontalAnchor";
    public static String filterVerticalAnchorSubKey = "verticalAnchor";
    public static String filterShowTitleSubKey = "showTitle";
    public static String limitsWestSubKey = "west";
    public static String limitsNorthSubKey = "north";
    public static String limitsEastSubKey = "east";
    public static String limitsSouthSubKey = "south";

    public FeedbackQuestionFactory feedbackQuestionFactory;

    public MapQuestionFactory(FeedbackQuestionFactory feedbackQuestionFactory) {
        this.feedbackQuestionFactory = feedbackQuestionFactory;
    }

    /**
     * Expects a non-null record; GameQuestionFactory.create already returns null for a null record
     * before dispatching here.
     */
    @Override
    public StepByStepQuestion createFromData(QuestionData dataQuestion, int count, int totalCount) {
        String title = dataQuestion.getStringArray(titleKey).get(0);
        String correctAnswer = dataQuestion.getStringArray(correctAnswersKey).get(0);
        List<HashMap<String, String>> subs = dataQuestion.getObjectArray(contentKey);
        List<PerspectiveFilter> filters = new ArrayList<>();
        // Each CONTENT map becomes one filter. Boolean.parseBoolean yields true only for the text
        // true, in any letter case, so a missing isClickable or showTitle means false. The anchors
        // come from the parse methods of PerspectiveFilter's anchor types.
        for(HashMap<String, String> item : subs) {
            String idValue = item.get(filterIdSubKey);
            boolean isClickabale = Boolean.parseBoolean(item.get(filterIsClickableSubKey));
            boolean showTitle = Boolean.parseBoolean(item.get(filterShowTitleSubKey));
            PerspectiveFilter.HorizontalAnchor horizontalAnchor = PerspectiveFilter.HorizontalAnchor.parse(item.get(filterHorizontalAnchorSubKey));
            PerspectiveFilter.VerticalAnchor verticalAnchor = PerspectiveFilter.VerticalAnchor.parse(item.get(filterVerticalAnchorSubKey));
            // setAnchor returns the filter, so both anchors are set in one chained expression.
            PerspectiveFilter filter = new PerspectiveFilter(idValue, showTitle, isClickabale).setAnchor(horizontalAnchor).setAnchor(verticalAnchor);
            filters.add(filter);
        }
        List<HashMap<String, String>> limitsList = dataQuestion.getObjectArray(limitsKey);
        // Only the first LIMITS map is used. An absent LIMITS list leaves both corners null, while
        // an empty list makes get(0) throw.
        HashMap<String, String> limits = (limitsList == null) ? null : limitsList.get(0);
        GPSPoint2D sw = null;
        GPSPoint2D ne = null;
        if (limits != null) {
            String west = limits.get(limitsWestSubKey);
            String south = limits.get(limitsSouthSubKey);
            String east = limits.get(limitsEastSubKey);
            String north = limits.get(limitsNorthSubKey);
            // A corner is built only when both of its values are present, so limits with only west
            // and south give sw but leave ne null. West and east go first in each point, south and
            // north second. Float.parseFloat throws NumberFormatException on text that is not a
            // number.
            if (west != null && south != null) {
                sw = new GPSPoint2D(Float.parseFloat(west), Float.parseFloat(south));
            }
            if (east != null && north != null) {
                ne = new GPSPoint2D(Float.parseFloat(east), Float.parseFloat(north));
            }

        }
        List<String> fullScreenList = dataQuestion.getStringArray(fullScreenKey);
        // A missing FULL_SCREEN list defaults to true, while a present value other than true, such
        // as yes, gives false.
        boolean fullScreen = (fullScreenList == null) ? true : Boolean.parseBoolean(fullScreenList.get(0));

        List<String> showAnswerInFeedbackList = dataQuestion.getStringArray(showAnswerInFeedbackKey);
        // SHOW_ANSWER_IN_FEEDBACK uses the same defaulting, so an absent list means the correct
        // answer is shown in feedback.
        boolean showAnswerInFeedback = (showAnswerInFeedbackList == null) ? true : Boolean.parseBoolean(
                showAnswerInFeedbackList.get(0));

        return createMapQuestion(title, sw, ne, filters, correctAnswer, fullScreen, showAnswerInFeedback, count, totalCount);
    }

    /**
     * Every parameter is captured as it is and returned unchanged by the getters; sw and ne may be
     * null.
     */
    public StepByStepQuestion createMapQuestion(String title, GPSPoint2D sw, GPSPoint2D ne, List<PerspectiveFilter> filters, String correctAnswer, boolean fullScreen, boolean showAnswerInFeedback, int count, int totalCount) {
        MapQuestion mapQuestion = new MapQuestion() {

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public int getTotalCount() {
                return totalCount;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public GPSPoint2D getSW() {
                return sw;
            }

            @Override
            public GPSPoint2D getNE() {
                return ne;
            }

            @Override
            public List<PerspectiveFilter> getFilters() {
                return filters;
            }

            @Override
            public String getCorrectAnswer() {
                return correctAnswer;
            }

            @Override
            public boolean isFullScreen() {
                return fullScreen;
            }

            @Override
            public String log(String separator) {
                // The log output is a fixed text that does not depend on the question's data or
                // the separator.
                return "Dummy MapQuestion";
            }
        };
        StepByStepValidator validator = new StepByStepValidator() {
            @Override
            public int computeStars(Questions.AnswerBundle answerBundle) {
                // Only the first answer counts, compared exactly and case-sensitively; a null one
                // scores none. An empty answer list makes get(0) throw.
                return (correctAnswer.equals(answerBundle.getAnswers().get(0))) ? 3 : 0;
            }

            @Override
            public StepByStepQuestion getFeedBack(Questions.AnswerBundle bundle) {
                // In the positive branch, the player's first answer is shown as the correct one
                // when showAnswerInFeedback is set; otherwise only Correct! appears.
                if (isPositive(bundle)) {
                    return feedbackQuestionFactory.create(title,
                            "",     // no overall feedback
                            (showAnswerInFeedback) ? "Correct Answer: " + bundle.getAnswers().get(0) : "Correct!",
                            "",     // no sent answer
                            "",     // no wrong answer
                            "",     // no missed answer
                            computeStars(bundle), true, count, totalCount);
                } else {
                    // On a wrong answer, the correct value is revealed only when the flag is set
                    // and the given answer is not null. The received line always repeats the first
                    // answer. Stars are recomputed here, so for example answer B against correct
                    // answer A yields a zero-star negative feedback step.
                    String answer = bundle.getAnswers().get(0);
                    return feedbackQuestionFactory.create(title,
                            "Incorrect Answer",
                            (showAnswerInFeedback && answer != null) ? "Correct Answer: " + correctAnswer : "",
                            "You selected: " + bundle.getAnswers().get(0),
                            "",     // no wrong answer
                            "",     // no missed answer
                            computeStars(bundle), false, count, totalCount);
                }
            }
        };
        return new StepByStepQuestion(mapQuestion, validator);
    }
}
