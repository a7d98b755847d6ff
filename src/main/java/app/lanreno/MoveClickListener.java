/*
 * Puts KidsClothesActivity into move mode. The menu swaps the move item for the flip and erase
 * items, and the eraser and asset panels give way to the bottom menu. Finally the draw view's move
 * mode is enabled.
 */
package app.lanreno;

import android.os.Handler;
import android.view.View;

class MoveClickListener implements View.OnClickListener {
    final KidsClothesActivity activity;

    MoveClickListener(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menu.findItem(R.id.save_flip_cloth).setVisible(true);
        this.activity.menu.findItem(R.id.save_erase).setVisible(true);
        this.activity.menu.findItem(R.id.save_move_cloth).setVisible(false);
        this.activity.eraserSizeLayout.setVisibility(View.INVISIBLE);
        this.activity.eraserMenu.setVisibility(View.INVISIBLE);
        this.activity.bottomMenu.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.INVISIBLE);
        // The pressed icon shows only briefly: MoveResetRunnable restores the unpressed icon 200
        // ms later through a Handler on the calling thread's looper.
        this.activity.moveButton.setImageResource(R.drawable.move_presed);
        new Handler().postDelayed(new MoveResetRunnable(this), 200);
        this.activity.drawView.enableMove();
    }
}
