/*
 * Listens for broadcasts and clears the cached purchase options when the app's own package has
 * been replaced by an update. On each receive, the validator field is filled from the component
 * returned by RequestQueueProvider before it is used.
 */
package com.pritario.licenseprovider.paywall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import com.lanretro.symlog.Logger
import com.app.license.paywall.RequestQueueProvider
import shared.mobile.license.paywall.catalog.domain.validator.ProductValidator
import shared.mobile.license.paywall.di.component.AppComponentImpl

class PackageUpdateReciever : BroadcastReceiver() {

    @Inject lateinit var productValidator: ProductValidator

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("PackageUpdateReciever", " Inside onRecieve ")
        // Both arguments are nullable in this override. If either is missing, the receiver returns
        // before it touches the component.
        if(context == null || intent == null) return
        Logger.debug("PackageUpdateReciever", " Intent recieved with action" + intent.action)
        // The provider's instance must be an AppComponentImpl; any other type makes this cast
        // throw ClassCastException.
        productValidator = (RequestQueueProvider.getInstance(context) as AppComponentImpl).productValidatorProvider.get()
        // Any other action is only logged, and the cache is left intact.
        if(intent.action == Intent.ACTION_MY_PACKAGE_REPLACED)
        {
            Logger.debug("PackageUpdateReciever", " Invalidate Cache ")
            productValidator.purchaseOptionsRepository.invalidate()
        }
    }

    companion object
}
