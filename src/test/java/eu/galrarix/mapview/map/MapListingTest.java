/*
 * Robolectric tests that load the map_data_tests raw resource through AndroidMapLoader. They check
 * the text excerpt MapDataManager builds, with countries listed before a Cities line and the
 * cities after it. They also round-trip serialisation: a loaded map's save output is parsed back
 * as MapDataInput, and a PerspectiveFilter is turned into JSON.
 */
package eu.galrarix.mapview.map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.view.androidView.AndroidMapLoader;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MapListingTest {

    /**
     * The loader reads raw resources through the Robolectric application context.
     */
    private final AndroidMapLoader loader = new AndroidMapLoader(RuntimeEnvironment.getApplication());

    @Test
    public void excerptListsEveryCountryAndCity() {
        List<String> excerpt = new MapDataManager(loader, new int[]{R.raw.map_data_tests}).createExcerpt();
        // Ten lines in all, five of which are checked entries, each written as a tab, the id and
        // the name in brackets.
        assertEquals(10, excerpt.size());
        assertTrue(excerpt.containsAll(Arrays.asList("\ttest_square(Test Square)", "\ttest_square_2(Test Square 2)",
                "\ttest_island(Test Island)", "\ttest_city(Test City)", "\ttest_city_2(Test City 2)")));
        assertTrue(excerpt.indexOf("\ttest_island(Test Island)") < excerpt.indexOf("Cities"));
        assertTrue(excerpt.indexOf("\ttest_city(Test City)") > excerpt.indexOf("Cities"));
    }

    @Test
    public void saveAndToJsonSerialise() {
        // Parsing the saved text back shows that ids, names, sub-regions, vertices and city
        // positions all survive serialisation.
        MapDataInput back = new Gson().fromJson(loader.loadMap(R.raw.map_data_tests).save(), MapDataInput.class);
        Country square2 = back.getCountries().get(1);
        assertEquals("test_square_2", square2.getId());
        assertEquals("Test Square 2", square2.getName());
        assertEquals(Arrays.asList("test_island"), square2.getSubRegions());
        // The third vertex of test_square_2 has longitude 30.
        assertEquals(30f, square2.getRegion()[2][0], 0);
        City city = back.getCities().get(1);
        assertEquals("Test City 2", city.getName());
        assertEquals(15f, city.getPosition().latitude, 0);

        PerspectiveFilter filter = new PerspectiveFilter("test_city", true, false)
                .setAnchor(PerspectiveFilter.HorizontalAnchor.LEFT);
        JsonObject json = new Gson().fromJson(filter.toJSON(), JsonObject.class);
        assertEquals("LEFT", json.get("horizontalAnchor").getAsString());
        // Only the horizontal anchor was set, so the vertical anchor keeps CENTER.
        assertEquals("CENTER", json.get("verticalAnchor").getAsString());
        assertEquals("test_city", json.get("id").getAsString());
        // The filter's second constructor argument appears as showTitle.
        assertTrue(json.get("showTitle").getAsBoolean());
    }
}
