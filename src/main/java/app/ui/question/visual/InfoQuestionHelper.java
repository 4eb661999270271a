/*
 * Each method ignores its InfoQuestion argument. Info questions are reported enabled and visible
 * and map to the info visual type.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

/** Default values for info questions */
public final class InfoQuestionHelper
{
    public static boolean isEnabled(final InfoQuestion q)
    {
        return true;
    }

    /**
     * Visibility is not read from the question.
     */
    public static boolean isVisible(final InfoQuestion q)
    {
        return true;
    }

    public static Questions.Question.VisualType getVisualType(final InfoQuestion q)
    {
        return Questions.Question.VisualType.VT_INFO;
    }
}
