package app.lanreno;

import android.view.View;

/**
 * Opens the chain asset list and hides the bottom menu.
 */
class ChainTabRunnable implements Runnable {

    final KidsAccessoriesActivity activity;

    ChainTabRunnable(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void run() {
        activity.chainButton.setImageResource(R.drawable.chain_unpresed);
        activity.chainLayout.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        KidsAccessoriesActivity.selectedPath = "";
        // Only "chain" is kept. The empty string is overwritten at once.
        KidsAccessoriesActivity.selectedPath = "chain";
        // selectedPath is static, so the last chosen category outlives this activity instance.
        activity.loadAssets(KidsAccessoriesActivity.selectedPath);
        activity.assetsAdapter.d();
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
    }
}
