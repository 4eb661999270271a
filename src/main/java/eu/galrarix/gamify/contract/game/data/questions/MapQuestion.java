package eu.galrarix.gamify.contract.game.data.questions;

import eu.galrarix.mapview.map.GPSPoint2D;
import eu.galrarix.mapview.map.PerspectiveFilter;

import java.util.List;

public interface MapQuestion extends Questions.Question
{
    String getTitle();
    boolean isFullScreen();
    /**
     * getSW and getNE are opposite corners of one rectangular area.
     */
    GPSPoint2D getSW();
    GPSPoint2D getNE();
    List<PerspectiveFilter> getFilters();
    String getCorrectAnswer();

    @Override
    VisualType getVisualType();

    @Override
    boolean allowEmptyAnswer();

    @Override
    boolean showNextButton();
}
