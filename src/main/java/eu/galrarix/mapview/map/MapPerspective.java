/*
 * Projects map data onto a flat plane anchored at an origin, using Geo's cartesian conversions.
 * The results are collected as regions, title texts and city markers for drawing. The constructor
 * fixes the origin and size before anything is added, so every later add uses the same origin.
 * Country adds recurse through sub-regions and reuse the top country's id and color for each
 * nested outline.
 */
package eu.galrarix.mapview.map;

import eu.galrarix.mapview.utils.Geo;
import eu.galrarix.mapview.utils.Point2D;

import java.util.ArrayList;
import java.util.List;

public class MapPerspective {
    public static final int TEXT_COLOR = 0xFF101010;
    public float originLongitude;
    public float originLatitude;
    public List<PerspectiveRegion> regions;
    public List<PerspectiveText> text;
    public List<PerspectiveCity> cities;
    public float cartesianWidth;
    public float cartesianHeight;
    public int titleImportaceFilter;
    public MapDataManager dataManager;

    public MapPerspective(MapDataManager dataManager, GPSPoint2D origin, GPSPoint2D maxPoint) {
        setViewPort(origin, maxPoint);
        regions = new ArrayList<>();
        text = new ArrayList<>();
        cities = new ArrayList<>();
        this.dataManager = dataManager;
    }

    /**
     * The origin maps to (0,0). Height is maxPoint's projected offset from it; width is measured on
     * the box's parallel nearest the equator, the longest, so the whole box fits.
     */
    private void setViewPort(GPSPoint2D orig, GPSPoint2D maxPoint) {
        this.originLongitude = orig.longitude;
        this.originLatitude = orig.latitude;
        // The latitude is clamped toward zero within the box: a box from 40 to 60 uses 40, and one
        // from -30 to 10 uses 0.
        cartesianWidth = Geo.cartesianX(new GPSPoint2D(maxPoint.longitude, Math.max(orig.latitude, Math.min(0, maxPoint.latitude))), originLongitude);
        cartesianHeight = Geo.cartesianY(maxPoint.latitude, originLatitude);
    }

    /**
     * City markers keep the filter's anchors, title and clickable flags, which MapView uses to
     * place the label and touch area.
     */
    public void addCity(City city, PerspectiveFilter filter) {
        float x = Geo.cartesianX(city.getPosition(), originLongitude);
        float y = Geo.cartesianY(city.getPosition().latitude, originLatitude);
        Point2D p = new Point2D(x, y);
        cities.add(new PerspectiveCity(city.getId(), city.getName(), p,
                filter.horizontalAnchor,filter.verticalAnchor, filter.showTitle,filter.isClickable));
    }

    /**
     * With a reference country, the outline is stored under that country's id and color. Any
     * sub-region then fills alike and reports the top id when tapped.
     */
    public void addCountry(Country country, PerspectiveFilter perspectiveFilter, Country referenceCountry) {
        if (referenceCountry == null){
            addRegion(country.getId(),country.getRegion(), country.getDefaultColor(),perspectiveFilter.isClickable);
        }else {
            addRegion(referenceCountry.getId(),country.getRegion(), referenceCountry.getDefaultColor(),perspectiveFilter.isClickable);
        }
        if (country.getSubRegions()!=null){
            PerspectiveFilter subFilter = new PerspectiveFilter(perspectiveFilter.getId(),false,perspectiveFilter.isClickable);

            // Each sub-region is looked up by id and added recursively, passing the topmost
            // country down rather than the immediate parent.
            for (String subRegionId : country.getSubRegions()) {
                Country subRegion = dataManager.getCountry(subRegionId);
                addCountry(subRegion,subFilter,referenceCountry==null?country:referenceCountry );
            }
        }

        Country.TitleData titleData = country.getTitleData();
        if (perspectiveFilter.showTitle) {
            addCountryTitle(titleData);
        }
    }

    public void addCountry(Country c, PerspectiveFilter filter) {
        addCountry(c,filter,null);
    }

    /**
     * Titles are projected the same way as outlines, so a title lands on its region.
     */
    public void addCountryTitle(Country.TitleData titleData) {
        float x = Geo.cartesianX(titleData.position, originLongitude);
        float y = Geo.cartesianY(titleData.position.latitude, originLatitude);
        Point2D p = new Point2D(x, y);
        text.add(new PerspectiveText(titleData.title, p));
    }

    /**
     * Converts each longitude, latitude row to plane x, y; x depends on both values, y only on
     * latitude.
     */
    public void addRegion(String id, float[][] region, int defaultColor,boolean isClickable) {
        Point2D[] geoPoints = new Point2D[region.length];
        for (int i = 0; i < geoPoints.length; i++) {
            float x = region[i][0];
            float y = region[i][1];
            x = Geo.cartesianX(new GPSPoint2D(x, y), originLongitude);
            y = Geo.cartesianY(y, originLatitude);
            geoPoints[i] = new Point2D(x, y);
        }
        regions.add(new PerspectiveRegion(id,geoPoints, defaultColor,isClickable));
    }

    public float getCartesianHeight() {
        return cartesianHeight;
    }

    public float getCartesianWidth() {
        return cartesianWidth;
    }

    public List<PerspectiveCity> getCities() {
        return cities;
    }

    public List<PerspectiveRegion> getRegions() {
        return regions;
    }

    public List<PerspectiveText> getText() {
        return text;
    }

    /**
     * Returns this so the call can be chained after createProjection.
     */
    public MapPerspective setTitleImportanceFilter(int importanceLevel) {
        this.titleImportaceFilter = importanceLevel;
        return this;
    }
}
