/*
 * Click handler that restores the style screen's titleSpan title and swaps the asset panel back
 * for the bottom menu.
 */
package app.lanreno;

import android.view.View;

class StyleTabClickListener implements View.OnClickListener {

    final KidsStyleActivity activity;

    StyleTabClickListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSupportActionBar().setTitle(activity.titleSpan);
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.INVISIBLE);
    }
}
