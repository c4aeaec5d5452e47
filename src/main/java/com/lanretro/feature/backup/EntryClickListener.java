/*
 * Forwards a click on the entry view to the fragment's presenter, which chooses between sign-in,
 * the CC flow and the backup screens.
 */
package com.lanretro.feature.backup;

import android.view.View;

final class EntryClickListener implements View.OnClickListener
{
    final BackupEntryFragment fragment;

    EntryClickListener(BackupEntryFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public final void onClick(View v)
    {
        fragment.presenter.onEntryClicked();
    }
}
