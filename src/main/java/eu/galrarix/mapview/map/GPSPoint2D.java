package eu.galrarix.mapview.map;

/**
 * A position in degrees; Gson fills the fields directly from map data.
 */
public class GPSPoint2D {
    public float longitude;
    public float latitude;

    public GPSPoint2D(float longitude, float latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Takes a region row, {longitude, latitude}.
     */
    public GPSPoint2D(float[] point) {
        this(point[0], point[1]);
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }
}
