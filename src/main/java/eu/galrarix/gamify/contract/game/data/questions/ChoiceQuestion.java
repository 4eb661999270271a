package eu.galrarix.gamify.contract.game.data.questions;

import java.util.List;

/**
 * One question text with a list of choices.
 */
public interface ChoiceQuestion extends Questions.Question
{
    String getQuestion();

    List<String> getChoices();

    boolean isMultiAnswer();

    @Override
    VisualType getVisualType();

    @Override
    boolean showNextButton();
}
