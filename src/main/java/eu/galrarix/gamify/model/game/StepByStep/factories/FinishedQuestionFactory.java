/*
 * Produces the closing step of a game: a FinishedQuestion paired with a validator. The validator
 * scores any answer as zero stars and never positive. Asking it for feedback only ever yields
 * another finished step.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.questions.FinishedQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;

public class FinishedQuestionFactory {

    public static StepByStepQuestion create() {
        StepByStepValidator validator = new StepByStepValidator() {
            @Override
            public StepByStepQuestion getFeedBack(Questions.AnswerBundle answerBundle) {
                // Each call builds a new question and a new validator, so nothing is shared
                // between finished steps.
                return FinishedQuestionFactory.create();
            }

            @Override
            public int computeStars(Questions.AnswerBundle answerBundle) {
                return 0;
            }

            @Override
            public boolean isPositive(Questions.AnswerBundle answerBundle) {
                return false;
            }
        };
        return new StepByStepQuestion(new FinishedQuestion() {
        }, validator);
    }
}
