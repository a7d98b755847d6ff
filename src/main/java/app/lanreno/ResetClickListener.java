/*
 * Sets the action bar title back to titleText and raises the static hasEdits flag. It shows the
 * bottom menu again and hides the asset panel.
 */
package app.lanreno;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final KidsClothesActivity activity;

    ResetClickListener(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.getSupportActionBar().setTitle(this.activity.titleText);
        KidsClothesActivity.hasEdits = true;
        this.activity.bottomMenu.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.INVISIBLE);
    }
}
