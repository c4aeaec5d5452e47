/*
 * Click listener that runs the fragment's discovery animation with show true and zero; of the
 * callers here it is the only one that passes true.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.view.View;

final class DiscoveryShowClickListener implements android.view.View.OnClickListener {
    final MyNortonDiscoveryFragment fragment;

    DiscoveryShowClickListener(MyNortonDiscoveryFragment myNortonDiscoveryFragment) {
        this.fragment = myNortonDiscoveryFragment;
    }

    @Override
    public final void onClick(View view) {
        MyNortonDiscoveryFragment.animateDiscovery(this.fragment, true, 0);
    }
}
