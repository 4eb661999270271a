/*
 * Draws a MapPerspective on an Android View. It scales the cartesian plane uniformly to fit,
 * centres it, and flips y so larger plane values appear higher on screen. prepareData turns the
 * perspective into cached paths, texts and city markers, and records touch polygons. The cache is
 * rebuilt only after setMapPerspective, a paint reset or a size change clears the prepared flag.
 * On touch-down the listener tests polygons from last to first and passes the first hit's id to
 * the registered OnIDSelListener.
 */
package eu.galrarix.mapview.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import eu.galrarix.mapview.utils.Geometry;
import eu.galrarix.mapview.utils.Point2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends View {
    public Paint defaultPaint;
    public MapPerspective mapPerspective = null;
    public Paint borderPaint;
    public Paint textPaint;
    public Paint cityPaint;
    public Paint testPaint;
    /**
     * Holds screen-space polygons and their ids, filled by prepareData and registered as the touch
     * listener by setMapPerspective.
     */
    public CustomTouchListener customTouchListener = new CustomTouchListener();
    public OnIDSelListener idSelListener = null;
    /**
     * Scale, offset and y flip, set by updateComputation and applied by translatePoint.
     */
    public float factorX;
    public float factorY;
    public float translationX;
    public float translationY;
    public float reverseY;
    /**
     * Both start at 1, so updateComputation divides by a nonzero size before any perspective is
     * set.
     */
    public float viewPortWidth = 1;
    public float viewPortHeight = 1;
    /**
     * Fill paints cached by color, created in initPaintStructure; getColorPaint needs it non-null,
     * so initPaintStructure must run first.
     */
    public Map<Integer, Paint> colorPaintMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Marker radius in pixels; it also sets title gaps and touch box sizes in prepareData.
     */
    public float cityRadius() {
        return 20f;
    }

    public Paint createCityPaint(Integer color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(false);
        return paint;
    }

    public Paint createStrokePaint(Integer color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(4f);
        paint.setTextSize(60);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    public Paint createTextPaint(Integer color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(4f);
        paint.setTextSize(60);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Truncates both sizes to int, so a 3.7 by 2.2 viewport reads "3:2".
     */
    public String getAspectRatio() {
        return ((int)viewPortWidth)+":"+((int)viewPortHeight);
    }

    /**
     * Creates a paint for a color on first use and reuses it afterwards, so regions sharing a
     * color share one Paint.
     */
    public Paint getColorPaint(Integer color) {
        if (!colorPaintMap.containsKey(color)) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(4f);
            paint.setTextSize(60);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);
            colorPaintMap.put(color, paint);
        }
        return colorPaintMap.get(color);
    }

    /**
     * Flattens points into screen x, y pairs, two floats per point.
     */
    public float[] getTranslatedPoints(Point2D[] points) {
        float[] pts = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            Point2D translatedPoint = translatePoint(points[i]);
            pts[2 * i] = translatedPoint.getX();
            pts[2 * i + 1] = translatedPoint.getY();
        }
        return pts;
    }

    /**
     * Clears the prepared flag so the next draw rebuilds its paths with the new paints.
     */
    public void initPaintStructure() {
        colorPaintMap = new HashMap<>();
        defaultPaint = getColorPaint(0xFFFF00FF);
        borderPaint = createStrokePaint(
                0xFF000000);
        textPaint = createTextPaint(
                0xFF000000);
        cityPaint = createCityPaint(0xFF990000);
        testPaint = createCityPaint(0xFF999999);
        paintingData.prepared = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order is fills with their borders, then texts, then city markers with their titles,
        // so later items paint over earlier ones.
        prepareData();
        for (PaintingPath paintingPath : paintingData.paths) {
            canvas.drawPath(paintingPath.path,paintingPath.paint);
            canvas.drawPath(paintingPath.path, borderPaint);
        }
        for (PaintingText t : paintingData.texts) {
            canvas.drawText(t.text, t.position.getX(), t.position.getY(), textPaint);
        }
        for (PaintingCity paintingCity: paintingData.cities) {
            canvas.drawCircle(paintingCity.position.getX(),  paintingCity.position.getY(), cityRadius(),  cityPaint);
            canvas.drawCircle(paintingCity.position.getX(),  paintingCity.position.getY(), cityRadius(),  borderPaint);
            if (paintingCity.titlePosition !=null){
                canvas.drawText(paintingCity.title, paintingCity.titlePosition.getX(), paintingCity.titlePosition.getY(), textPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateComputation();
    }

    public void prepareData() {

        if (paintingData.prepared) return;

        // Clears the draw lists and the touch data together, so a rebuild does not add duplicates.
        paintingData.paths.clear();
        paintingData.texts.clear();
        paintingData.cities.clear();
        customTouchListener.polygons.clear();
        customTouchListener.polygonIds.clear();

        for (PerspectiveRegion perspectiveRegion : mapPerspective.getRegions()) {
            Point2D[] region = perspectiveRegion.getRegion();
            // Regions without points are skipped because the path needs a first point to move to.
            if (region == null || region.length == 0) continue;
            List<PaintingPath> paths = paintingData.paths;
            float defaultPts[] = getTranslatedPoints(region);
            Path path = new Path();
            path.moveTo(defaultPts[0], defaultPts[1]);
            for (int j = 1; j < defaultPts.length / 2; j++) {
                path.lineTo(defaultPts[2 * j], defaultPts[2 * j + 1]);
            }
            // Closing gives the border its last-to-first edge too.
            path.close();

            Paint paint = getColorPaint(perspectiveRegion.getColor());
            paths.add(new PaintingPath(path,paint));

            // Touch polygons hold screen coordinates to match MotionEvent positions, and only
            // clickable regions with an id get one.
            if (perspectiveRegion.id != null) {
                //add poly for touch detection
                Point2D[] polygon = new Point2D[region.length];
                for (int i = 0; i < polygon.length; i++) {
                    polygon[i] = translatePoint(region[i]);
                }
                if (perspectiveRegion.isClickable) {
                    customTouchListener.polygons.add(polygon);
                    customTouchListener.polygonIds.put(polygon, perspectiveRegion.id);
                }
            }
        }

        for (PerspectiveText t : mapPerspective.getText()) {
            Point2D translatedPoint = translatePoint(t.position);
            List<PaintingText> texts = paintingData.texts;
            String s = t.getText();
            texts.add(new PaintingText(s, translatedPoint));
        }

        // Each city's clickable area depends on whether its title is shown.
        for (PerspectiveCity c : mapPerspective.getCities()) {
            Point2D translatedPoint = translatePoint(c.getPosition());

            Rect titleBounds = new Rect();
            Point2D titlePoint = null;



            // With a title, the bounds come from measuring the text at textPaint's size, relative
            // to its baseline. Without one, they form a square six radii (120 pixels) wide around
            // the marker, already in screen coordinates.
            if (c.showTitle) {
                textPaint.getTextBounds(c.title,0,c.title.length(),titleBounds);

            }else {
                titleBounds = new Rect(
                        (int) (translatedPoint.getX()-cityRadius()*3),
                        (int)(translatedPoint.getY()-cityRadius()*3),
                        (int) (translatedPoint.getX()+cityRadius()*3),
                        (int) (translatedPoint.getY()+cityRadius()*3)
                        );
            }

            if (c.showTitle) {
                float dx = 0;
                // LEFT puts the text left of the marker with a two-radius gap, CENTER centres it,
                // and RIGHT puts it right. With radius 20 and text 100 wide, LEFT gives dx =
                // -140.
                switch (c.horizontalAnchor){
                    case LEFT:
                        dx = -(titleBounds.right - titleBounds.left) - cityRadius()*2;
                        break;
                    case CENTER:
                        dx = -(titleBounds.right - titleBounds.left) / 2;
                        break;
                    case RIGHT:
                        dx = +cityRadius()*2;
                        break;
                }
                float dy = 0;
                // TOP lifts the baseline two radii and BOTTOM drops it two radii plus the text
                // height. CENTER keeps the baseline on the marker centre.
                switch (c.verticalAnchor){
                    case TOP:
                        dy = -cityRadius()*2;
                        break;
                    case BOTTOM:
                        dy = +cityRadius()*2 + Math.abs(titleBounds.bottom - titleBounds.top);
                        break;
                }
                // titlePoint is the baseline start that drawText uses for the city title.
                titlePoint = Geometry.translate(translatedPoint,dx,dy);
            }

            String title = null;
            if (c.showTitle) title = c.title;
            PaintingCity paintingCity = new PaintingCity(translatedPoint, title, titlePoint);
            paintingData.cities.add(paintingCity);

            // With a title, two polygons map to the city id: corners of the measured title bounds
            // taken with titlePoint, and a square two radii wide around the marker. Without a
            // title, the six-radius square is passed with a null point.
            if (c.isClickable) {
                if (c.showTitle) {
                    Point2D[] polygon = Geometry.getCorners(titleBounds, titlePoint);
                    customTouchListener.polygons.add(polygon);
                    customTouchListener.polygonIds.put(polygon, c.id);
                    Rect rect = new Rect(
                            (int) (translatedPoint.getX() - cityRadius()),
                            (int) (translatedPoint.getY() - cityRadius()),
                            (int) (translatedPoint.getX() + cityRadius()),
                            (int) (translatedPoint.getY() + cityRadius())
                            );
                    polygon = Geometry.getCorners(rect, null);
                    customTouchListener.polygons.add(polygon);
                    customTouchListener.polygonIds.put(polygon, c.id);
                }else {
                    Point2D[] polygon = Geometry.getCorners(titleBounds, titlePoint);
                    customTouchListener.polygons.add(polygon);
                    customTouchListener.polygonIds.put(polygon, c.id);
                }
            }
        }
    }

    /**
     * The paint reset must come first, because it also clears the prepared flag. Scale factors are
     * recomputed in updateComputation, which onSizeChanged and setViewPortSize call.
     */
    public void setMapPerspective(MapPerspective mapPerspective) {
        initPaintStructure();
        this.mapPerspective = mapPerspective;
        setViewPortSize(mapPerspective.getCartesianWidth(), mapPerspective.getCartesianHeight());
        setOnTouchListener(customTouchListener);
    }

    public void setOnIDSelListener(OnIDSelListener l) {
        idSelListener = l;
    }

    /**
     * Stores the plane extent that updateComputation fits into the view, and recomputes at once.
     */
    public void setViewPortSize(float vpWidth, float vpHeight) {
        this.viewPortWidth = vpWidth;
        this.viewPortHeight = vpHeight;
        updateComputation();
    }

    /**
     * Scales, offsets, then flips y against the view height. With factor 2, translation (10, 5),
     * height 100 and point (3, 4), the result is (16, 87).
     */
    public Point2D translatePoint(Point2D p) {
        float x = p.getX();
        float y = p.getY();
        x = translationX + x * factorX;
        y = translationY + y * factorY;
        y = reverseY - y;
        return new Point2D(x, y);
    }

    /**
     * Uses the smaller axis ratio for both axes, so the whole plane fits undistorted, then centres
     * it. A 1000x500 view with a 10x10 plane gives factor 50, content 500x500 and translation
     * (250, 0).
     */
    public void updateComputation() {
        float dX = getWidth() / viewPortWidth;
        float dY = getHeight() / viewPortHeight;
        if (dX < dY) {
            factorX = dX;
            factorY = dX;
        } else {
            factorY = dY;
            factorX = dY;
        }
        reverseY = getHeight();

        float vpWidth = viewPortWidth * factorX;
        float vpHeight = viewPortHeight * factorY;
        float rx = getWidth() / 2;
        float ry = getHeight() / 2;
        translationX = rx - vpWidth / 2;
        translationY = ry - vpHeight / 2;
        // Cached screen positions are now stale and must be rebuilt before the next draw.
        paintingData.prepared = false;

    }

    /**
     * Receives the id of a tapped region or city.
     */
    public interface OnIDSelListener {
        void onIDSel(String id);
    }

    class CustomTouchListener implements OnTouchListener {
        public List<Point2D[]> polygons = new ArrayList<>();
        /**
         * Keys are the array objects themselves; arrays hash by identity, so each polygon keeps
         * its own id even when two have equal points.
         */
        public Map<Point2D[], String> polygonIds = new HashMap<>();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Iterates backwards so the polygon added last, which is drawn on top, wins where
                // shapes overlap; break stops after one callback.
                for (int i = polygons.size() - 1; i >= 0; i--) {

                    Point2D[] poly = polygons.get(i);
                    Point2D testPoint = new Point2D(event.getX(), event.getY());
                    if (Geometry.insidePolygon(testPoint, poly)) {
                        if (idSelListener != null) {
                            // Notify everybody that may be interested.
                            idSelListener.onIDSel(polygonIds.get(poly));
                        }
                        break;
                    }
                }

                return false;
            } else
                return false;
        }
    }

    /**
     * Cached screen-space draw data, rebuilt by prepareData whenever prepared is false.
     */
    public PaintingData paintingData = new PaintingData();

    class PaintingData {
        public boolean prepared;
        public List<PaintingPath> paths = new ArrayList<>();
        public List<PaintingText> texts = new ArrayList<>();
        public List<PaintingCity> cities = new ArrayList<>();
    }

    class PaintingPath {
        public Path path;
        public Paint paint;

        public PaintingPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * A city marker in screen coordinates; title and titlePosition stay null when the title is
     * hidden.
     */
    class PaintingCity {
        public Point2D position;
        public String title;
        public Point2D titlePosition;

        public PaintingCity(Point2D position, String title, Point2D titlePosition) {
            this.position = position;
            this.title = title;
            this.titlePosition = titlePosition;
        }
    }

    class PaintingText {
        public Point2D position;
        public String text;

        public PaintingText(String text, Point2D position) {
            this.position = position;
            this.text = text;
        }
    }
}
