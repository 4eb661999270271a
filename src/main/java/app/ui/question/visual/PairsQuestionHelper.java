/*
 * Reports pairs questions as unshuffled and of the pairs visual type, without looking at the
 * question passed in.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

public final class PairsQuestionHelper
{
    public static boolean isShuffled(final PairsQuestion q)
    {
        return false;
    }

    public static Questions.Question.VisualType getVisualType(final PairsQuestion q)
    {
        return Questions.Question.VisualType.VT_PAIRS;
    }
}
