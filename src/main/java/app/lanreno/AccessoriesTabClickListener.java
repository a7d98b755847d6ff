/*
 * Click handler that shows the accessories bottom menu and hides the asset and colour panels,
 * leaving the seek bar panel's visibility unchanged.
 */
package app.lanreno;

import android.view.View;

class AccessoriesTabClickListener implements View.OnClickListener {

    final KidsAccessoriesActivity activity;

    AccessoriesTabClickListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
        activity.colorListLayout.setVisibility(View.INVISIBLE);
    }
}
