/*
 * When the black list reports it has loaded, resets the feature's browser component manager first
 * and then sends the broadcast that asks for a UI refresh.
 */
package com.lanretro.feature.webprotection;

import com.lanretro.feature.blacklist.BlackListListener;

final class BlackListChangeCallback implements BlackListListener {

    BlackListChangeCallback(WebProtectionFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onListLoaded() {
        feature.mBrowserComponentManager.reset();
        feature.sendBroadcastForUIRefresh();
    }

    private final WebProtectionFeature feature;
}
