/*
 * Connects the drawer toggle to the home toolbar, with content descriptions from the drawer_open
 * and drawer_close strings. A press on the home item toggles the drawer through the shell fragment
 * and is reported as handled. Any other item, or null, returns false, so other handlers can take
 * it.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.reliancejio.mobilesecurity.R;

final class NavDrawerToggle extends ActionBarDrawerToggle {
    NavDrawerToggle(MainShellFragment mainShellFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.fragment = mainShellFragment;
    }

    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than home, or null, is left for other handlers.
        if (menuItem == null || menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        MainShellFragment.toggleDrawer(this.fragment);
        return true;
    }

    private final MainShellFragment fragment;
}
