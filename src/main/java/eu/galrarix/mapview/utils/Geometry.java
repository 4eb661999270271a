/*
 * Screen-space hit-testing helpers: rectangle corners, a signed-area test, a convex-polygon check
 * built on that test, and a ray-casting check for any simple polygon.
 */
package eu.galrarix.mapview.utils;

import android.graphics.Rect;

public class Geometry {

    /**
     * Corners run left-top, right-top, right-bottom, left-bottom; a null offset means no shift.
     */
    public static Point2D[] getCorners(Rect b, Point2D offset) {
        Point2D[] r = new Point2D[4];
        float x = 0, y = 0;
        if (offset != null) {
            x = offset.getX();
            y = offset.getY();
        }
        r[0] = new Point2D(b.left + x, b.top + y);
        r[1] = new Point2D(b.right + x, b.top + y);
        r[2] = new Point2D(b.right + x, b.bottom + y);
        r[3] = new Point2D(b.left + x, b.bottom + y);
        return r;

    }

    /**
     * Cross product of A-C and B-C: A(0,0), B(1,0), C(0,1) gives 1, and swapping A and B gives -1.
     */
    public static float getDeterminant(Point2D A, Point2D B, Point2D C) {

        return (A.getX() - C.getX()) * (B.getY() - C.getY()) - (B.getX() - C.getX()) * (A.getY() - C.getY());


    }

    /**
     * Needs two or more vertices. Only agreement with the first edge's side matters, so either
     * winding order works, and a zero sign never fails the test.
     */
    public static boolean insideConvexPolygon(Point2D S, Point2D[] V) {
        // every edge must see S on the same side as the first edge
        float t = Math.signum(getDeterminant(V[0], V[1], S));
        for (int i = 1; i < V.length - 1; i++) {
            float t1 = Math.signum(getDeterminant(V[i], V[i + 1], S));
            if (Math.signum(t1) * t < 0) {
                return false;
            }
        }
        float t1 = Math.signum(getDeterminant(V[V.length - 1], V[0], S));
        if (Math.signum(t1) * t < 0) {
            return false;
        }

        return true;

    }

    public static boolean insidePolygon(Point2D p, Point2D[] r) {

        Point2D[] vertices = new Point2D[r.length + 1];
        for (int i = 0; i < r.length; i++) {
            vertices[i] = r[i];
        }
        vertices[vertices.length - 1] = vertices[0];


        int intersectCount = 0;
        for (int i = 0; i < vertices.length - 1; i++) {

            // The half-open test counts a vertex lying exactly at p.y only once, and it ensures
            // the two y values differ before the division.
            if (vertices[i].getY() <= p.getY() && vertices[i + 1].getY() > p.getY() ||
                    vertices[i].getY() > p.getY() && vertices[i + 1].getY() <= p.getY()) {

                // compute  the edge-ray intersect x-coordinate
                float vt = (p.getY() - vertices[i].getY()) / (vertices[i + 1].getY() - vertices[i].getY());
                if (p.getX() < vertices[i].getX() + vt * (vertices[i + 1].getX() - vertices[i].getX())) // P.x <  intersect
                    intersectCount++;     // a valid crossing of y=P.y right of P.x
            }
        }

        // For the square (0,0),(2,0),(2,2),(0,2) and p(1,1), only the edge at x=2 is crossed, so
        // the count is 1 and p is inside.
        return (intersectCount % 2) != 0;

    }


    public static Point2D translate(Point2D c, float dx, float dy) {
        return new Point2D(c.getX() + dx, c.getY() + dy);
    }
}
