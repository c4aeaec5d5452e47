/*
 * Receives the browser list from the core manager's action 2 and removes every browser for which
 * isOwnPackage is true. It then installs the remaining browsers as the chooser dialog's list and
 * as its adapter contents.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.internal.core.Browser;
import com.lanretro.feature.linkguard.internal.core.Callback;

import java.util.ArrayList;
import java.util.Iterator;

final class BrowserListLoadCallback implements Callback
{
    final BrowserListRefreshReceiver receiver;
    final Context context;

    BrowserListLoadCallback(BrowserListRefreshReceiver receiver, Context context)
    {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onSuccess(@NonNull Object feedback)
    {
        // The feedback must be an ArrayList of Browser, or this cast throws ClassCastException.
        ArrayList<Browser> browsers = (ArrayList)feedback;

        Iterator<Browser> iterator = browsers.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would raise.
        while (iterator.hasNext())
        {
            Browser browser = iterator.next();
            if (browser.isOwnPackage(this.context))
            {
                iterator.remove();
            }
        }
        this.receiver.dialog.browsers = browsers;

        // Clearing before addAll replaces the rows instead of appending to the old ones.
        this.receiver.dialog.adapter.clear();
        this.receiver.dialog.adapter.addAll(this.receiver.dialog.browsers);
        this.receiver.dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(int errorCode) {}
}
