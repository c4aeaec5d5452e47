/*
 * Base fragment that takes its host activity as a ShellCallback on attach, so subclasses can
 * report a reset through hideShell.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;

public class ShellFragment extends Fragment {
    public ShellCallback callbacks;

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host activity does not implement
        // ShellCallback.
        this.callbacks = (ShellCallback) getActivity();
        super.onAttach(context);
    }

    protected void hideShell() {
        this.callbacks.onReset();
    }
}
