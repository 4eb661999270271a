/*
 * Describes an information page made of a list of strings; its visual type, empty-answer rule and
 * next-button visibility are delegated to InfoQuestionHelper.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import app.ui.question.visual.InfoQuestionHelper;

import java.util.List;

public interface InfoQuestion extends Questions.Question
{
    List<String> getInfo();

    @Override
    default VisualType getVisualType() {
        return InfoQuestionHelper.getVisualType(this);
    }

    @Override
    default boolean allowEmptyAnswer() {
        return InfoQuestionHelper.isEnabled(this);
    }

    @Override
    default boolean showNextButton() {
        return InfoQuestionHelper.isVisible(this);
    }
}
