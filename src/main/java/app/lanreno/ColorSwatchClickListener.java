/*
 * Click handler for one swatch of the accessories colour list, bound to its adapter position when
 * constructed.
 */
package app.lanreno;

import android.graphics.PorterDuff;
import android.view.View;

class ColorSwatchClickListener implements View.OnClickListener {

    final KidsAccessoriesActivity.SwatchAdapter owner;
    final int position;

    ColorSwatchClickListener(KidsAccessoriesActivity.SwatchAdapter swatchAdapter, int i) {
        this.owner = swatchAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.stickerView.getCurrentSticker() != null) {
            owner.activity.stickerView.refresh();
            // MULTIPLY tints the current sticker's drawable by the swatch colour. White leaves it
            // unchanged and black turns it fully black.
            owner.activity.stickerView.getCurrentSticker().getDrawable().setColorFilter(owner.activity.colorList.get(position).intValue(), PorterDuff.Mode.MULTIPLY);
        }
        // The position is stored even with no current sticker. notifyDataSetChanged rebinds every
        // swatch so the selection display can follow it.
        owner.activity.selectedColorPosition = position;
        owner.notifyDataSetChanged();
    }
}
