/*
 * Tests MapDataManager on two small maps that Gson parses after single quotes are swapped for
 * double quotes. The maps are merged by id in load order, and the tests check name lookup for
 * countries, cities and sub-regions. They also check how createProjection derives its origin and
 * cartesian size, either from the chosen items or from explicit corner limits.
 */
package eu.galrarix.mapview.map;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import eu.galrarix.mapview.utils.Geo;

import static org.junit.Assert.*;

public class MapDataManagerTest {
    /**
     * The second map redefines sq with a new title and adds sq2, which lists the island isl as its
     * sub-region.
     */
    static final String[] MAPS = {
            "{'countries':[{'id':'sq','region':[[0,0],[10,0],[10,10],[0,10]],'titleData':{'title':'Old'}}],"
                    + "'cities':[{'id':'c','title':'City','position':{'longitude':15,'latitude':5}}]}",
            "{'countries':[{'id':'sq','region':[[0,0],[10,0],[10,10],[0,10]],'titleData':{'title':'Square'}},"
                    + "{'id':'sq2','region':[[20,0],[30,0],[30,10],[20,10]],'titleData':{'title':'Square 2'},'subRegions':['isl']},"
                    + "{'id':'isl','region':[[32,2],[36,2],[36,6],[32,6]],'titleData':{'title':'Island'}}]}"};

    /**
     * The loader turns an index into a parsed map, and ids 0 and 1 load both maps in order.
     */
    final MapDataManager data = new MapDataManager(
            id -> new Gson().fromJson(MAPS[id].replace('\'', '"'), MapDataInput.class), new int[]{0, 1});

    @Test
    public void mergesByIdAndNames() {
        // "Square", not "Old": the definition from the later map wins.
        assertEquals("Square", data.getName("sq"));
        assertEquals("City", data.getName("c"));
        assertEquals("Island", data.getName("isl"));
        assertNull(data.getName("none"));
    }

    @Test
    public void boundsComeFromItemsOrLimits() {
        // Choosing sq2 also brings in its sub-region, so the projection holds two regions and sq2
        // is the second.
        MapPerspective items = data.createProjection(Arrays.asList(new PerspectiveFilter("sq2", false, true)), null, null);
        assertEquals(18.4f, items.originLongitude, 1e-4);
        // The items span latitudes 0 to 10, and the box runs from -1 to 11, a margin of 1 degree
        // on each side.
        assertEquals(-1f, items.originLatitude, 1e-4);
        assertEquals("the equator is the box's longest parallel", Geo.cartesianX(new GPSPoint2D(40.8f, 0f), 18.4f), items.getCartesianWidth(), 1e-2);
        assertEquals(Geo.cartesianY(11f, -1f), items.getCartesianHeight(), 1e-2);
        assertEquals(2, items.getRegions().size());
        assertEquals("sq2", items.getRegions().get(1).id);

        MapPerspective limits = data.createProjection(Arrays.asList(new PerspectiveFilter("c", true, true)),
                new GPSPoint2D(10, 0), new GPSPoint2D(20, 10));
        // With explicit limits, the origin is exactly the lower-left limit and no margin is added.
        assertEquals(10f, limits.originLongitude, 0);
        assertEquals(Geo.cartesianY(10f, 0f), limits.getCartesianHeight(), 1e-2);
        assertEquals("City", limits.getCities().get(0).getTitle());

        MapPerspective north = data.createProjection(Arrays.asList(new PerspectiveFilter("c", true, true)),
                new GPSPoint2D(0, 45), new GPSPoint2D(30, 70));
        // At latitudes 45 to 70 the southern edge is the longest parallel, so the width must still
        // reach the corner (30, 45).
        assertTrue("south-east corner in view", Geo.cartesianX(new GPSPoint2D(30, 45), 0) <= north.getCartesianWidth() + 1e-2);
    }
}
