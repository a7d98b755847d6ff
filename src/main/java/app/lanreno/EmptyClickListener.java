/*
 * Click listener tied to a ShareKidsImageActivity. Its onClick body is empty, so a click on its
 * view has no effect.
 */
package app.lanreno;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    EmptyClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
