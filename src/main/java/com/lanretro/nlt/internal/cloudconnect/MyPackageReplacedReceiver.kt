/*
 * Listens for this app's own package being replaced and then runs a silent upgrade check through
 * UpgradeChecker, ignoring other actions and a null context or intent.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanretro.symlog.Logger

class MyPackageReplacedReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null && Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            Logger.info("nlt", "Received " + intent.action + ", do upgrade check.")
            UpgradeChecker(context).silentUpgrade()
        }
    }
}
