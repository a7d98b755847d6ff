/*
 * Click handler that shows the style bottom menu and hides the asset and colour panels, leaving
 * the seek bar panel's visibility unchanged.
 */
package app.lanreno;

import android.view.View;

class StyleFooterClickListener implements View.OnClickListener {

    final KidsStyleActivity activity;

    StyleFooterClickListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.INVISIBLE);
        activity.colorLayout.setVisibility(View.INVISIBLE);
    }
}
