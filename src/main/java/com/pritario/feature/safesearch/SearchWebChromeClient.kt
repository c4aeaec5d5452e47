package com.pritario.feature.safesearch

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.reliancejio.mobilesecurity.R

/**
 * Shows the loading progress of the result page.
 */
class SearchWebChromeClient(private val fragment: SearchFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressBar = fragment.view?.findViewById<ProgressBar>(R.id.progressBar) ?: return
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
