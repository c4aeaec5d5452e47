/*
 * Feeds the fragment's product list into a RecyclerView, one ProductViewHolder per product. It
 * keeps no copy of the list: item count and binding read fragment.purchaseOptions on every call,
 * so the rows follow whatever that field holds when the view queries it.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mobilesecuritysdk.R;

final class PurchaseOptionsAdapter extends RecyclerView.Adapter {

    // Fragment that owns the purchase options shown in the list
    final PurchaseOptionsFragment fragment;

    PurchaseOptionsAdapter(PurchaseOptionsFragment fragment) {

        // Fill in instance fields supplied by the caller
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder creates only ProductViewHolder instances.
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        PurchaseOptions.Product product = fragment.purchaseOptions.getProducts().get(position);
        productHolder.bindProduct(product);
    }

    @Override
    public int getItemCount() {
        return fragment.purchaseOptions.getProducts().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View productView = layoutInflater.inflate(R.layout.purchase_option_item, parent, false);
        return new ProductViewHolder(this, productView);
    }
}
