/*
 * Undoes the last draw-view step and flashes the undo button. UndoResetRunnable puts back its icon
 * after 200 ms.
 */
package app.lanreno;

import android.os.Handler;
import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final KidsClothesActivity activity;

    UndoClickListener(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.undoButton.setImageResource(R.drawable.undo_presed);
        new Handler().postDelayed(new UndoResetRunnable(this), 200);
        this.activity.drawView.undo();
        // In draw mode with a stroke bitmap present, imageMatrix is inverted into inverseMatrix to
        // match the state after undo. A matrix that cannot be inverted leaves inverseMatrix
        // unchanged.
        if (this.activity.drawView.isDrawMode()) {
            if (this.activity.drawView.strokeBitmap != null) {
                this.activity.drawView.imageMatrix.invert(this.activity.drawView.inverseMatrix);
            }
        }
    }
}
