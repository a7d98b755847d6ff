package app.lanreno.StickerView;

import android.graphics.RectF;

 class PointBounds {

    /**
     * Bounding box of x,y pairs, each rounded to one decimal, for example 12.34 to 12.3.
     */
    public static void getBoundingRect(RectF rectF, float[] fArr) {

        // Inverted infinities let the first point set all edges. With an empty array, sort() turns
        // this into an infinite rect.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        for (int i = 1; i < fArr.length; i += 2) {
            float round = Math.round(fArr[i - 1] * 10.0f) / 10.0f;
            float round2 = Math.round(fArr[i] * 10.0f) / 10.0f;
            rectF.left = round < rectF.left ? round : rectF.left;
            rectF.top = round2 < rectF.top ? round2 : rectF.top;
            rectF.right = round > rectF.right ? round : rectF.right;
            if (round2 <= rectF.bottom) {
                round2 = rectF.bottom;
            }
            rectF.bottom = round2;
        }
        rectF.sort();
    }
}
