/*
 * Marks a finished question that declares no data of its own. Every Question method gets a default
 * that calls FinishedQuestionHelper: log passes its keyword through, and getCount and
 * getTotalCount return the helper's minimum and maximum scores.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import app.ui.question.visual.FinishedQuestionHelper;

public interface FinishedQuestion extends Questions.Question
{
    @Override
    default boolean showNextButton() {
        return FinishedQuestionHelper.isFinished(this);
    }

    @Override
    default boolean allowEmptyAnswer() {
        return FinishedQuestionHelper.isSkippable(this);
    }

    @Override
    default VisualType getVisualType() {
        return FinishedQuestionHelper.getVisualType(this);
    }

    @Override
    default String log(String keyword) {
        return FinishedQuestionHelper.getTitle(this, keyword);
    }

    @Override
    default int getCount() {
        return FinishedQuestionHelper.getMinScore(this);
    }

    @Override
    default int getTotalCount() {
        return FinishedQuestionHelper.getMaxScore(this);
    }
}
