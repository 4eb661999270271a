/*
 * Gives constant answers for feedback questions and ignores the argument. Feedback is reported on
 * and shown on answer, and the visual type is the feedback one.
 */
package app.ui.question.visual;

import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

public final class FeedbackQuestionHelper
{
    public static boolean isFeedbackEnabled(final FeedbackQuestion q)
    {
        return true;
    }

    public static boolean isShownOnAnswer(final FeedbackQuestion q)
    {
        return true;
    }

    public static Questions.Question.VisualType getVisualType(final FeedbackQuestion q)
    {
        return Questions.Question.VisualType.VT_FEEDBACK;
    }
}
