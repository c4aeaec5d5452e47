/*
 * Sends a click on the client-state view to the fragment's controller, which handles it as a user
 * action; the clicked view itself is ignored.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

final class ClientStateRetryListener implements View.OnClickListener {
    final ClientStateFragment fragment;

    ClientStateRetryListener(ClientStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.controller.handleUserAction();
    }
}
