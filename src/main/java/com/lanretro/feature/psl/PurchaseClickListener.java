package com.lanretro.feature.psl;

import android.view.View;

/**
 * When purchase button clicked, start purchasing
 */
final class PurchaseClickListener implements View.OnClickListener {

    // Link to the product holder, and the product to purchase
    final ProductViewHolder holder;
    final PurchaseOptions.Product product;

    PurchaseClickListener(ProductViewHolder holder, PurchaseOptions.Product product) {

        // Remember fields passed to the constructor
        this.holder = holder;
        this.product = product;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        ServiceLocator.createInAppPurchase(holder.adapter.fragment.getContext()).startPurchase(holder.adapter.fragment.getActivity(), product, holder.adapter.fragment.getTouchPoint());
    }
}
