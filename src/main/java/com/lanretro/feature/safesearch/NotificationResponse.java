package com.lanretro.feature.safesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import com.lanretro.symlog.SymLogger;

public class NotificationResponse extends BroadcastReceiver
{
    private static final String TAG = "NotificationResponse";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Null when the broadcast has no direct-reply input, for example a plain tap.
        Bundle results = RemoteInput.getResultsFromIntent(intent);

        if (results == null)
        {
            SymLogger.debug(TAG, "Remote input is not available.");
            return;
        }

        SymLogger.debug(TAG, "Received event from direct search");

        PromoInstaller promoInstaller = new PromoInstaller();
        promoInstaller.addSearchBar(context);

        CharSequence searchString = results.getCharSequence("SEARCH_STRING");

        Intent searchIntent = promoInstaller.buildLaunchIntent(context, "SearchbarDirect");
        // Assumes the reply holds a SEARCH_STRING entry; a missing key would make toString fail.
        searchIntent.putExtra("SEARCH_STRING", searchString.toString());
        context.startActivity(searchIntent);
        // Closes the notification shade so the search screen can be seen.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
