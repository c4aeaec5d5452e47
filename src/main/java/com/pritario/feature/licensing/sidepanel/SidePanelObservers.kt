package com.pritario.feature.licensing.sidepanel

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanretro.nlt.License
import com.reliancejio.mobilesecurity.R

/*
 * Written from their caller, the side panel's licensing fragment: the signed-in
 * profile (name and e-mail; a tap opens its contextual menu, or the account page when the menu is
 * empty), the signed-out menu (the profile's entries shown in the panel itself) and the licence
 * line (expired, or the days left).
 */

/** The signed-in profile; hidden when there is none or the user is signed out. */
class ProfileObserver(private val fragment: LicensingFragment, private val view: View) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        val container = view.findViewById<View>(R.id.license_side_panel_profile)
        if (value == null || !value.loggedIn) {
            container.visibility = View.GONE
            container.setOnClickListener(null)
            return
        }
        container.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.license_side_panel_name).text = value.name
        view.findViewById<TextView>(R.id.license_side_panel_email).text = value.email
        container.setOnClickListener { anchor ->
            if (value.subMenuItems.isEmpty()) {
                value.openNgp(fragment)
            } else {
                val list = LinearLayout(anchor.context).apply { orientation = LinearLayout.VERTICAL }
                val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                val addItem = PopupItemLambda(fragment, PopupResolveAttribute(fragment), list, popup, list)
                value.subMenuItems.forEach { item -> addItem(item.title, R.attr.textAppearanceBody2) { item.action(this) } }
                popup.showAsDropDown(anchor)
            }
        }
    }
}

/** The profile's entries when signed out, which the panel lists itself. */
class MenuLiveData(viewModel: LicensingViewModel) : MediatorLiveData<List<SidePanelItem>>() {
    init {
        addSource(viewModel.profileLiveData) { profile ->
            value = if (profile == null || profile.loggedIn) emptyList() else profile.subMenuItems
        }
    }
}

class MenuObserver(private val fragment: LicensingFragment, private val view: View) : Observer<List<SidePanelItem>> {
    override fun onChanged(value: List<SidePanelItem>) {
        val menu = view.findViewById<LinearLayout>(R.id.license_side_panel_menu)
        menu.removeAllViews()
        value.forEach { item ->
            menu.addView(TextView(menu.context).apply {
                text = item.title
                setOnClickListener { item.action(fragment) }
            })
        }
    }
}

/** The licence line: expired, or the days left of a trial or subscription; none before activation. */
class LicenseMapper(private val viewModel: LicensingViewModel) : Function<License?, String> {
    override fun apply(license: License?): String {
        val resources = viewModel.context.resources
        return when (license?.productState) {
            License.ProductState.Expired, License.ProductState.Canceled,
            License.ProductState.Suspended, License.ProductState.Unavailable ->
                resources.getString(R.string.license_subscription_expired)
            License.ProductState.Trial, License.ProductState.Premium, License.ProductState.Freemium ->
                resources.getQuantityString(R.plurals.license_expires_in_days, license.state.status, license.state.status)
            else -> ""
        }
    }
}

class LicenseObserver(private val fragment: LicensingFragment, private val view: View) : Observer<String> {
    override fun onChanged(value: String) {
        view.findViewById<TextView>(R.id.license_side_panel_status).apply {
            text = value
            visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
