/*
 * Click handler that shows the style bottom menu and hides the asset, colour and seek bar panels,
 * all with INVISIBLE so each keeps its layout space.
 */
package app.lanreno;

import android.view.View;

class StyleTabHideClickListener implements View.OnClickListener {

    final KidsStyleActivity activity;

    StyleTabHideClickListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.INVISIBLE);
        activity.colorLayout.setVisibility(View.INVISIBLE);
        activity.seekbarLayout.setVisibility(View.INVISIBLE);
    }
}
