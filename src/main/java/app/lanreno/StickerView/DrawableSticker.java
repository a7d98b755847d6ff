package app.lanreno.StickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Sticker showing one drawable at its intrinsic size, moved by the sticker matrix.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;
    // Kept here because a drawable cannot report its alpha on every API level; 255 is opaque.
    private int alpha = 255;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.draw(canvas);
        canvas.restore();
    }

    public int getAlpha() {
        return this.alpha;
    }

    public Sticker setAlpha(int i) {
        this.alpha = i;
        this.drawable.setAlpha(i);
        return this;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }
}
