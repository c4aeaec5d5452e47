package com.lanretro.feature.psl;

import android.view.View;

/**
 * When learn more button clicked, display LearnMoreDialogFragment
 */
final class LearnMoreClickListener2 implements View.OnClickListener {

    // The links are the product holder, the actual product, and the product purchase button text
    final ProductViewHolder holder;
    final PurchaseOptions.Product product;
    final String buttonText;

    LearnMoreClickListener2(
            ProductViewHolder holder,
            PurchaseOptions.Product product,
            String buttonText) {

        // Copy items passed in
        this.holder = holder;
        this.product = product;
        this.buttonText = buttonText;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        PurchaseOptionsFragment$LearnMoreDialogFragment
                .newInstance(holder.adapter.fragment, product, buttonText)
                    .show(holder.adapter.fragment.getFragmentManager(),
                            "LearnMoreDialogFragment");
    }
}
