package com.pritario.reportcard

import androidx.lifecycle.LifecycleOwner
import com.pritario.reportcard.internal.ReportCardImpl

/**
 * The report card: features register their card specs, hosts handle its actions, scrolling,
 * title layout and close requests.
 */
interface ReportCardFactory {
    fun registerCardSpec(cardId: String, getCardSpec: suspend (range: Int, force: Boolean) -> FeatureCardSpec)

    fun removeCardSpec(cardId: String)

    fun addCallToActionHandler(lifecycleOwner: LifecycleOwner, handleAction: (action: String) -> Unit)

    fun addScrollPositionHandler(lifecycleOwner: LifecycleOwner, handleScroll: (scroll: Double) -> Unit)

    fun addTitleDimensionHandler(
        lifecycleOwner: LifecycleOwner,
        handleTitleDimension: (Double, Double, Double, Double) -> Unit
    )

    fun addReportCardCloseHandler(lifecycleOwner: LifecycleOwner, handleClose: () -> Unit)

    fun setCloseButtonVisibility(showCloseButton: Boolean)

    companion object {
        /** The shared report card, created by [ReportCardInitializer]. */
        fun getInstance(): ReportCardFactory = ReportCardImpl.instance
    }
}
