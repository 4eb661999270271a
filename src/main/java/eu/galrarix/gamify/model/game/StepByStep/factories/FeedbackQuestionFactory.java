/*
 * Wraps the texts and score of one answer's feedback into a FeedbackQuestion step that has a null
 * validator. The validators in ChoiceQuestionFactory and MapQuestionFactory call create after
 * scoring. They pass the question title, the labelled expected, received, wrong and missing lines
 * (empty strings when absent), the star count, and whether the answer was fully right.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;

public class FeedbackQuestionFactory {



    /**
     * The anonymous FeedbackQuestion captures every argument, and its getters return them
     * unchanged; nothing is checked here.
     */
    public StepByStepQuestion create(String title,
                                     String overallFeedback,
                                     String expected,
                                     String received,
                                     String wrong,
                                     String missed,
                                     int stars, boolean positive, int count, int totalCount) {

        FeedbackQuestion question = new FeedbackQuestion() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getOverallFeedback() {
                return overallFeedback;
            }

            @Override
            public String getExpected() {
                return expected;
            }

            @Override
            public String getReceived() {
                return received;
            }

            @Override
            public String getWrongAnswer() {
                return wrong;
            }

            @Override
            public String getMissingAnswer() {
                return missed;
            }

            @Override
            public boolean isPositive() {
                return positive;
            }

            @Override
            public String log(String separator) {
                // The log line carries the title, the expected and received texts, and the
                // position. It leaves out the overall feedback, the wrong and missing texts, and
                // the stars.
                return new StringBuffer("FeedBackQuestion imp:" + separator).append(getTitle() + separator)
                        .append("expected " + getExpected() + separator )
                        .append("received " + getReceived() + separator)
                        .append(getCount() + separator + getTotalCount()).toString();
            }

            @Override
            public int stars() {
                return stars;
            }

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public int getTotalCount() {
                return totalCount;
            }
        };
        return new StepByStepQuestion(question, null);
    }
}
