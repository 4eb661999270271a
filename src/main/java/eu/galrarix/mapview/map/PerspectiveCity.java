/*
 * Map item for a labelled point: it adds a position, a title and a title-visibility flag to the
 * id, clickability and anchors kept by PerspectiveItem.
 */
package eu.galrarix.mapview.map;

import eu.galrarix.mapview.utils.Point2D;

public class PerspectiveCity extends PerspectiveItem {


    public Point2D position;
    public String title;


    public boolean showTitle;


    public PerspectiveCity(String id, String title, Point2D position, PerspectiveFilter.HorizontalAnchor horizontalAnchor, PerspectiveFilter.VerticalAnchor verticalAnchor, boolean showTitle, boolean isClickable) {
        super(id, isClickable, horizontalAnchor, verticalAnchor);
        this.title = title;
        this.position = position;
        // The anchors are already passed to the superclass constructor, so both paths store the
        // same two values.
        this.horizontalAnchor = horizontalAnchor;
        this.verticalAnchor = verticalAnchor;
        this.showTitle = showTitle;
    }

    public Point2D getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }


}
