/*
 * Holds a named map point: an id, a display title and a position, with getName returning the
 * title.
 */
package eu.galrarix.mapview.map;

public class City {
    public String id;
    public GPSPoint2D position;
    public String title;

    public City(String id, String title, GPSPoint2D position) {
        this.id = id;
        this.position = position;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return title;
    }

    public GPSPoint2D getPosition() {
        return position;
    }

    public City(String title, GPSPoint2D position) {
        // The id comes from the title, so "New York" gets id "new_york", and "new york" would get
        // the same id.
        this.id = title.toLowerCase().replace(' ','_');
        this.position = position;
        this.title = title;
    }
}
