/*
 * Builds single-answer and multiple-answer choice steps from stored question records, and scores
 * the answers given to them. createFromData reads the question text, the answers, the correct
 * answers and the choice type, reorders the answers, and passes everything to
 * createChoiceQuestion. That method pairs an anonymous ChoiceQuestion with a validator. The
 * validator turns an answer bundle into zero to three stars. It also builds a feedback step
 * through the shared FeedbackQuestionFactory, and that step's star count comes from the same
 * scoring.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;
import eu.galrarix.gamify.utils.Utils;
import eu.galrarix.tools.types.QuestionData;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionFactory implements BaseDataQuestionFactory {

    /**
     * These are the choice-type values read from CHOICE_TYPE. Only SINGLE and MULTI are compared
     * directly, so MULTI_NOT_EMPTY and any other value act as multi-answer with no empty answer
     * allowed.
     */
    public static final String SINGLE = "SINGLE";
    public static final String MULTI = "MULTI";
    public static final String MULTI_NOT_EMPTY = "MULTI_NOT_EMPTY";

    /**
     * Builds every feedback step that getFeedBack returns, for all three outcomes.
     */
    public FeedbackQuestionFactory feedbackQuestionFactory;

    public ChoiceQuestionFactory(FeedbackQuestionFactory feedbackQuestionFactory){
        this.feedbackQuestionFactory = feedbackQuestionFactory;
    }

    /**
     * These are the keys looked up in QuestionData. QUESTION and CHOICE_TYPE use only their first
     * entry.
     */
    public static String questionKey = "QUESTION";
    public static String answersKey = "ANSWERS";
    public static String correctAnswersKey = "CORRECT_ANSWERS";
    public static String choiceTypeKey = "CHOICE_TYPE";

    public StepByStepQuestion createChoiceQuestion(String question, List<String> unmixedAnswers, List<String> correctAnswers, boolean isMultiAnswer, boolean allowEmptyAnswer, int count, int totalCount) {

        // Answers are shuffled
        int[] mixer = Utils.getShuffled(unmixedAnswers.size());
        String[] answArray = new String[unmixedAnswers.size()];

        for (int i = 0; i < unmixedAnswers.size(); i++) {
            answArray[i] = unmixedAnswers.get(mixer[i]);
        }
        // The choices shown are the list exactly as it was passed in; createFromData has already
        // reordered it before the call.
        List<String> finalAnswers = unmixedAnswers;

        // Question is built
        ChoiceQuestion choiceQuestion = new ChoiceQuestion() {
            @Override
            public String getQuestion() {
                return question;
            }

            @Override
            public List<String> getChoices() {
                return finalAnswers;
            }

            @Override
            public boolean isMultiAnswer() {
                return isMultiAnswer;
            }

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public int getTotalCount() {
                return totalCount;
            }

            @Override
            public boolean allowEmptyAnswer() {
                return allowEmptyAnswer;
            }

            @Override
            public String log(String separator) {
                StringBuffer buffer = new StringBuffer("SingleChoiceQuestion impl" + separator);

                buffer.append(getQuestion() + separator);
                for (String s : getChoices()) {
                    buffer.append(s + separator);
                }
                buffer.append(getCount() + separator + getTotalCount());
                return buffer.toString();
            }
        };

        // A validator for the question is built
        StepByStepValidator validator = new StepByStepValidator() {


            @Override
            public int computeStars(Questions.AnswerBundle answerBundle) {
                // Scoring starts at two points per correct answer. It loses two for each selected
                // answer outside the correct list and one for each correct answer not selected, so
                // points can drop below zero. For example, with two correct answers the maximum is
                // 4, and picking one correct and one wrong answer gives 4 - 2 - 1 = 1.
                int maxPoints = 2*correctAnswers.size();
                int points = maxPoints;
                // Duplicates in the selection are each penalised again, because every entry is
                // checked on its own.
                for (String s: answerBundle.getAnswers()) {
                    if (correctAnswers.indexOf(s) < 0) {
                        points -= 2;
                    }
                }
                for (String s: correctAnswers) {
                    if (answerBundle.getAnswers().indexOf(s) < 0) {
                        points -= 1;
                    }
                }
                // below 25%, 50% and 100% of the maximum points
                if (4*points < maxPoints) {
                    return 0;
                }
                if (4*points < 2*maxPoints) {
                    return 1;
                }
                if (points < maxPoints)
                    return 2;
                return 3;
            }

            @Override
            public StepByStepQuestion getFeedBack(Questions.AnswerBundle bundle) {

                // Sorts the selection the same way computeStars does: wrong entries are selected
                // but not correct, and missing entries are correct but not selected.
                List<String> wrongAnswers = new ArrayList<>();
                List<String> missingAnswers = new ArrayList<>();

                for (String answer: bundle.getAnswers()
                        ) {
                    if (correctAnswers.indexOf(answer) < 0) {
                        wrongAnswers.add(answer);
                    }
                }
                for (String correct: correctAnswers
                        ) {
                    if (bundle.getAnswers().indexOf(correct) < 0) {
                        missingAnswers.add(correct);
                    }
                }
                if (wrongAnswers.size() + missingAnswers.size() == 0) {
                    return feedbackQuestionFactory.create(question,
                            "",
                            "Correct Answer: " + Utils.join(correctAnswers) ,
                            "", "", "", computeStars(bundle), true, count, totalCount);
                } else {
                    // At least one correct answer was selected, so the answer counts as partial.
                    // This includes a selection that holds every correct answer plus some wrong
                    // ones.
                    if (missingAnswers.size() < correctAnswers.size()) {
                        // The missing-answers line appears only when more than one answer was
                        // given, so a single wrong pick shows just the expected, received and
                        // wrong lines.
                        return feedbackQuestionFactory.create(question,
                                "Partial Answer",
                                "Expected Answer: " + Utils.join(correctAnswers) ,
                                "Your Answer: " + Utils.join(bundle.getAnswers()),
                                (wrongAnswers.size() > 0) ?  "Wrong Aswers: " + Utils.join(wrongAnswers) : "",
                                (bundle.getAnswers().size() > 1 && missingAnswers.size() > 0) ? "Missing Aswers: " + Utils.join(missingAnswers) : "",
                                computeStars(bundle),
                                false,
                                count, totalCount);
                    } else {
                        // No correct answer was selected. This includes an empty selection when
                        // the question has correct answers.
                        return feedbackQuestionFactory.create(question,
                                "Incorrect Answer",
                                "Expected Answer: " + Utils.join(correctAnswers) ,
                                "Your Answer: " + Utils.join(bundle.getAnswers()),
                                (wrongAnswers.size() > 0) ?  "Wrong Aswers: " + Utils.join(wrongAnswers) : "",
                                (bundle.getAnswers().size() > 1 && missingAnswers.size() > 0) ? "Missing Aswers: " + Utils.join(missingAnswers) : "",
                                computeStars(bundle),
                                false,
                                count, totalCount);
                    }
                }
            }
        };
        return new StepByStepQuestion(choiceQuestion, validator);
    }


    @Override
    public StepByStepQuestion createFromData(QuestionData dataQuestion, int index, int totalCount) {
        // A null record yields a null step rather than an exception.
        if (dataQuestion == null) return null;
        List<String> questions = dataQuestion.getStringArray(questionKey);
        String question = questions.get(0);
        List<String> unmixedAnswers = dataQuestion.getStringArray(answersKey);
        List<String> answers = new ArrayList<>(unmixedAnswers.size());
        // Answers are copied into a new list in the order of the indices from Utils.getShuffled,
        // so the stored list itself is left as it was.
        int[] mixer = Utils.getShuffled(unmixedAnswers.size());

        for (int i : mixer) {
            answers.add(unmixedAnswers.get(i));
        }
        List<String> correctAnswers = dataQuestion.getStringArray(correctAnswersKey);
        String choiceType = dataQuestion.getStringArray(choiceTypeKey).get(0);
        // For example, CHOICE_TYPE MULTI gives multi-answer with an empty answer allowed, while
        // SINGLE gives single-answer with no empty answer allowed.
        boolean isMultiAnswer =  !(choiceType.equals(SINGLE));
        boolean allowEmptyAnswer = choiceType.equals(MULTI);
        return createChoiceQuestion(question, answers, correctAnswers, isMultiAnswer, allowEmptyAnswer, index, totalCount);
    }
}
