/*
 * Toggles the editor between erase and restore drawing on each click, using the activity's ready
 * flag as the current mode. Each branch switches the drawing view's mode, refreshes its inverse
 * matrix when in draw mode with a stroke bitmap, and shows the pressed button image, which a
 * runnable posted 200 ms later resets.
 */
package app.lanreno;

import android.os.Handler;
import android.view.View;

class EraseClickListener implements View.OnClickListener {
    final KidsClothesActivity activity;

    EraseClickListener(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ready is true while erasing, so this branch switches to restore and clears it.
        if (activity.ready) {
            activity.ready = false;
            activity.drawView.enableRestore();
            if (activity.drawView.isDrawMode()) {
                KidsClothesActivity.DrawView drawView = activity.drawView;
                if (drawView.strokeBitmap != null) {
                    // inverseMatrix is overwritten with the inverse of imageMatrix, and only when
                    // a stroke bitmap exists.
                    drawView.imageMatrix.invert(drawView.inverseMatrix);
                }
            }
            activity.repairButton.setImageResource(R.drawable.repair_presed);
            new Handler().postDelayed(new RepairModeRunnable(this), 200L);
        } else {
            activity.ready = true;
            activity.repairButton.setImageResource(R.drawable.repair_presed);
            new Handler().postDelayed(new EraseModeRunnable(this), 200L);
            activity.drawView.enableEraser();
            if (activity.drawView.isDrawMode()) {
                KidsClothesActivity.DrawView drawView = activity.drawView;
                if (drawView.strokeBitmap != null) {
                    drawView.imageMatrix.invert(drawView.inverseMatrix);
                }
            }
        }
    }
}
