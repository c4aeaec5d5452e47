/*
 * Backs an about screen with live data: version and serial lines from an injected licence source,
 * the links from AboutLinks, and a co-branding logo loaded with a private Picasso instance. The
 * injector fills licenseLiveData in the second init block, and the lazy properties read their
 * sources only on first access. The logo observer cancels any pending load before starting another
 * and keeps the target in a field, and onCleared cancels it and shuts Picasso down. Nested
 * function objects supply link actions and the factory that builds this model.
 */
package com.pritario.feature.licensing.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingInjector
import com.pritario.feature.licensing.aboutCobrandingLogoUri
import com.pritario.shared.web.url.UrlBuilder
import com.reliancejio.mobilesecurity.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.lanretro.nlt.License
import javax.inject.Inject
import javax.inject.Provider

@SuppressLint("StaticFieldLeak")
class AboutViewModel(context: Context) : ViewModel() {
    @Inject
    lateinit var licenseLiveData: Provider<LiveData<out License>>
    /**
     * Target of the latest logo request, kept so that the next URI or onCleared can cancel it.
     */
    private var logoTarget: Target? = null
    /**
     * Whatever context the constructor got; AboutViewModelFactory passes the application context.
     */
    internal val appContext = context
    private var picasso: Picasso

    init {
        picasso = Picasso.Builder(context).build()
    }

    /**
     * Written from the about screen: its lines, as (label, value): the app's version and
     * the licence's product serial.
     */
    val subtitles: LiveData<List<Pair<Int, String>>> by lazy {
        // Rebuilt on each licence emission; a null licence or payment gives an empty serial, so
        // the list always has two rows.
        Transformations.map(licenseLiveData.get()) { license ->
            listOf(
                R.string.license_about_version to AppVersionProvider(this)(),
                R.string.license_about_product_serial to (license?.payment?.brand ?: "")
            )
        }
    }

    /** Written from the about screen: its links. */
    val links: LiveData<List<Link>> by lazy { MutableLiveData(AboutLinks(this).links) }

    val cobrandingLogo by lazy {
        class LogoObserver(
            private val liveData: MediatorLiveData<Drawable>
        ) : Observer<Uri?> {
            override fun onChanged(uri: Uri?) {
                // Cancelling first stops a late bitmap for an older URI from overwriting the logo
                // for the newer one.
                logoTarget?.let { picasso.cancelRequest(it) }
                if (uri == null) {
                    // A null URI clears the logo rather than keeping the previous one.
                    liveData.value = null
                } else {
                    // Publishes the downloaded logo through the observed live data.
                    logoTarget = object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            liveData.value = BitmapDrawable(appContext.resources, bitmap)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            // A failed download clears the logo instead of leaving a stale one.
                            liveData.value = null
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }
                    picasso.load(uri).into(logoTarget!!)
                }
            }
        }
        val liveData: MediatorLiveData<Drawable> = MediatorLiveData()
        // Assumes the application class is App; any other class makes this cast throw.
        val feature = (appContext.applicationContext as App).licensingFeature()
        val map = feature.aboutCobrandingLogoUri()
        // MediatorLiveData follows the URI source only while the logo itself has active observers.
        liveData.addSource(map, LogoObserver(liveData))
        liveData
    }

    init {
        // Runs after the property initializers above, which are lazy, so licenseLiveData is set
        // before subtitles can read it.
        LicensingInjector.get(context).component.inject(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the pending target before shutdown, so no callback writes to live data after
        // clearing.
        logoTarget?.let { picasso.cancelRequest(it) }
        picasso.shutdown()
    }

    // Reads the installed version name of the app, empty when it has none.
    class AppVersionProvider(private val viewModel: AboutViewModel) : () -> String {
        override fun invoke(): String {
            val context = viewModel.appContext
            // getPackageInfo with flag 0 reads the own package; a null versionName becomes an
            // empty string.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
                ?: ""
        }
    }

    data class Link(val text: String, val onClicked: (Fragment) -> Unit)

    class SupportUrlOpener(private val url: String) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            fragment.openUrl(url = url)
        }
    }

    /**
     * The builder is read only at click time, so anything appended before the click is in the URL.
     */
    class BuiltSupportUrlOpener(private val urlBuilder: StringBuilder) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            fragment.openUrl(url = urlBuilder.toString())
        }
    }

    object OpenSourceLicensesDialog : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            val dialog = AboutDialogFragment()
            dialog.arguments = bundleOf(
                "layout_id" to R.layout.license_dialog_open_source_licenses
            )
            // Shown through the child fragment manager, so the dialog belongs to the calling
            // fragment.
            dialog.show(fragment.childFragmentManager.beginTransaction(), "AboutDialog")
        }
    }

    class SiteDirectoryCategory175Opener(private val links: AboutLinks) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            // UrlBuilder combines the base URL with this app's package name.
            fragment.openUrl(url = UrlBuilder.build(
                "https://sitedirector.example/932743328/?ssdcat=175",
                links.viewModel.appContext.packageName
            ))
        }
    }

    class SiteDirectoryCategory158Opener(private val links: AboutLinks) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            fragment.openUrl(url = UrlBuilder.build(
                "https://sitedirector.example/932743328/?ssdcat=158",
                links.viewModel.appContext.packageName
            ))
        }
    }

    @Suppress("UNCHECKED_CAST")
    class AboutViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns an AboutViewModel, so asking for another type
         * fails at the caller's cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AboutViewModel(context.applicationContext) as T
    }
}
