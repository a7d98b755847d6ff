/*
 * Drawer toggle for the main screen. After the base class handles each open or close, it
 * invalidates the main activity's options menu so the menu is rebuilt for the new drawer state.
 */
package app.lanreno;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

// Drawer toggle for KidsMainActivity
// Refreshes the options menu from both drawer callbacks
class MainDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {

    final KidsMainActivity activity;

    MainDrawerToggle(final KidsMainActivity mainActivity, final Activity hostActivity, final DrawerLayout drawerLayout,
                     final int openDrawerRes, final int closeDrawerRes) {
        // Only the host activity goes to the base class; the separate main activity reference is
        // used just to invalidate its menu.
        super(hostActivity, drawerLayout, openDrawerRes, closeDrawerRes);

        this.activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(final View view) {

        super.onDrawerOpened(view);

        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(final View view) {

        super.onDrawerClosed(view);

        activity.invalidateOptionsMenu();
    }
}
