/*
 * A mutable pair of float coordinates, readable through public fields or plain getters.
 */
package eu.galrarix.mapview.utils;

public class Point2D {
    public float x;
    public float y;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
