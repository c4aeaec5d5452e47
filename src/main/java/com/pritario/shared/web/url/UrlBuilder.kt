package com.pritario.shared.web.url

import android.net.Uri

/** Written from its callers: the redirect links of the paywall and the about screen. */
object UrlBuilder {
    /** [url] with the app's package as its "product" parameter, as the policy links carry it. */
    fun build(url: String, packageName: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("product", packageName).build().toString()

    fun addQueryParam(url: String, packageName: String): String = build(url, packageName)
}
