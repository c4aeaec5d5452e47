/*
 * Drives the contextual action bar for picking several contacts at once. It puts a text button on
 * the bar that opens the add-to-block-list dialog, and it titles the bar with the adapter's
 * selected count. When the bar closes, it turns multi-selection off and empties the adapter's
 * selection. The fragment starts the mode, calls invalidate after selection changes so
 * onPrepareActionMode runs again, and calls finish to reach onDestroyActionMode.
 */
package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.support.v4.content.ContextCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.IdConstants;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;

/**
 * This class represents the implementation of the callback for blocking the contents of the action
 * mode data list to the database.
 *
 * This mode allows for selecting multiple items then blocking them at once.
 */
final class ActionModeCallbackImpl implements ActionMode.Callback {

    /**
     * AddToBlockListClickListener reaches the fragment through this field.
     */
    final BlockFromContactsFragment fragment;

    ActionModeCallbackImpl(final BlockFromContactsFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        mode.getMenuInflater().inflate(IdConstants.ACTION_MODE_MENU, menu);

        MenuItem item = menu.findItem(ViewIds.ACTION_MENU_ITEM);

        // This TextView replaces the menu item's own view, so taps go to its click listener
        // instead of onActionItemClicked.
        TextView button = new TextView(fragment.getContext());
        button.setText(StringIds.SELECT_ALL);
        button.setTextColor(
                ContextCompat.getColor(fragment.getContext(), ColorIds.ACTION_TEXT));
        button.setAllCaps(true);
        // Padding is in pixels, and only the right edge gets space.
        button.setPadding(0, 0, 24, 0);
        button.setOnClickListener(new AddToBlockListClickListener(this));
        item.setActionView(button);

        return true;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // This runs again on each invalidate, so with three items selected the count 3 is
        // formatted into the title string.
        mode.setTitle(
                fragment.getResources().getString(
                        StringIds.SELECTED_COUNT, fragment.adapter.getSelectedCount()));

        return true;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // Returns false because no menu item is handled here; the action view's listener does the
        // work.
        return false;
    }

    @Override
    public final void onDestroyActionMode(final ActionMode mode) {
        // Reached both when the user closes the bar and when the fragment calls finish;
        // clearSelection also redraws the list.
        fragment.multiSelectionMode = false;
        fragment.adapter.clearSelection();
    }
}
