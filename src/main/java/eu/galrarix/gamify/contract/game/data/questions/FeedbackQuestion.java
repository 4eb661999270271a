/*
 * Describes feedback after an answer: a title, overall text, expected and received answers,
 * missing and wrong parts, a positive flag and a star count. Its visual type, empty-answer rule
 * and next-button visibility all come from FeedbackQuestionHelper.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import app.ui.question.visual.FeedbackQuestionHelper;

public interface FeedbackQuestion extends Questions.Question
{
    String getTitle();
    String getOverallFeedback();
    String getExpected();
    String getReceived();
    String getMissingAnswer();
    String getWrongAnswer();
    boolean isPositive();
    int stars();

    @Override
    default VisualType getVisualType() {
        return FeedbackQuestionHelper.getVisualType(this);
    }

    @Override
    default boolean allowEmptyAnswer() {
        return FeedbackQuestionHelper.isFeedbackEnabled(this);
    }

    @Override
    default boolean showNextButton() {
        return FeedbackQuestionHelper.isShownOnAnswer(this);
    }
}
