package eu.galrarix.gamify.model.game.StepByStep;

import eu.galrarix.gamify.contract.game.data.questions.Questions;

/**
 * Judges an answer bundle: its feedback question, whether it passes, and its star count.
 */
public interface StepByStepValidator {

    StepByStepQuestion getFeedBack(Questions.AnswerBundle answer);

    boolean isPositive(Questions.AnswerBundle answer);

    int computeStars(Questions.AnswerBundle answer);
}
