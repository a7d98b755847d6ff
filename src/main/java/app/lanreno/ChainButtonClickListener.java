/*
 * Click handler on the accessories screen that restores the action bar title and the chain
 * button's unpressed image, then swaps the asset list back for the bottom menu.
 */
package app.lanreno;

import android.view.View;

class ChainButtonClickListener implements View.OnClickListener {

    final KidsAccessoriesActivity activity;

    ChainButtonClickListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void onClick(View view) {
        activity.getSupportActionBar().setTitle(activity.titleText);
        activity.chainButton.setImageResource(R.drawable.chain_unpresed);
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
    }
}
