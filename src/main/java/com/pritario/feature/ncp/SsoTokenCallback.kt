/*
 * Adapts an OIDC refresh listener to a string callback: success and failure pass an empty string,
 * while onError passes its token.
 */
package com.pritario.feature.ncp

import com.lanretro.oidc.OidcTokens

class SsoTokenCallback(
    private var callback: (String?) -> Unit
) : OidcTokens.RefreshListener {

    override fun onFailure() {
        callback("")
    }

    override fun onSuccess() {
        callback("")
    }

    override fun onError(token: String) {
        callback(token)
    }

}
