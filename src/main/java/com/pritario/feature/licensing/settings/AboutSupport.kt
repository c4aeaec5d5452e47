package com.pritario.feature.licensing.settings

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingFeature
import com.reliancejio.mobilesecurity.R

/*
 * Written from their callers, the about screen and its view model.
 */

/** The licensing feature the app registered. */
internal fun App.licensingFeature(): LicensingFeature = features.first { it is LicensingFeature } as LicensingFeature

/** Opens [url] in the browser. */
internal fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** The about screen's links: the licence agreement, the privacy policy and the open-source licences. */
class AboutLinks(val viewModel: AboutViewModel) {
    val links: List<AboutViewModel.Link>
        get() {
            val context = viewModel.appContext
            return listOf(
                AboutViewModel.Link(context.getString(R.string.license_about_eula), AboutViewModel.SiteDirectoryCategory175Opener(this)),
                AboutViewModel.Link(context.getString(R.string.license_about_privacy_policy), AboutViewModel.SiteDirectoryCategory158Opener(this)),
                AboutViewModel.Link(context.getString(R.string.license_about_open_source), AboutViewModel.OpenSourceLicensesDialog)
            )
        }
}
