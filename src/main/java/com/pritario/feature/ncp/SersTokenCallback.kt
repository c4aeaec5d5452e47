/*
 * Adapts a SERS token listener to a plain callback, forwarding the token on success and an empty
 * string on failure.
 */
package com.pritario.feature.ncp

import common.account.sers.SersTokenProvider

class SersTokenCallback(
    private var callback: (String?) -> Unit
) : SersTokenProvider.TokenListener {

    override fun onFailure() {
        callback("")
    }

    override fun onToken(token: String) {
        callback(token)
    }
}
