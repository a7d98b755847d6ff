/*
 * Maps the style screen's opacity seek bar progress directly onto the current sticker's alpha and
 * redraws the sticker view.
 */
package app.lanreno;

import android.widget.SeekBar;

class StyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final KidsStyleActivity activity;

    StyleSeekBarListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The fromUser flag z is not checked, so programmatic setProgress calls, such as the 255
        // set on sticker add or click, also change the alpha.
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
