/*
 * Closes the WifiConnectDialog activity on click, without setting any result.
 */
package com.lanretro.feature.wifisecurity;

import android.view.View;

final class DialogCloseListener
    implements android.view.View.OnClickListener
{
    final WifiConnectDialog dialog;

    DialogCloseListener(WifiConnectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.finish();
    }
}
