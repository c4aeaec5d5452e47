/*
 * Drives the contextual action bar used for multi-selection in the backup list. It inflates the
 * action menu and titles the bar with the adapter's selected count. It opens a delete confirmation
 * dialog for the ids of the selected items. On teardown it resets the fragment's action-mode flag
 * and clears the selection. Other handlers start and invalidate the mode, while this callback only
 * reads and resets shared fragment state.
 */
package com.lanretro.feature.backup;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

final class BackupActionModeCallback implements ActionMode.Callback {
    final BackupMainFragment fragment;

    BackupActionModeCallback(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(MenuRes.backup_action_mode, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Runs again on each invalidate(), so the title follows every selection change; returning
        // false tells the framework the menu itself did not change.
        mode.setTitle(this.fragment.getResources().getString(StringRes.selected_count, new Object[]{Integer.valueOf(this.fragment.adapter.getSelectedCount())}));
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if(item.getItemId() == IdRes.action_delete) {
            List<BackupFileInfo> selection = this.fragment.adapter.getSelectedItems();
            // The dialog receives service item ids built by toItemIds, not the BackupFileInfo
            // objects themselves.
            DeleteDialogFragment.newInstance(BackupLoaderController.toItemIds(selection.toArray(new BackupFileInfo[0]))).show(this.fragment.getChildFragmentManager(), "delete_dialog_tag");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Resetting the flag here covers every way the mode ends, including the finish() calls
        // after the last row is deselected, so the next tap starts a fresh mode.
        this.fragment.inActionMode = false;
        this.fragment.adapter.clearSelection();
    }
}
