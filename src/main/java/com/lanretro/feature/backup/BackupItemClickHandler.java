/*
 * Turns taps on backup list rows into selection changes or dialogs on the owning fragment. It
 * reads and writes the fragment's inActionMode flag, adapter selection and actionMode reference
 * directly, so those are state shared with the fragment. Outside action mode, a primary tap opens
 * the restore dialog. A secondary action or item click starts action mode with that row selected.
 * Inside action mode, each of those toggles the row and ends action mode once nothing is left
 * selected. The more and long-click paths open the delete or restore dialog for one row and then
 * close that row's item layout.
 */
package com.lanretro.feature.backup;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BackupItemClickHandler implements BackupActionListener {
    final BackupMainFragment fragment;

    BackupItemClickHandler(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrimaryAction(View view, int position) {
        // Nothing happens while the adapter reports zero items.
        if(this.fragment.adapter.getItemCount() != 0) {
            if(this.fragment.inActionMode) {
                if(this.fragment.adapter.isSelected(position)) {
                    this.fragment.adapter.setSelected(position, false);
                } else {
                    this.fragment.adapter.setSelected(position, true);
                }

                // After the toggle, an empty selection ends action mode; otherwise invalidate()
                // makes the action mode prepare its menu again for the new selection.
                if(!this.fragment.adapter.hasSelection()) {
                    this.fragment.actionMode.finish();
                } else {
                    this.fragment.actionMode.invalidate();
                }
            } else {
                // A primary tap outside action mode restores one backup, passing the presenter's
                // itemCount (the contact count from loader 0) along with it.
                BackupFileInfo backup = this.fragment.adapter.getItem(position);
                RestoreDialogFragment.newInstance(backup, this.fragment.presenter.itemCount).show(this.fragment.getChildFragmentManager(), "restore_dialog_tag");
            }
        }
    }

    @Override
    public final void onSecondaryAction(View view, int position) {
        if(this.fragment.adapter.getItemCount() != 0) {
            if(!this.fragment.inActionMode) {
                // The flag and first selection are set before the action mode starts, so they are
                // already in place when its callback runs.
                this.fragment.inActionMode = true;
                this.fragment.adapter.setSelected(position, true);
                // The cast requires the host to be an AppCompatActivity with a support action bar.
                // The returned mode is kept on the fragment so later taps can finish or invalidate
                // it.
                this.fragment.actionMode = ((AppCompatActivity)this.fragment.getActivity()).getSupportActionBar().startActionMode(this.fragment.actionModeCallback);
            } else {
                if(this.fragment.adapter.isSelected(position)) {
                    this.fragment.adapter.setSelected(position, false);
                } else {
                    this.fragment.adapter.setSelected(position, true);
                }

                if(!this.fragment.adapter.hasSelection()) {
                    this.fragment.actionMode.finish();
                } else {
                    this.fragment.actionMode.invalidate();
                }
            }
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Same flow as onSecondaryAction, but without the empty-adapter guard.
        if(!this.fragment.inActionMode) {
            this.fragment.inActionMode = true;
            this.fragment.adapter.setSelected(position, true);
            this.fragment.actionMode = ((AppCompatActivity)this.fragment.getActivity()).getSupportActionBar().startActionMode(this.fragment.actionModeCallback);
        } else {
            if(this.fragment.adapter.isSelected(position)) {
                this.fragment.adapter.setSelected(position, false);
            } else {
                this.fragment.adapter.setSelected(position, true);
            }

            if(!this.fragment.adapter.hasSelection()) {
                this.fragment.actionMode.finish();
            } else {
                this.fragment.actionMode.invalidate();
            }
        }
    }

    @Override
    public final void onMoreClick(View view, int position) {
        BackupItemViewHolder holder = (BackupItemViewHolder)this.fragment.recyclerView.findViewHolderForAdapterPosition(position);
        List<BackupFileInfo> selection = new ArrayList<>();
        selection.add(this.fragment.adapter.getItem(position));
        // The single backup is wrapped in an array so toItemIds can turn it into the list of
        // file-service item ids that the delete dialog takes.
        DeleteDialogFragment.newInstance(BackupLoaderController.toItemIds(selection.toArray(new BackupFileInfo[0]))).show(this.fragment.getChildFragmentManager(), "delete_dialog_tag");
        holder.itemLayout.close();
        // Deleting from a row's menu also ends any running action mode; both the flag and the
        // stored reference are checked before finish().
        if(this.fragment.inActionMode && this.fragment.actionMode != null) {
            this.fragment.actionMode.finish();
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        BackupItemViewHolder holder = (BackupItemViewHolder)this.fragment.recyclerView.findViewHolderForAdapterPosition(position);
        BackupFileInfo backup = this.fragment.adapter.getItem(position);
        // A long click opens the same restore dialog as a primary tap, whether or not action mode
        // is on.
        RestoreDialogFragment.newInstance(backup, this.fragment.presenter.itemCount).show(this.fragment.getChildFragmentManager(), "restore_dialog_tag");
        holder.itemLayout.close();
    }
}
