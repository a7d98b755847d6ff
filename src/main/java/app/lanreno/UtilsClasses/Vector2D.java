package app.lanreno.UtilsClasses;

import android.graphics.PointF;

/**
 * A 2D vector; MultiTouchListener uses it for the span between the first two pointers.
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Signed angle in degrees from v1 to v2, in [-180, 180]; positive is clockwise on screen (y
     * down), the same sense as View.setRotation. atan2 of cross and dot does not depend on the
     * lengths, so the vectors need no normalising.
     */
    public static float getAngle(Vector2D v1, Vector2D v2) {
        double cross = v1.x * v2.y - v1.y * v2.x;
        double dot = v1.x * v2.x + v1.y * v2.y;
        return (float) Math.toDegrees(Math.atan2(cross, dot));
    }
}
