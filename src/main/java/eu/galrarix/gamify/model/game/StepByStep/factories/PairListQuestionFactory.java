/*
 * Builds a pairs-matching question step from QuestionData. It reads a title and two string
 * columns, tags each string with its position and shuffles each column on its own. It then wraps
 * them in an anonymous PairsQuestion paired with a StepByStepValidator. The validator reads the
 * single answer string as a step count, rates it against the number of pairs, and builds the
 * follow-up feedback step through the injected FeedbackQuestionFactory.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.PairsEntry;
import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;
import eu.galrarix.gamify.utils.Utils;
import eu.galrarix.tools.types.QuestionData;

import app.ui.question.visual.PairsQuestionHelper;
import app.game.scoring.ThreeStarCheck;

import java.util.ArrayList;
import java.util.List;

public class PairListQuestionFactory implements BaseDataQuestionFactory {
    public FeedbackQuestionFactory feedbackQuestionFactory;

    public PairListQuestionFactory(FeedbackQuestionFactory feedbackQuestionFactory) {
        this.feedbackQuestionFactory = feedbackQuestionFactory;
    }
    /**
     * Keys looked up with getStringArray in createFromData; the title is stored as an array too,
     * and only its first element is used.
     */
    public static String titleKey = "TITLE";
    public static String firstColumnKey = "FIRST_COLUMN";
    public static String secondColumnKey = "SECOND_COLUMN";


    /**
     * Each string is tagged with its index in the input list. After shuffling, that index is the
     * only record of where the entry started. An empty list gives an empty result.
     */
    public static List<PairsEntry> createPairs(List<String> list) {
        List<PairsEntry> output = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            output.add(new PairsEntry(list.get(i), i));
        }
        return output;
    }

    @Override
    public StepByStepQuestion createFromData(QuestionData data, int count, int totalCount) {
        // A missing data object yields no question rather than an exception.
        if (data == null) {
            return null;
        }

        // The TITLE array must hold at least one entry, since element 0 is read unconditionally.
        String title = data.getStringArray(PairListQuestionFactory.titleKey).get(0);
        List<PairsEntry> left;
        List<PairsEntry> right;
        List<String> list1 = data.getStringArray(PairListQuestionFactory.firstColumnKey);
        List<String> list2 = data.getStringArray(PairListQuestionFactory.secondColumnKey);

        List<PairsEntry> tmpLeft = createPairs(list1);
        left = new ArrayList<>();
        // getShuffled returns a random permutation of 0..n-1, so each entry is copied exactly once
        // in the new order; for three entries the order might become 2, 0, 1.
        for (int i : Utils.getShuffled(tmpLeft.size())) {
            left.add(tmpLeft.get(i));
        }

        List<PairsEntry> tmpRight = createPairs(list2);
        right = new ArrayList<>();
        // The right column gets its own permutation, independent of the left one.
        for (int i : Utils.getShuffled(tmpRight.size())) {
            right.add(tmpRight.get(i));
        }

        return createPairsQuestion(title, left, right, count, totalCount);
    }

    /**
     * The parameters are captured by the anonymous classes below. getLeft and getRight hand out
     * these same list objects, and the validator takes left.size() as the pair count.
     */
    public StepByStepQuestion createPairsQuestion(final String title, final List<PairsEntry> left, final List<PairsEntry> right, final int count, final int totalCount) {
        PairsQuestion pairs = new PairsQuestion() {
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
            public List<PairsEntry> getLeft() {
                return left;
            }

            @Override
            public List<PairsEntry> getRight() {
                return right;
            }

            @Override
            public boolean allowEmptyAnswer() {
                // An empty answer is not accepted for this question.
                return false;
            }

            @Override
            public String log(String answer) {
                return null;
            }

            @Override
            public Questions.Question.VisualType getVisualType() {
                return PairsQuestionHelper.getVisualType(this);
            }

            @Override
            public boolean showNextButton() {
                return PairsQuestionHelper.isShuffled(this);
            }
        };
        // Scores the answer as a step count. The first answer string must parse as an integer,
        // both here and in getFeedBack.
        StepByStepValidator validator = new StepByStepValidator() {
            @Override
            public int computeStars(Questions.AnswerBundle input) {
                // steps used beyond the minimum of one per pair
                int extraSteps = Integer.parseInt(input.getAnswers().get(0).trim()) - left.size();
                // With 8 pairs, 0–1 extra steps give 3 stars, 2–3 give 2, 4–7 give 1 and 8 or more
                // give 0. Fewer steps than pairs make extraSteps negative and still give 3. A
                // non-numeric answer throws NumberFormatException.
                if (extraSteps * 4 < left.size()) {
                    return 3;
                }
                if (extraSteps * 2 < left.size()) {
                    return 2;
                }
                if (extraSteps < left.size()) {
                    return 1;
                }
                return 0;
            }

            @Override
            public StepByStepQuestion getFeedBack(Questions.AnswerBundle input) {
                // Example with 8 pairs and an answer of 10: extraSteps is 2, 2*4=8 is not below 8,
                // 2*2=4 is, so 2 stars, "Well Done!" and "Cleared 8 pairs in 10 steps".
                int pairsSize = left.size();
                int steps = Integer.parseInt(input.getAnswers().get(0).trim());
                String overall;
                switch (computeStars(input)) {
                    case 2:
                        overall = "Well Done!";
                        break;
                    case 3:
                        overall = "Great!";
                        break;
                    case 1:
                        overall = "Not bad";
                        break;
                    // Zero stars, and any value outside 1 to 3, map to "Sorry".
                    default:
                        overall = "Sorry";
                        break;
                }
                String positiveFeedback = "Cleared " + pairsSize + " pairs in " + steps + " steps";
                // Left empty; the feedback view hides any text view whose string is empty.
                String expected = "";
                String wrong = "";
                String missing = "";
                // computeStars runs again here and isPositive may run it again, each time
                // re-parsing the same answer.
                return feedbackQuestionFactory.create(title, overall, positiveFeedback, expected, wrong, missing, computeStars(input), isPositive(input),count, totalCount);
            }

            @Override
            public boolean isPositive(Questions.AnswerBundle input) {
                return ThreeStarCheck.isThreeStars(this, input);
            }
        };
        // The question carries what is shown, and the validator carries how the answer is scored
        // and what follows it.
        return new StepByStepQuestion(pairs, validator);
    }
}
