package com.pritario.feature.licensing.prompt

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanretro.nlt.License
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.feature.licensing.LicensingInjector
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.feature.licensing.renewalMethod
import com.reliancejio.mobilesecurity.R

/**
 * Written from its callers: the expiring popup's content, from the product's licence
 * and the licensing feature's renewal method. Its buttons close the popup or open the paywall's
 * expiring screen (renew, or apply a subscription).
 */
class ExpiringPopupViewModel(private val context: Context) : ViewModel() {

    class ButtonData(val title: String, val action: (DialogFragment) -> Unit)

    class Content(
        val title: String,
        val description: String,
        val horizontalButtons: List<ButtonData>,
        val verticalButtons: List<ButtonData>
    )

    internal val license: LiveData<out License> =
        LicensingInjector.get(context).component.licenseLiveData

    internal val renewalMethod: LiveData<RenewalMethod>? =
        ((context.applicationContext as App).features
            .firstOrNull { it.featureId == "licensing" } as? LicensingFeature)?.let { renewalMethod(it) }

    /** The content for [license] and [method]; null when the popup has nothing to offer. */
    internal fun content(license: License?, method: RenewalMethod?): Content? {
        if (license == null || method == null || method == RenewalMethod.NONE) return null
        val description = context.resources.getQuantityString(
            R.plurals.license_expires_in_days, license.state.status, license.state.status
        )
        val close = ButtonData(context.getString(R.string.license_skip_for_now),
            if (method == RenewalMethod.RENEW) RenewalCloseAction else RestoreSkipForNowAction)
        return if (method == RenewalMethod.RENEW) {
            val renew = ButtonData(context.getString(R.string.license_renew_btn), RenewalRenewNowAction)
            Content(context.getString(R.string.license_subscription_expires), description, listOf(close, renew), emptyList())
        } else {
            val apply = ButtonData(context.getString(R.string.license_apply_license), RestoreApplySubscriptionAction)
            Content(context.getString(R.string.license_subscription_expires), description, emptyList(), listOf(apply, close))
        }
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ExpiringPopupViewModel(context.applicationContext) as T
    }
}

/** The popup's content, updated as the licence or the renewal method changes. */
class ExpiringPopupContent(viewModel: ExpiringPopupViewModel) : MediatorLiveData<ExpiringPopupViewModel.Content?>() {
    init {
        val update = Observer<Any?> {
            value = viewModel.content(viewModel.license.value, viewModel.renewalMethod?.value)
        }
        addSource(viewModel.license, update)
        viewModel.renewalMethod?.let { addSource(it, update) }
    }
}

/** Runs a button's action on the popup that shows it. */
class HorizontalButtonListener(
    private val buttonData: ExpiringPopupViewModel.ButtonData,
    private val observer: PopupContentObserver<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        buttonData.action(FragmentManager.findFragment<DialogFragment>(view))
    }
}

/** Runs a button's action on the popup that shows it. */
class VerticalButtonListener(
    private val buttonData: ExpiringPopupViewModel.ButtonData,
    private val observer: PopupContentObserver<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        buttonData.action(FragmentManager.findFragment<DialogFragment>(view))
    }
}
