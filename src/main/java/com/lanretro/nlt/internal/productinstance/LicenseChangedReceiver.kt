/*
 * Refreshes the shared product core data when a license change broadcast arrives, but only once an
 * instance has been marked applied, so it skips publishing while a download is pending or has
 * failed.
 */
package com.lanretro.nlt.internal.productinstance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanretro.symlog.Logger

class LicenseChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.v("ProductCoreData", "Product instance model receives license changed notification")
        val model = ProductCoreModel.ProductInstanceStore(context)
        if (model.isApplied()) {
            ProductCoreModel.productCoreLiveData.value = model.loadProductCoreData()
        }
    }
}
