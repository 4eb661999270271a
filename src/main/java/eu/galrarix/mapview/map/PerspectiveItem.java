/*
 * Base for drawable map items, holding an id, a clickable flag and two anchors that start as RIGHT
 * and CENTER.
 */
package eu.galrarix.mapview.map;

public class PerspectiveItem {

    public String id;
    public PerspectiveFilter.HorizontalAnchor horizontalAnchor = PerspectiveFilter.HorizontalAnchor.DEFAULT_HORIZONTAL_ANCHOR;
    public PerspectiveFilter.VerticalAnchor verticalAnchor = PerspectiveFilter.VerticalAnchor.DEFAULT_VERTICAL_ANCHOR;

    /**
     * Leaves both anchors at their defaults.
     */
    public PerspectiveItem(String id, boolean isClickable) {
        this.isClickable = isClickable;
        this.id = id;
    }

    public PerspectiveFilter.HorizontalAnchor getHorizontalAnchor() {
        return horizontalAnchor;
    }

    public PerspectiveFilter.VerticalAnchor getVerticalAnchor() {
        return verticalAnchor;
    }

    /**
     * Overwrites the default anchors with the arguments unchecked, so a null argument is stored as
     * null.
     */
    public PerspectiveItem(String id, boolean isClickable, PerspectiveFilter.HorizontalAnchor horizontalAnchor, PerspectiveFilter.VerticalAnchor verticalAnchor) {
        this.isClickable = isClickable;
        this.id = id;
        this.horizontalAnchor = horizontalAnchor;
        this.verticalAnchor = verticalAnchor;
    }

    public boolean isClickable;



}
