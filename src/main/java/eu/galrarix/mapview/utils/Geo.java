/*
 * Spherical-earth helpers that turn latitude and longitude offsets from a reference point into
 * kilometre distances, plus an axis-aligned bounding box for arrays of 2D coordinates.
 */
package eu.galrarix.mapview.utils;

import eu.galrarix.mapview.map.GPSPoint2D;

public class Geo {

    public static final float PI = (float)3.1415926536;
    public static final float EARTH_RADIUS = 6371; // km

    /**
     * sin(PI/2 - phi) equals cos(phi), which scales the radius of the parallel; at 60 degrees l is
     * 3185.5 km and the circumference is about 20015 km.
     */
    public static float parallelLength(float phi) // phi given in degrees
    {
        float l = (float)(EARTH_RADIUS * Math.sin(PI / 2 - toAngle(phi)));
        return 2 * PI * l;
    }

    /**
     * Takes the longitude offset as a fraction of a full turn: 10 degrees east at latitude 60
     * gives 20015 * 10/360, about 556 km.
     */
    public static float cartesianX(GPSPoint2D p, float longitudeRef) {

        float dx = (p.getLongitude() - longitudeRef) / 360;
        return parallelLength(p.getLatitude()) * dx;

    }

    public static float equatorialLength()
    {
        return 2 * PI * EARTH_RADIUS;
    }


    public static float cartesianY(float latitude, float latitudeRef) {
        return ((latitude - latitudeRef) / 360) * equatorialLength();
    }

    public static float toAngle(float phi_degrees) {
        return (((phi_degrees) / 90) * PI / 2);
    }


    /**
     * Each row needs x at index 0 and y at index 1; null or empty input returns null.
     */
    public static float[][] getBoundingBox(float[][] r) {
        if (r == null || r.length == 0) {
            return null;
        }

        float xMin = r[0][0];
        float xMax = r[0][0];

        float yMin = r[0][1];
        float yMax = r[0][1];

        for (int i = 1; i < r.length; i++) {
            float x1 = r[i][0];
            float y1 = r[i][1];
            if (xMin > x1) {
                xMin = x1;
            } else if (xMax < x1) {
                xMax = x1;
            }
            if (yMin > y1) {
                yMin = y1;
            } else if (yMax < y1) {
                yMax = y1;
            }

        }


        return new float[][]{{xMin, yMin}, {xMax, yMax}};
    }


}
