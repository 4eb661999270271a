package eu.galrarix.gamify.contract.game.data.questions;

/**
 * Declares nothing new and only redeclares members of Question.
 */
public interface FinishedQuestion extends Questions.Question
{
    @Override
    boolean showNextButton();

    @Override
    boolean allowEmptyAnswer();

    @Override
    VisualType getVisualType();

    @Override
    String log(String keyword);

    @Override
    int getCount();

    @Override
    int getTotalCount();
}
