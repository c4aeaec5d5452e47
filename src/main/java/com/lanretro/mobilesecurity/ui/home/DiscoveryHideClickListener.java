/*
 * Click listener that runs the fragment's discovery animation with show false and zero, the same
 * call the back key listener makes.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.view.View;

final class DiscoveryHideClickListener implements android.view.View.OnClickListener {
    final MyNortonDiscoveryFragment fragment;

    DiscoveryHideClickListener(MyNortonDiscoveryFragment myNortonDiscoveryFragment) {
        this.fragment = myNortonDiscoveryFragment;
    }

    @Override
    public final void onClick(View view) {
        MyNortonDiscoveryFragment.animateDiscovery(this.fragment, false, 0);
    }
}
