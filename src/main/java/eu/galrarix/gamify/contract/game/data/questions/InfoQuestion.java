package eu.galrarix.gamify.contract.game.data.questions;

import java.util.List;

/**
 * Question whose content is the list returned by getInfo.
 */
public interface InfoQuestion extends Questions.Question
{
    List<String> getInfo();

    @Override
    VisualType getVisualType();

    @Override
    boolean allowEmptyAnswer();

    @Override
    boolean showNextButton();
}
