/*
 * Click handler for one swatch of the style screen's colour list, bound to its adapter position
 * when constructed.
 */
package app.lanreno;

import android.graphics.PorterDuff;
import android.view.View;

class StyleColorSwatchClickListener implements View.OnClickListener {

    final KidsStyleActivity.ColorAdapter owner;
    final int position;

    StyleColorSwatchClickListener(KidsStyleActivity.ColorAdapter colorAdapter, int i) {
        this.owner = colorAdapter;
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
        // The index is stored even with no current sticker. notifyDataSetChanged rebinds every
        // swatch so the selection display can follow it.
        owner.activity.selectedColorIndex = position;
        owner.notifyDataSetChanged();
    }
}
