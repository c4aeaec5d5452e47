/*
 * Listens for feature broadcasts and acts on the action string, ignoring any action other than the
 * two it checks. The config path acts only when the factory's feature reports a change. It then
 * runs refresh calls on the constructor's feature and, on API 26 and up, rebuilds the session
 * helper before touching the shortcut channel. The clear path resets history, promo state and the
 * search bar notification.
 */
package com.lanretro.feature.safesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanretro.symlog.SymLogger;

final class PslConfigReceiver extends BroadcastReceiver {

    final SafeSearchFeature feature;

    /*
     *Constructor
     * @param safeSearchFeature the feature instance
     */
    PslConfigReceiver(SafeSearchFeature safeSearchFeature) {
        super();
        feature = safeSearchFeature;
    }

    /*
     * Processes PSL config change notification scenario:
     * if the config has changed, the widget, shortcuts, UI and
     * notification channel are updated.
     * Also clears the stored search data when all data is cleared.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(intent.getAction())) {

            // The change check runs on the feature taken from the factory, while the updates below
            // run on the feature passed to the constructor.
            SafeSearchFeature pslFeature = SafeSearchFactory.getInstance().getSafeSearchFeature(context);
            if (pslFeature.hasConfigChanged(intent)) {
                feature.updateWidgetComponent();
                SymLogger.debug("SafeSearchFeature", "Received INTENT_ACTION_FEATURE_CONFIG_CHANGED intent. notifying changes ...");
                feature.notifyAppShortcutsUpdate();
                feature.sendBroadcastForUIRefresh();
                if (Build.VERSION.SDK_INT >= 26) {
                    // License status 2 deletes the channel; any other status creates it.
                    if (SafeSearchFactory.getInstance().getSafeSearchLicense(context).getStatus() == 2) {
                        SafeSearchFactory.getInstance().createSessionHelper();
                        ShortcutChannelHelper.deleteChannel(feature.mContext);
                    } else {
                        SafeSearchFactory.getInstance().createSessionHelper();
                        ShortcutChannelHelper.createChannel(feature.mContext);
                    }
                }
            }
        } else if ("psl.intent.action.CLEAR_ALL_DATA".equals(intent.getAction())) {
            new SearchHistoryStore(context).clearAll();
            new PromoStatus(context).clear();
            new PromoInstaller().removeSearchBar(context);
        }
    }


}
