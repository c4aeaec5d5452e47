/*
 * On click, closes the register-purchase popup and then starts login or refresh from its activity,
 * tagging the call with a fixed source string.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class RegisterPurchaseClickListener implements View.OnClickListener {

    final RegisterPurchasePopupFragment fragment;

    RegisterPurchaseClickListener(RegisterPurchasePopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismissDialog();
        ServiceLocator.getInstance().createActionHub();
        ActionHub.startLoginOrRefresh(fragment.getActivity(), "#RegisterPurchase #InAppDialog");
    }
}
