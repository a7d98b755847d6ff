/*
 * Close action for the frame asset panel: it restores the activity's title, brings the bottom
 * category menu back and hides the asset container.
 */
package app.lanreno;

import android.view.View;

class FrameTabClickListener implements View.OnClickListener {
    final KidsFramesActivity frameActivity;

    FrameTabClickListener(KidsFramesActivity framesActivity) {
        this.frameActivity = framesActivity;
    }

    public void onClick(View v) {
        frameActivity.getSupportActionBar().setTitle(frameActivity.titleString);

        frameActivity.bottomMenu.setVisibility(View.VISIBLE);
        frameActivity.assetsContainer.setVisibility(View.INVISIBLE);
    }
}
