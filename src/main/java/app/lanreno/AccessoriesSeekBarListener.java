/*
 * Maps the opacity seek bar's progress directly onto the current sticker's alpha and redraws the
 * sticker view.
 */
package app.lanreno;

import android.widget.SeekBar;

class AccessoriesSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final KidsAccessoriesActivity activity;

    AccessoriesSeekBarListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The fromUser flag z is not checked. Programmatic setProgress calls, such as the 255 set
        // on sticker add or click, also reach this code, and the bar's range becomes the alpha
        // range.
        if (activity.stickerView != null) {
            activity.stickerView.getCurrentSticker().setAlpha(i);
            activity.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
