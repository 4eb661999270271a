/*
 * Draws a map view under Robolectric and then touches it. The view gets two squares (the second
 * with its island) and two cities, is laid out at 300 by 150 and draws onto a bitmap canvas whose
 * calls the legacy shadow records. Geographic points are then turned into screen points with Geo
 * and translatePoint and sent as touch-down events, collecting the ids the selection listener
 * reports. Finally, the scale factor is checked to fit the whole map into the view.
 */
package eu.galrarix.mapview.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eu.galrarix.gamify.R;
import eu.galrarix.gamify.view.androidView.AndroidMapLoader;
import eu.galrarix.mapview.utils.Geo;
import eu.galrarix.mapview.utils.Point2D;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MapViewTouchTest {
    @Test
    public void drawsItemsAndTouchReportsTopmostClickableId() {
        Context context = RuntimeEnvironment.getApplication();
        MapDataManager data = new MapDataManager(new AndroidMapLoader(context), new int[]{R.raw.map_data_tests});
        MapView view = new MapView(context);
        view.setMapPerspective(data.createProjection(Arrays.asList(new PerspectiveFilter("test_square", false, true),
                new PerspectiveFilter("test_square_2", false, true), new PerspectiveFilter("test_city", false, true),
                new PerspectiveFilter("test_city_2", true, false)), null, null));
        List<String> touched = new ArrayList<>();
        view.setOnIDSelListener(touched::add);
        // The layout size sets the scale, so it must come before drawing and touching.
        view.layout(0, 0, 300, 150);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Six path draws cover the three regions; the first uses the square's default colour and
        // the fifth uses test_square_2's.
        assertEquals(6, drawn.getPathPaintHistoryCount());
        assertEquals(data.getCountry("test_square").getDefaultColor(), drawn.getDrawnPathPaint(0).getColor());
        assertEquals(data.getCountry("test_square_2").getDefaultColor(), drawn.getDrawnPathPaint(4).getColor());
        assertEquals(4, drawn.getCirclePaintHistoryCount());
        assertEquals(1, drawn.getTextHistoryCount());
        assertEquals("Test City 2", drawn.getDrawnTextEvent(0).text);

        // Four touches yield only three ids, in this order, so one of these points selects
        // nothing.
        float[][] points = {{2, 5}, {34, 4}, {9, 5}, {5, 15}};
        for (float[] geo : points) {
            MapPerspective p = view.mapPerspective;
            // The cartesian offset from the perspective origin is mapped to view pixels by
            // translatePoint.
            Point2D pt = view.translatePoint(new Point2D(Geo.cartesianX(new GPSPoint2D(geo), p.originLongitude),
                    Geo.cartesianY(geo[1], p.originLatitude)));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pt.getX(), pt.getY(), 0));
        }
        assertEquals(Arrays.asList("test_square", "test_square_2", "test_city"), touched);

        view.setMapPerspective(data.createProjection(Arrays.asList(new PerspectiveFilter("test_square", false, true)), null, null));
        MapPerspective p = view.mapPerspective;
        // The factor is the smaller of the two ratios, so a map that is wide for its height is
        // limited by the 300-pixel width and the whole map still fits.
        assertEquals(Math.min(300 / p.getCartesianWidth(), 150 / p.getCartesianHeight()), view.factorX, 1e-4);
    }
}
