package app.game.scoring;

import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;

/**
 * Describes when to award or not the third star to a step by step game choice.
 *
 */
public final class ThreeStarCheck {
    /**
     * Returns wether or not the given answer bundle does make the user win three stars in a {@link StepByStepValidator}
     *
     * @param validator the validator which describes this game behavior with respect to scoring
     * @param data the answers bundle
     * @return true if three stars should be rewarded, false otherwise
     */
    public static boolean isThreeStars(final StepByStepValidator validator, final Questions.AnswerBundle data) {
        // Only an exact count of 3 from computeStars awards the third star; any other count
        // returns false.
        return validator.computeStars(data) == 3;
    }
}
