/*
 * Gives fixed answers for choice questions. Every call reports enabled and the choice visual type,
 * whatever question is passed, null included.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

public final class ChoiceQuestionHelper
{
    public static boolean isEnabled(final ChoiceQuestion q)
    {
        return true;
    }

    public static Questions.Question.VisualType getVisualType(final ChoiceQuestion q)
    {
        return Questions.Question.VisualType.VT_CHOICE;
    }
}
