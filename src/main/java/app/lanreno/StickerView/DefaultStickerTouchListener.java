/*
 * Default StickerTouchListener. A tap reports the view's current sticker to its operation
 * listener, if one is set. A move passes the event to the view's transform of the current sticker.
 * A release does nothing.
 */
package app.lanreno.StickerView;

import android.view.MotionEvent;

public class DefaultStickerTouchListener implements StickerTouchListener {

    public void onStickerTap(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerClicked(StickerView.getCurrentSticker());
        }
    }

    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.transformCurrentSticker(motionEvent);
    }

    public void onStickerRelease(StickerView stickerView, MotionEvent motionEvent) {
    }
}
