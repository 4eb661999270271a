/*
 * Map item for a filled area: a polygon given as an array of points plus an int color, built with
 * PerspectiveItem's default anchors.
 */
package eu.galrarix.mapview.map;

import eu.galrarix.mapview.utils.Point2D;

public class PerspectiveRegion extends PerspectiveItem {


    public Point2D[] region;
    public int color;

    public PerspectiveRegion(String id, Point2D[] region, int color, boolean isClickable) {
        super(id, isClickable);
        this.id = id;
        this.region = region;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public Point2D[] getRegion() {
        return region;
    }


}
