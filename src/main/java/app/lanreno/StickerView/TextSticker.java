/*
 * Sticker that draws an optional background drawable and a prebuilt StaticLayout of text, both
 * through the sticker matrix. Its size is the drawable's intrinsic size. Drawing therefore needs
 * drawable, textBounds and staticLayout set, and drawableBounds too when a drawable is present.
 */
package app.lanreno.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private Rect drawableBounds;
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Rect textBounds;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Alpha changes only the text paint; the drawable keeps its own alpha.
     */
    public Sticker setAlpha(int i) {
        setTextAlpha(i);
        return this;
    }

    public TextSticker setTextAlpha(int i) {
        this.textPaint.setAlpha(i);
        return this;
    }

    public void draw(Canvas canvas) {
        Matrix matrix = getMatrix();
        // Each layer saves, concatenates the matrix and restores, so the transform is applied once
        // per layer and is not left on the canvas.
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // When the text area spans the full width, the text is centred vertically in the whole
        // sticker; otherwise it starts at textBounds.left and is centred within textBounds.
        // Integer halves are used, so a height of 201 and a layout of 61 give 100 - 30 = 70.
        if (this.textBounds.width() == getWidth()) {
            canvas.translate(0.0f, (getHeight() / 2) - (this.staticLayout.getHeight() / 2));
        } else {
            canvas.translate(this.textBounds.left, this.textBounds.top + (this.textBounds.height() / 2) - (this.staticLayout.getHeight() / 2));
        }
        this.staticLayout.draw(canvas);
        canvas.restore();
    }

    public TextSticker setTextColor(int i) {
        this.textPaint.setColor(i);
        return this;
    }

    public int getAlpha() {
        return 0;
    }

    public Drawable getDrawable() {

        return this.drawable;
    }

    /**
     * Needs a non-null drawable. This size is what mapping, hit-testing and text placement use.
     */
    public int getHeight() {

        return this.drawable.getIntrinsicHeight();
    }

    public int getWidth() {

        return this.drawable.getIntrinsicWidth();
    }
}
