/*
 * Sends clicks on the view it is attached to straight to the fragment's backup action and keeps no
 * state of its own.
 */
package com.lanretro.feature.backup;

import android.view.View;

final class BackupClickListener implements View.OnClickListener {
    final BackupMainFragment fragment;

    BackupClickListener(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackupClicked();
    }
}
