/*
 * Runnable that, when run, calls the static UninstallDeviceAdminDialogFragment.uninstallSelf with
 * the context it was built with.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;

final class UninstallDialogTask implements Runnable {

    final UninstallDeviceAdminDialogFragment fragment;

    final Context context;

    UninstallDialogTask(UninstallDeviceAdminDialogFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {
        UninstallDeviceAdminDialogFragment.uninstallSelf(context);
    }
}
