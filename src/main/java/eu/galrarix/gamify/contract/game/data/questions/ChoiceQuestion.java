/*
 * Describes a choice question by its text, its choice list and a multi-answer flag; its visual
 * type and next-button visibility are delegated to ChoiceQuestionHelper.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import app.ui.question.visual.ChoiceQuestionHelper;

import java.util.List;

public interface ChoiceQuestion extends Questions.Question
{
    String getQuestion();

    List<String> getChoices();

    boolean isMultiAnswer();

    @Override
    default VisualType getVisualType() {
        return ChoiceQuestionHelper.getVisualType(this);
    }

    @Override
    default boolean showNextButton() {
        return ChoiceQuestionHelper.isEnabled(this);
    }
}
