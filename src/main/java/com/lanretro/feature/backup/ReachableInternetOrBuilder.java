/*
 * Sign-in click handler: starts sign-in, then disables the control until
 * BackupSignInController.checkState re-enables it for a user who is not logged in.
 */
package com.lanretro.feature.backup;

import android.view.View;

final class ReachableInternetOrBuilder implements View.OnClickListener {
    final BackupSignInFragment fragment;

    ReachableInternetOrBuilder(BackupSignInFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.startSignIn();
        this.fragment.setSignInEnabled(false);
    }
}
