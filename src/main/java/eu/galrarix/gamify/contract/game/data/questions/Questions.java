/*
 * Defines the common shape of every question: a VisualType tag with one constant per question
 * kind, a log string built from a keyword, next-button and empty-answer flags, and a count against
 * a total. AnswerBundle carries the chosen answer strings.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import java.util.List;

public interface Questions
{
    interface Question
    {
        enum VisualType
        {
            VT_CHOICE,
            VT_FEEDBACK,
            VT_INFO,
            VT_PAIRS,
            VT_FINISHED,
            VT_MAP
        }

        VisualType getVisualType();
        String log(String keyword);
        boolean showNextButton();
        boolean allowEmptyAnswer();

        int getCount();
        int getTotalCount();
    }

    interface AnswerBundle
    {
        List<String> getAnswers();
    }
}
