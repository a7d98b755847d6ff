/*
 * Runnable that, when run, places the sticker it captured into the captured view at the captured
 * position.
 */
package app.lanreno.StickerView;

class StickerDelayedRunnable implements Runnable {

    final StickerView stickerView;
    final Sticker sticker;
    final int position;

    StickerDelayedRunnable(StickerView stickerView, Sticker sticker, int i) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.position = i;
    }

    public void run() {
        this.stickerView.placeSticker(this.sticker, this.position);
    }
}
