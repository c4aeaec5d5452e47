/*
 * Opens BrowserChooserDialog as a new activity and passes the given feedback bundle along as
 * intent extras; hiding needs no work.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

final class ChooserUiLauncher implements ResultHandler
{
    private final Context context;

    ChooserUiLauncher(@NonNull Context context)
    {
        this.context = context;
    }

    @Override
    public final void show(Bundle feedback)
    {
        Intent chooserIntent = new Intent(this.context, BrowserChooserDialog.class);

        // These extras are what the dialog later reads from getIntent, such as the link.type value
        // PairBrowserCallback uses to pick its load action.
        chooserIntent.putExtras(feedback);

        // Starting from a non-activity context needs task flags
        if (!(this.context instanceof Activity))
        {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        this.context.startActivity(chooserIntent);
    }

    /**
     * Left empty because the dialog closes itself by calling finish from its callbacks.
     */
    @Override
    public final void hide(Bundle data) {}
}
