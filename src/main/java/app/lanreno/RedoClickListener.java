/*
 * Redoes the last draw-view step and flashes the redo button. RedoResetRunnable restores its icon
 * after 200 ms.
 */
package app.lanreno;

import android.os.Handler;
import android.view.View;

class RedoClickListener implements View.OnClickListener {
    final KidsClothesActivity activity;

    RedoClickListener(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.redoButton.setImageResource(R.drawable.redo_presed);
        new Handler().postDelayed(new RedoResetRunnable(this), 200);
        this.activity.drawView.redo();
        // In draw mode with a stroke bitmap present, inverseMatrix is refreshed from imageMatrix.
        // If the matrix cannot be inverted, inverseMatrix keeps its old value.
        if (this.activity.drawView.isDrawMode()) {
            if (this.activity.drawView.strokeBitmap != null) {
                this.activity.drawView.imageMatrix.invert(this.activity.drawView.inverseMatrix);
            }
        }
    }
}
