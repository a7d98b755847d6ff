package app.lanreno.StickerView;

import android.view.MotionEvent;

/**
 * Tap removes the current sticker; move and release do nothing.
 */
public class DeleteIconEvent implements StickerTouchListener {

    public void onStickerTap(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.remove(StickerView.getCurrentSticker());
    }

    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    public void onStickerRelease(StickerView stickerView, MotionEvent motionEvent) {
    }
}
