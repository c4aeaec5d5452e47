/*
 * Receives the browser list from the core after a link failed to load, drops any entry that is
 * this app's own package, and opens the browser chooser widget through the receiver with the list
 * and a link type added to the shared data bundle.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;

import com.lanretro.feature.linkguard.internal.core.Browser;
import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Iterator;

final class BrowserListCallback implements Callback {
    final Bundle data;
    final Bundle extras;
    final UiEventReceiver receiver;

    BrowserListCallback(UiEventReceiver receiver, Bundle data, Bundle extras) {
        this.receiver = receiver;
        this.data = data;
        this.extras = extras;
    }

    @Override
    public final void onSuccess(Object object) {
        int linkType = 0;
        // The unchecked cast assumes the core passes an ArrayList of Browser; removal goes through
        // the iterator so entries can be dropped while walking the list.
        ArrayList<Browser> browsers = (ArrayList) object;
        Iterator<Browser> it = browsers.iterator();
        while (it.hasNext()) {
            Browser browser = it.next();
            if (browser.isOwnPackage(this.receiver.context)) {
                it.remove();
            }
        }
        this.data.putParcelableArrayList("browsers", browsers);
        // Only extra values 1, 2 and 3 pass through as link.type; any other value, including a
        // missing extra that reads as 0, leaves link.type at 0.
        switch (this.extras.getInt("linkguard.event.data_extra")) {
            case 1:
                linkType = 1;
                break;
            case 2:
                linkType = 2;
                break;
            case 3:
                linkType = 3;
                break;
        }
        this.data.putInt("link.type", linkType);
        SymLogger.debug(UiEventReceiver.TAG, "Launching paired browser chooser dialog");
        this.receiver.showWidget(WidgetType.BROWSER_CHOOSER, this.data);
    }

    @Override
    public final void onFailure(int errorCode) {
        SymLogger.error(UiEventReceiver.TAG, "Fail to get browser list to launch browser chooser dialog");
    }
}
