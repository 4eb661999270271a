/*
 * Indexes countries and cities by id in two hash maps, filled from the MapDataInput that a
 * MapLoader returns for each map number given to the constructor. createProjection turns a list of
 * filters into a MapPerspective. When either viewport corner is missing, it first builds one from
 * the bounding boxes of the chosen countries and their sub-regions plus the chosen city positions.
 * It then adds each filtered item. Every id lookup tries countries first and falls back to cities.
 */
package eu.galrarix.mapview.map;

import eu.galrarix.mapview.utils.Geo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MapDataManager {
    public Map<String, Country> countries;
    public Map<String, City> cities;

    public MapDataManager(MapLoader mapLoader, int[] maps) {
        this.countries = new HashMap<>();
        this.cities = new HashMap<>();
        // Maps load in array order; a later country or city whose id is already present replaces
        // the earlier one, because put overwrites.
        for (int map : maps) {
            addMapDataInput(mapLoader.loadMap(map));
        }
    }

    /**
     * Appends the two corners of the country's own outline box, when one exists, then recurses
     * into every sub-region so nested outlines widen the set too.
     */
    private void addCountryBoundingBox(List<GPSPoint2D> pointList,Country c){
        float[][] bb = Geo.getBoundingBox(c.getRegion());
        if (bb != null) {
            pointList.add(new GPSPoint2D(bb[0]));
            pointList.add(new GPSPoint2D(bb[1]));
        }

        if (c.getSubRegions() != null){
            for (String subRegion: c.getSubRegions()) {
                addCountryBoundingBox(pointList,getCountry(subRegion));
            }
        }
    }


    public void addCities(List<City> cities) {
        for (City c : cities) {
            addCity(c);
        }
    }

    public void addCity(City city) {
        cities.put(city.getId(), city);
    }

    public void addCountries(List<Country> countries) {
        for (Country c : countries) {
            addCountry(c);
        }
    }

    public void addCountry(Country country) {
        countries.put(country.getId(), country);
    }

    public void addMapDataInput(MapDataInput mapDataInput) {
        addCountries(mapDataInput.getCountries());
        addCities(mapDataInput.getCities());
    }

    /**
     * Lists each country and city as id(name); the order follows HashMap iteration, so it is not
     * sorted.
     */
    public List<String> createExcerpt() {
        List<String> excerpt = new ArrayList<>();
        excerpt.add("------------------------------------");
        excerpt.add("Countries and Regions");
        for (String country : countries.keySet()) {
            excerpt.add("\t" + countries.get(country).getId() + "("+ countries.get(country).getName()+")");
        }
        excerpt.add("\t");
        excerpt.add("------------------------------------");
        excerpt.add("Cities");
        for (String city : cities.keySet()) {
            excerpt.add("\t" + cities.get(city).getId() + "(" + cities.get(city).getName()+")");
        }
        return excerpt;
    }

    public MapPerspective createProjection(List<PerspectiveFilter> filters, GPSPoint2D origin, GPSPoint2D maxPoint) {
        if (origin == null || maxPoint == null) {
            List<GPSPoint2D> pointList = new LinkedList<>();
            for (PerspectiveFilter filter : filters) {
                String id = filter.getId();
                Country c = countries.get(id);
                if (c!= null){
                    addCountryBoundingBox(pointList,c);
                }else
                {
                    City city = cities.get(id);
                    pointList.add(city.getPosition());
                }
            }

            // Copies the points into longitude, latitude rows, the same layout Geo.getBoundingBox
            // receives for country outlines.
            int point_count = pointList.size();
            float region[][] = new float[point_count][2];
            int idx = 0;
            for (GPSPoint2D point: pointList) {
                region[idx][0] = point.longitude;
                region[idx][1] = point.latitude;
                idx++;
            }
            float[][] bb = Geo.getBoundingBox(region);

            float dX = Math.abs(bb[0][0] - bb[1][0]);
            float dY = Math.abs(bb[0][1] - bb[1][1]);

            // Pads the box by 10% on both latitude sides and the low longitude side, and by 30% on
            // the high longitude side. For example, longitudes 0 to 10 become -1 to 13.
            bb[0][0] -= dX / 10f;
            bb[1][0] += dX * 3f / 10f;
            bb[0][1] -= dY / 10f;
            bb[1][1] += dY / 10f;

            origin = new GPSPoint2D(bb[0]);
            maxPoint = new GPSPoint2D(bb[1]);
        }

        MapPerspective projection =
                new MapPerspective(this, origin, maxPoint);
        // Filters are added in list order, so later filters end up later in the perspective's
        // lists and are drawn over earlier ones.
        for (PerspectiveFilter filter : filters) {
            String id = filter.getId();
            Country c = countries.get(id);
            if (c != null) {
                projection.addCountry(c, filter);
            } else {
                City city = cities.get(id);
                projection.addCity(city, filter);
            }
        }
        return projection;
    }

    public Country getCountry(String countryId) {
        return countries.get(countryId);
    }

    public String getName(String id) {
        Country c = countries.get(id);
        if (c != null) {
            return c.getName();
        } else {
            City city = cities.get(id);
            if (city != null) {
                return city.getName();
            } else
                return null;
        }
    }

}
