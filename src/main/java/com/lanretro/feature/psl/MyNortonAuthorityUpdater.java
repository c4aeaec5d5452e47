package com.lanretro.feature.psl;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.mynorton.AccountListener;
import com.lanretro.mynorton.PsnTokenModel;

/**
 * Hands the current license serial, login state and license token to MyNorton as its authority.
 */
final class MyNortonAuthorityUpdater {
    private final Context context;

    MyNortonAuthorityUpdater(Context context) {
        this.context = context;
    }

    /**
     * With no product serial MyNorton is signed out. Otherwise the account is loaded with
     * accountState 1 when logged in and 2 when not, and tokenType 2 (license token) or 0 when the
     * license has no token.
     */
    final void updateAuthority() {
        final LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        final AccountListener listener = ServiceLocator.createAccountListener();
        final String psn = licenseInfo.getProductSerial();
        if (TextUtils.isEmpty(psn)) {
            listener.onSignedOut(this.context);
            return;
        }
        final int accountState = ServiceLocator.getInstance().getLoginSession(this.context).getLoginState()
                == LoginState.LOGGED_IN ? 1 : 2;
        final String token = licenseInfo.getLicenseToken();
        final int tokenType = TextUtils.isEmpty(token) ? 0 : 2;
        listener.onAccountLoaded(this.context, new PsnTokenModel(psn, accountState, tokenType, token));
    }

    /**
     * Updates the authority only when the product serial or the product state changed.
     */
    final void onStateChanged(LicenseHelper oldLicense, ProductState.State oldState) {
        final LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        if (!TextUtils.equals(oldLicense.getProductSerial(), licenseInfo.getProductSerial())
                || oldState != ServiceLocator.createProductState().getState()) {
            this.updateAuthority();
        }
    }
}
