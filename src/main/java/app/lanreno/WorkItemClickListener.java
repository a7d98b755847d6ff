/*
 * Click handler for one saved-work item, bound to its adapter position when constructed. It opens
 * ShareKidsImageActivity with the item's file path and position as extras, then shows the
 * interstitial if one has loaded.
 */
package app.lanreno;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class WorkItemClickListener implements View.OnClickListener {

    final KidsWorkActivity.WorkAdapter owner;
    final int position;

    WorkItemClickListener(KidsWorkActivity.WorkAdapter workAdapter, int i) {
        this.owner = workAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Log.e("filepath", owner.activity.workPaths.get(position) + "=");
        Intent intent = new Intent(owner.activity, ShareKidsImageActivity.class);
        intent.putExtra("filepath", owner.activity.workPaths.get(position));
        intent.putExtra("position", position);
        owner.activity.startActivity(intent);
        // The share screen is started first either way. When no interstitial has loaded yet, the
        // ad is skipped and only a debug line is logged.
        if (owner.activity.interstitialAd.isLoaded()) {
            owner.activity.interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
