/*
 * After all data files download, marks the instance applied, saves upgrade state, reloads and
 * publishes core data through onLicenseChanged, schedules the update check, then calls the
 * caller's callback.
 */
package com.lanretro.nlt.internal.productinstance

import com.lanretro.symlog.Logger
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker

class ResumeSuccessCallback(private val model: ProductCoreModel, private val successCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        Logger.d("nlt", "Successfully downloaded all data files")
        model.productCoreRepository.setApplied(true)
        UpgradeChecker(model.context).saveUpgradeState()
        ProductCoreModel.onLicenseChanged(model.context)
        CheckDataFileUpdatedWorker.schedule(model.context)
        successCallback()
    }
}
