package com.lanretro.feature.psl;

import android.view.KeyEvent;
import android.view.View;

final class SignInDiscoveryBackKeyListener implements View.OnKeyListener {
    final MyNortonFragment$SignInDiscoveryFragment fragment;

    SignInDiscoveryBackKeyListener(MyNortonFragment$SignInDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the back key is consumed; other keys reach the view.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        MyNortonFragment$SignInDiscoveryFragment.postHideCircle(this.fragment, false, 0);
        return true;
    }
}
