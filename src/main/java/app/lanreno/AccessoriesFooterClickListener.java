/*
 * Click handler that shows the accessories bottom menu and hides the asset list, colour list and
 * seek bar panels, all with INVISIBLE so each keeps its layout space.
 */
package app.lanreno;

import android.view.View;

class AccessoriesFooterClickListener implements View.OnClickListener {

    final KidsAccessoriesActivity activity;

    AccessoriesFooterClickListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
        activity.colorListLayout.setVisibility(View.INVISIBLE);
        activity.seekbarLayout.setVisibility(View.INVISIBLE);
    }
}
