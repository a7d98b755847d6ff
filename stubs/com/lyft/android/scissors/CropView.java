// Small replacement for Scissors' CropView (com.lyft.android.scissors), which is not served on
// Maven Central: an ImageView that shows the image covering the view, pans with one finger, zooms
// with two, and crops to what the view shows.
package com.lyft.android.scissors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CropView extends ImageView {

    private final Matrix matrix = new Matrix();

    private Bitmap bitmap;

    private float lastX, lastY, lastSpan;

    /**
     * True until the first move after a pointer goes up (that event still counts the lifted
     * pointer), so the changed pointer set does not cause a jump.
     */
    private boolean restart = true;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Like CENTER_CROP: the smallest scale that covers the view, centred.
     */
    private void resetMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        float s = Math.max(getWidth() / (float) dw, getHeight() / (float) dh);
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - dw * s) / 2f, (getHeight() - dh * s) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Scales up about the centre if the image no longer covers the view, then shifts it so no
     * empty area shows.
     */
    private void clamp() {
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(r);
        float s = Math.max(getWidth() / r.width(), getHeight() / r.height());
        if (s > 1f) {
            matrix.postScale(s, s, getWidth() / 2f, getHeight() / 2f);
            r.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(r);
        }
        float dx = r.left > 0 ? -r.left : (r.right < getWidth() ? getWidth() - r.right : 0);
        float dy = r.top > 0 ? -r.top : (r.bottom < getHeight() ? getHeight() - r.bottom : 0);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * Moves follow the average of the pointers; with two or more, the change in distance between
     * the first two zooms about that point.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int n = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            x += event.getX(i) / n;
            y += event.getY(i) / n;
        }
        float span = n < 2 ? 0 : (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (move && !restart) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (span > 0 && lastSpan > 0) {
                matrix.postScale(span / lastSpan, span / lastSpan, x, y);
            }
            clamp();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        restart = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        return true;
    }

    /**
     * Returns the part of the image the view shows, or the whole image while the view has no size.
     */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return Bitmap.createBitmap(bitmap);
        }
        // The matrix maps drawable coordinates; the drawable may be density-scaled from the bitmap.
        Matrix m = new Matrix(matrix);
        m.preScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        Matrix inverse = new Matrix();
        m.invert(inverse);
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(r);
        Rect rect = new Rect();
        r.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, Math.max(1, rect.width()), Math.max(1, rect.height()));
    }
}
