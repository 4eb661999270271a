/*
 * Judges an answer bundle: it yields a feedback question and a star count, and counts an answer as
 * positive when ThreeStarCheck reports three stars.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import eu.galrarix.gamify.contract.game.data.questions.Questions;

import app.game.scoring.ThreeStarCheck;

public interface StepByStepValidator {

    StepByStepQuestion getFeedBack(Questions.AnswerBundle answer);

    default boolean isPositive(Questions.AnswerBundle answer) {
        return ThreeStarCheck.isThreeStars(this, answer);
    }

    int computeStars(Questions.AnswerBundle answer);
}
