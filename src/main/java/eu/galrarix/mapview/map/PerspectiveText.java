package eu.galrarix.mapview.map;

import eu.galrarix.mapview.utils.Point2D;

/**
 * A country title placed at a projected position.
 */
public class PerspectiveText {
    public String text;
    public Point2D position;

    public PerspectiveText(String text, Point2D position) {
        this.text = text;
        this.position = position;
    }

    public String getText() {
        return text;
    }
}
