package eu.galrarix.gamify.contract.game.data.questions;

/**
 * Outcome of an answer, with the expected and received values and an overall message.
 */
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
    VisualType getVisualType();

    @Override
    boolean allowEmptyAnswer();

    @Override
    boolean showNextButton();
}
