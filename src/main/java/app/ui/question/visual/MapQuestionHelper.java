/*
 * Gives fixed answers for map questions, whatever the argument. Zooming and rotating are both
 * reported off, and the visual type is the map one.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

public final class MapQuestionHelper
{
    public static boolean isZoomable(final MapQuestion q)
    {
        return false;
    }

    public static boolean isRotatable(final MapQuestion q)
    {
        return false;
    }

    public static Questions.Question.VisualType getVisualType(final MapQuestion q)
    {
        return Questions.Question.VisualType.VT_MAP;
    }
}
