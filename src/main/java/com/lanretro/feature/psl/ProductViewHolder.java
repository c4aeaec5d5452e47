/*
 * Binds one purchase option to a list row. It fills the name and description from string resources
 * looked up by names built from the product name, and picks an icon from the platform code. It
 * works out the purchase button label from product and license state, and wires both buttons to
 * click listeners. The adapter creates the holder and calls bindProduct for each position; the
 * adapter's fragment supplies resources, context and fragment manager.
 */
package com.lanretro.feature.psl;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

/**
 * Displays the data for a {@link PurchaseOptions.Product}
 */
final class ProductViewHolder extends RecyclerView.ViewHolder {

    // Link to the adapter, used to reach the fragment's resources
    final PurchaseOptionsAdapter adapter;

    // These are the UI components the holder will link to
    private final TextView badgeView;
    private final TextView nameView;
    private final TextView descriptionView;
    private final ImageView iconView;
    private final Button purchaseButton;
    private final Button learnMoreButton;

    /**
     * From an identifier, get the associated string, from the context of the
     * underlying PurchaseOptionsFragment.
     *
     * @param resourceName E.g., in_app_... etc.
     * @param args Format arguments for the string resource.
     * @return String associated with identifier passed, or the empty string if no string is
     * found for the identifier.
     */
    private String getStringByName(String resourceName, Object... args) {
        // Stays empty when lookup fails: getIdentifier gives 0 for an unknown name, and
        // getString(0) throws Resources.NotFoundException, which is caught below.
        String returnString = "";
        try // to get the resource named, from the underlying package name
        {
            int resourceID = adapter.fragment.getResources().getIdentifier
                    (resourceName, "string", adapter.fragment.getContext().getPackageName());

            returnString = adapter.fragment.getContext().getString(resourceID, args);
        } catch (Resources.NotFoundException nfe) {
            SymLogger.warn("PurchaseOptionsFragment",
                    "getStringByName: resourceName=" + resourceName);
        }
        return returnString;
    }

    ProductViewHolder(PurchaseOptionsAdapter adapter, View itemView) {
        super(itemView);

        // Remember the links to the outside world
        this.adapter = adapter;

        // Snag the links to the actual UI widgets
        badgeView = itemView.findViewById(R.id.product_badge);
        nameView = itemView.findViewById(R.id.product_name);
        descriptionView = itemView.findViewById(R.id.product_description);
        iconView = itemView.findViewById(R.id.product_icon);
        purchaseButton = itemView.findViewById(R.id.purchase_button);
        learnMoreButton = itemView.findViewById(R.id.learn_more_button);
    }

    void bindProduct(PurchaseOptions.Product product) {
        badgeView.setVisibility(product.isBestValue() ? View.VISIBLE : View.GONE);

        // For a product named "Family Plan" this looks up in_app_product_name_family_plan and
        // passes the raw name as a format argument, so a missing resource leaves the name blank.
        nameView.setText(
                getStringByName("in_app_product_name_" +
                                product.getProductName().toLowerCase(Locale.US).replace(' ', '_'),
                                product.getProductName())
        );

        StringBuilder sb = new StringBuilder();
        sb.append("in_app_product_desc_");
        sb.append(product.getProductName().toLowerCase(Locale.US).replace(' ', '_'));
        String resourceName = sb.toString();
        int seatLimit = product.getSeatLimit();
        String description;
        // A seat limit of zero or below selects the resource with the _zero_seat suffix and no
        // arguments; otherwise the plural seats text, e.g. the form for 3 formatted with 3, fills
        // the description's argument.
        if (seatLimit <= 0) {
            description = getStringByName(resourceName + "_zero_seat");
        } else {
            Resources resources = adapter.fragment.getResources();
            String seatLimitStr = resources.
                    getQuantityString(R.plurals.in_app_product_seats, seatLimit, seatLimit);
            description = getStringByName(resourceName, seatLimitStr);
        }

        descriptionView.setText(description);

        // Show the icon if the product is not active
        iconView.setVisibility(product.isActive() ? View.GONE : View.VISIBLE);

        int icon;
        // Only the platform codes mo and mp have their own icons; any other code gets the default
        // icon.
        switch (product.getPlatformCode()) {
            case "mo":
                icon = R.drawable.ic_product_mo;
                break;

            case "mp":
                icon = R.drawable.ic_product_mp;
                break;

            default:
                icon = R.drawable.ic_product_default;
                break;
        }
        iconView.setImageResource(icon);

        LicenseHelper licenseHelper;
        boolean productActive = product.isActive();
        String purchaseButtonText;
        // Active products show a fixed label that depends only on whether the license is a
        // provisional SKU.
        if (productActive) {
            licenseHelper = ServiceLocator.getInstance().getLicenseInfo();
            purchaseButtonText = adapter.fragment.getContext().getString(
                (licenseHelper.isProvisionalSku() ?
                    R.string.in_app_button_best_value_exception :
                    R.string.in_app_button_active));
        } else {
            String storeSKU = product.getStoreSku();
            // With a store SKU, that SKU text is the format argument and getStoreUrl picks the
            // period: P1M gives the per-month label, while P1Y and any other value give the
            // per-year label.
            if (!TextUtils.isEmpty(storeSKU)) {
                String priceAsString = storeSKU;
                String purchaseDuration = product.getStoreUrl();

                if ("P1Y".equals(purchaseDuration)){
                    purchaseButtonText = adapter.fragment.getContext().getString(
                            R.string.in_app_button_price_per_year, priceAsString);
                } else if ("P1M".equals(purchaseDuration)) {
                    purchaseButtonText = adapter.fragment.getContext().getString(
                            R.string.in_app_button_price_per_month, priceAsString);
                } else {
                    purchaseButtonText = adapter.fragment.getContext().getString(
                            R.string.in_app_button_price_per_year, priceAsString);
                }
            } else {
                // Without a store SKU, buy now is shown only when the license is neither active
                // non-freemium nor registered; otherwise switch now is shown.
                purchaseButtonText =
                        adapter.fragment.getContext().getString(
                            (!ServiceLocator.getInstance()
                                    .getLicenseInfo()
                                    .isActiveNonFreemium() &&
                                    !ServiceLocator.getInstance().getLicenseInfo()
                                            .isRegistered() ?
                                        R.string.in_app_button_buy_now :
                                        R.string.in_app_button_switch_now));
            }
        }
        purchaseButton.setText(purchaseButtonText);
        // Listeners are replaced on every bind because holders are recycled across positions; this
        // ties the click to the product currently bound.
        purchaseButton.setOnClickListener(new PurchaseClickListener(this, product));

        // Set up the learn more button
        boolean inactive = !product.isActive();
        // Learn more appears only for inactive products, the same rule that shows the icon above.
        learnMoreButton.setVisibility(
                inactive ?
                    View.VISIBLE :
                    View.GONE);
        learnMoreButton.setText(R.string.in_app_button_learn_more);
        // The purchase label computed above is passed along to the learn-more dialog.
        learnMoreButton.setOnClickListener(new LearnMoreClickListener2(
                this,
                product,
                purchaseButtonText));

    } // end bindProduct(product)
}
