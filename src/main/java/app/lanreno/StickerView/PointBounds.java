/*
 * Computes the axis-aligned bounding box of a flat array of x,y pairs, rounding each coordinate to
 * one decimal place before comparing it.
 */
package app.lanreno.StickerView;

import android.graphics.RectF;

 class PointBounds {

    public static void getBoundingRect(RectF rectF, float[] points) {

        // The rect starts inverted, so the first point sets every edge. With no points, sort()
        // swaps the infinities, which leaves a rect running from negative to positive infinity.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Reads pairs at i-1 and i; an odd trailing value is never read.
        for (int i = 1; i < points.length; i += 2) {
            // Example: 12.36 times 10 is 123.6, which rounds to 124 and gives 12.4.
            float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[i] * 10.0f) / 10.0f;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            // Keeps the larger of y and the current bottom, the same max that the right edge uses.
            if (y <= rectF.bottom) {
                y = rectF.bottom;
            }
            rectF.bottom = y;
        }
        rectF.sort();
    }
}
