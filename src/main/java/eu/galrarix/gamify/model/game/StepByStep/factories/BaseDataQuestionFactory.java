/*
 * Turns one stored question record into a playable step, given its position and the total count.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.tools.types.QuestionData;

public interface BaseDataQuestionFactory {
    StepByStepQuestion createFromData(QuestionData question, int count, int totalCount);
}
