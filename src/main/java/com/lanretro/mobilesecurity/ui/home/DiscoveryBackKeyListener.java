package com.lanretro.mobilesecurity.ui.home;

import android.view.KeyEvent;
import android.view.View;

final class DiscoveryBackKeyListener implements android.view.View.OnKeyListener {
    final MyNortonDiscoveryFragment fragment;

    DiscoveryBackKeyListener(MyNortonDiscoveryFragment myNortonDiscoveryFragment) {
        this.fragment = myNortonDiscoveryFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the back key is consumed; returning false for the rest lets other keys reach the
        // view.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        MyNortonDiscoveryFragment.animateDiscovery(this.fragment, false, 0);
        return true;
    }
}
