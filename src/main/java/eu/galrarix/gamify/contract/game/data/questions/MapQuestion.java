/*
 * Describes a map question with a title, a full-screen flag, south-west and north-east GPS
 * corners, perspective filters and the correct answer string. getVisualType, allowEmptyAnswer and
 * showNextButton delegate to MapQuestionHelper, the last two through its isZoomable and
 * isRotatable checks.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import app.ui.question.visual.MapQuestionHelper;

import eu.galrarix.mapview.map.GPSPoint2D;
import eu.galrarix.mapview.map.PerspectiveFilter;

import java.util.List;

public interface MapQuestion extends Questions.Question
{
    String getTitle();
    boolean isFullScreen();
    GPSPoint2D getSW();
    GPSPoint2D getNE();
    List<PerspectiveFilter> getFilters();
    String getCorrectAnswer();

    @Override
    default VisualType getVisualType() {
        return MapQuestionHelper.getVisualType(this);
    }

    @Override
    default boolean allowEmptyAnswer() {
        return MapQuestionHelper.isZoomable(this);
    }

    @Override
    default boolean showNextButton() {
        return MapQuestionHelper.isRotatable(this);
    }
}
