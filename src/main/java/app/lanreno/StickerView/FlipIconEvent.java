/*
 * Icon action that flips the current sticker by mirroring its matrix and toggling its flipped flag
 * together.
 */
package app.lanreno.StickerView;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Tap mirrors the current sticker left to right about its centre; move and release do nothing.
 */
public class FlipIconEvent implements StickerTouchListener {

    public void onStickerTap(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = StickerView.getCurrentSticker();
        // With no current sticker a tap on the icon does nothing.
        if (sticker == null) {
            return;
        }
        // Mirroring about the mapped centre keeps the sticker in place on screen; a sticker
        // spanning x 100 to 200 has centre 150, so its left edge goes to 200.
        PointF center = new PointF();
        sticker.mapCenterPoint(center, new float[2], new float[2]);
        sticker.getMatrix().postScale(-1.0f, 1.0f, center.x, center.y);
        sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        stickerView.invalidate();
    }

    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    public void onStickerRelease(StickerView stickerView, MotionEvent motionEvent) {
    }
}
