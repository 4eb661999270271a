/*
 * Carries one region's data in public fields: an outline as rows of two floats, extra clickable
 * rows, a default color, ids of sub-regions, and an optional title with its own position.
 * MapPerspective reads each row as a longitude, latitude pair. getName reads through the title and
 * yields null when no title is set.
 */
package eu.galrarix.mapview.map;

import java.util.List;

public class Country {
    public float[][] clickables;
    public float[][] region;
    public int defaultColor;
    public List<String> subRegions;
    public String id;
    public TitleData titleData;

    public float[][] getClickables() {
        return clickables;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        if (titleData == null) return null;
        return titleData.title;
    }

    public float[][] getRegion() {
        return region;
    }

    public List<String> getSubRegions() {
        return subRegions;
    }

    public TitleData getTitleData() {
        return titleData;
    }

    public void setClickables(float[][] clickables) {
        this.clickables = clickables;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * Title text and the point where it goes; MapPerspective projects this point when the title is
     * shown.
     */
    public static class TitleData {
        public String title;
        public GPSPoint2D position;

        public TitleData(String title, GPSPoint2D position) {
            this.title = title;
            this.position = position;
        }
    }
}
