package app.lanreno.StickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A round control drawn at one corner of the current sticker. Gravity 0 is left-top, 1 right-top,
 * 2 left-bottom and 3 right-bottom. The sticker view sets its position before drawing or testing
 * a touch.
 */
public class StickerIcon {

    // Used when the drawable has no intrinsic size, such as a colour drawable.
    private static final float DEFAULT_RADIUS = 30.0f;

    private final Drawable drawable;
    private final int gravity;
    private final float radius;
    private StickerTouchListener iconEvent;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        int width = drawable.getIntrinsicWidth();
        this.radius = width > 0 ? width / 2.0f : DEFAULT_RADIUS;
    }

    public void setIconEvent(StickerTouchListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerTouchListener getIconEvent() {
        return this.iconEvent;
    }

    public int getGravity() {
        return this.gravity;
    }

    public float getRadius() {
        return this.radius;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    float distanceTo(float px, float py) {
        return (float) Math.hypot(px - this.x, py - this.y);
    }

    /**
     * True when the point lies within the radius of the icon's centre.
     */
    boolean contains(float px, float py) {
        return distanceTo(px, py) <= this.radius;
    }

    public void draw(Canvas canvas) {
        this.drawable.setBounds((int) (this.x - this.radius), (int) (this.y - this.radius), (int) (this.x + this.radius), (int) (this.y + this.radius));
        this.drawable.draw(canvas);
    }
}
