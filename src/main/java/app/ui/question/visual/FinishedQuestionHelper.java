/*
 * Stateless answers that never read the question passed in, so null is accepted as well.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.FinishedQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

/** Default values for finished questions */
public final class FinishedQuestionHelper
{
    public static boolean isFinished(final FinishedQuestion q)
    {
        return true;
    }

    /**
     * Both score bounds come back as -1, whatever the question.
     */
    public static int getMinScore(final FinishedQuestion q)
    {
        return -1;
    }

    public static int getMaxScore(final FinishedQuestion q)
    {
        return -1;
    }

    /**
     * Together with isFinished, this reports every question as done and not skippable.
     */
    public static boolean isSkippable(final FinishedQuestion q)
    {
        return false;
    }

    /**
     * The error argument is ignored, and every call gets the same fixed title.
     */
    public static String getTitle(
            final FinishedQuestion q,
            final String error)
    {
        return "Finished Question";
    }

    public static Questions.Question.VisualType getVisualType(final FinishedQuestion q)
    {
        return Questions.Question.VisualType.VT_FINISHED;
    }
}
