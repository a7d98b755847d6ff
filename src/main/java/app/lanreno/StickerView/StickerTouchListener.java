/*
 * Callback contract for tap, move and release on a sticker; each callback receives the StickerView
 * and the raw motion event.
 */
package app.lanreno.StickerView;

import android.view.MotionEvent;

public interface StickerTouchListener {
    void onStickerTap(StickerView stickerView, MotionEvent motionEvent);

    void onStickerMove(StickerView stickerView, MotionEvent motionEvent);

    void onStickerRelease(StickerView stickerView, MotionEvent motionEvent);

}
