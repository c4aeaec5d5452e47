/*
 * Shows a help page in a WebView, with a progress bar and an error view. onCreate registers the
 * back-press callback, which starts disabled. onViewCreated binds the views, installs the web and
 * chrome clients, locks down settings and clears the cache. It then waits for the first license
 * value from the activity-scoped dashboard view model and loads the page with locale and vendor
 * parameters. Each finished page re-decides whether system back walks the WebView history or goes
 * to the activity.
 */
package com.pritario.n360

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.pritario.n360.home.MainDashboardViewModel
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import com.lanretro.symlog.Logger
import java.util.Locale

class HelpFragment : Fragment() {
    private val webViewClient = WebViewClient()

    lateinit var webView : WebView
    lateinit var progressBar : ProgressBar
    lateinit var errorLayout : View

    // Shows the error layout instead of the page for host lookup, connect and timeout failures.
    @VisibleForTesting
    fun handleLoadError (errorCode: Int) {
        if(errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
            webView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tying the callback to this fragment removes it when the fragment is destroyed; while it
        // is disabled, back presses reach the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onDestroy() {

        super.onDestroy()
        webView.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        webView = root.findViewById<WebView>(R.id.inapp_webview)
        progressBar = root.findViewById<ProgressBar>(R.id.inapp_progressbar)
        errorLayout = root.findViewById<View>(R.id.layout_connection_error)
        // onPageFinished reads this visibility to tell a failed load from a good one, so it must
        // start hidden.
        errorLayout.visibility = View.GONE

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                // After a host lookup failure, handleLoadError has already made errorLayout
                // VISIBLE. The WebView then stays hidden and back is handed to the activity.
                if(errorLayout.visibility != View.VISIBLE) {
                    view?.visibility = View.VISIBLE
                    // On the first page canGoBack is false, so back leaves the fragment; after
                    // following a link it is true and back steps through history.
                    backPressCallback.isEnabled = webView.canGoBack()
                } else {
                    backPressCallback.isEnabled = false
                }

            }

            // Older form of the error callback, taking a raw error code.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Logger.e("Help", "WebView Error: $errorCode, $description - $failingUrl")
                handleLoadError(errorCode)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Delegates to the plain WebViewClient field, whose default returns null, so every
            // request is loaded by the WebView itself.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? = webViewClient.shouldInterceptRequest(view, request)

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Logger.e("Help", "WebView Error: ${error?.errorCode}, ${error?.description} - ${request?.url}")
                // When error is null there is no code, and the page stays as it is.
                error?.errorCode?.let { handleLoadError(it) }
                super.onReceivedError(view, request, error)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // WebView reports progress from 0 to 100, which drives the bar directly.
                progressBar.progress = newProgress
            }
        }
        val settings = webView.settings
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true

        // File access is switched off in three ways so pages cannot read local files through file
        // URLs.
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Scoped to the activity, so this is the same view model instance other fragments of the
        // activity use.
        val mainDashboardViewModel by activityViewModels<MainDashboardViewModel>()

        // Passing true also clears disk files, so the help page is fetched fresh.
        webView.clearCache(true)

        val license = mainDashboardViewModel.license
        license.observe(viewLifecycleOwner, object : Observer<License?> {
            override fun onChanged(value: License?) {
                // The observer removes itself before the null check. A first value of null
                // therefore loads nothing, and later licenses are never seen.
                license.removeObserver(this)
                if(null != value) {
                    // The page URL gets language and country from the default locale, so en_US
                    // gives lg=en and ct=US. It also carries fixed product, version and os values,
                    // and the license vendor's id and region.
                    webView.loadUrl(
                        Uri.parse("https://support-links.example/932743328/?ssdcat=492")
                            .buildUpon()
                            .appendQueryParameter("lg", Locale.getDefault().language)
                            .appendQueryParameter("ct", Locale.getDefault().country)
                            .appendQueryParameter("product", "n360-mobile")
                            .appendQueryParameter("version", "5.0")
                            .appendQueryParameter("os", "android")
                            .appendQueryParameter("partnerid", value.vendor.id)
                            .appendQueryParameter("puid", value.vendor.region)
                            .toString()
                    )
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Navigates back within the web view's history while enabled.
    val backPressCallback = BackPressCallback(false)
    /**
     * After goBack, the next onPageFinished recomputes isEnabled. Once the first page is reached
     * again, back goes to the activity.
     */
    inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            if(webView.canGoBack()) {
                webView.goBack()
            }
        }
    }
}
