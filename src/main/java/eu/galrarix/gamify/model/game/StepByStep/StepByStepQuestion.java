/*
 * Pairs a question shown to the player with the validator that checks answers to it; the model
 * treats a null validator as a question with no answer to check.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import eu.galrarix.gamify.contract.game.data.questions.Questions;

public class StepByStepQuestion {
    public Questions.Question actualQuestion;
    public StepByStepValidator stepByStepValidator;

    public StepByStepQuestion(Questions.Question actualQuestion, StepByStepValidator stepByStepValidator) {
        this.actualQuestion = actualQuestion;
        this.stepByStepValidator = stepByStepValidator;
    }

    public StepByStepValidator getStepByStepValidator() {
        return stepByStepValidator;
    }
}
