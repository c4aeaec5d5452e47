/*
 * Holds purchase options that Gson reads from JSON: a list of products and a list of integer
 * statuses, with lookups over the products and a choice of which product to offer. Products can be
 * found by id or by store purchase type. findPreferredProduct combines each product's active and
 * selected flags with the license info from ServiceLocator to pick one. Each Product also travels
 * between Android components as a Parcelable, writing and reading its fields in one fixed order,
 * and its nested merchandizing config is parcelled the same way.
 */
package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of purchase options. The products are read from the "content" field.
 */
class PurchaseOptions {
    /**
     * Starts as an empty list, so when the JSON has no content field the getters and loops below
     * still see a non-null list.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("content")
    private List<Product> products = new ArrayList<>();

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("detailedStatuses")
    private List<Integer> detailedStatuses = new ArrayList<>();

    @NonNull
    final List<Product> getProducts() {
        return products;
    }

    @NonNull
    final List<Integer> getDetailedStatuses() {
        return detailedStatuses;
    }

    final boolean hasProducts() {
        return !products.isEmpty();
    }

    /**
     * Stops at the first product whose active flag is set; an empty list gives false.
     */
    final boolean hasActiveProduct() {
        for (Product p : products) {
            if (p.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against the store code from getPurchaseTypeCode, so the argument must be "inapp" or
     * "subs" to match a known type, while "" matches products with an unknown or missing type. The
     * argument must not be null, since equals is called on it.
     */
    final List<String> getProductIdsForType(String purchaseType) {
        List<String> result = new ArrayList<>();
        for (Product product : products) {
            if (purchaseType.equals(product.getPurchaseTypeCode())) {
                result.add(product.getProductId());
            }
        }
        return result;
    }

    /**
     * Linear search that returns the first product with an equal id, or null when none matches;
     * sku must not be null.
     */
    final Product findProductById(String sku) {
        for (Product p : products) {
            if (sku.equals(p.getProductId())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns the product to offer, or null if a product is already active.
     */
    @Nullable
    final Product findPreferredProduct() {
        // An active product means nothing is offered.
        if (hasActiveProduct()) {
            return null;
        }

        // If any product is selected, the first product in the list is returned, whichever one was
        // selected; with products [A, B] and only B selected, A is returned.
        boolean next = false;
        for (Product product : products) {
            if (product.isSelected()) {
                next = true;
                break;
            }
        }

        if (next) {
            return products.get(0);
        }

        // Maps the current entitlement id to the SKU to offer.
        Map<String, String> productLookup = new HashMap<>();
        productLookup.put("21363492", "com.lanretro.nsdeluxe.annual");
        productLookup.put("21383749", "com.lanretro.mobilesecurity.3_user.renewable.annual");
        productLookup.put("21383750", "com.lanretro.mobilesecurity.3_user.renewable.monthly");
        // Looks up the current license's SKU name in the table above; an unmapped name gives null.
        String newSku = productLookup.get(ServiceLocator.getInstance().getLicenseInfo().getSkuName());
        // Falls back to the annual SKU when there is no mapping for the entitlement id.
        String fallbackAnnualSku = "com.lanretro.mobilesecurity.3_user.renewable.annual";
        // A provisional license also takes the fallback. The result is still null when the chosen
        // SKU is not among the products.
        return findProductById(newSku == null || ServiceLocator.getInstance().getLicenseInfo().isProvisionalSku()
                ? fallbackAnnualSku : newSku);
    }

    /**
     * Identity, seat and platform fields come from JSON; the selection, active and store fields
     * are set afterwards through setters and carry no Expose annotation, so they move only through
     * the parcel.
     */
    static class Product implements Parcelable {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("productId")
        private String productId = "";

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("productName")
        private String productName = "";

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("seatLimit")
        private int seatLimit;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("supportedPlatforms")
        private List<String> supportedPlatforms;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("purchaseType")
        private String purchaseType;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("merchandizingConfig")
        private MerchandizingConfig merchandizingConfig;

        private boolean selected;
        private boolean active;
        private String storeSku;
        private String storeUrl;
        private String storeTitle;

        Product() {} // dont delete -- for GSON

        /**
         * Reads fields in exactly the order writeToParcel writes them, so a field added to one
         * must be added at the same position in the other.
         */
        protected Product(Parcel in) {
            productId = in.readString();
            seatLimit = in.readInt();
            supportedPlatforms = in.createStringArrayList();
            productName = in.readString();
            purchaseType = in.readString();
            selected = in.readByte() != 0;
            active = in.readByte() != 0;
            storeSku = in.readString();
            storeUrl = in.readString();
            storeTitle = in.readString();
            merchandizingConfig = in.readParcelable(MerchandizingConfig.class.getClassLoader());
        }

        final String getProductId() {
            return productId;
        }

        final int getSeatLimit() {
            return seatLimit;
        }

        /**
         * Classifies the platform list: at least one mobile entry plus at least one desktop entry
         * gives "mp", anything else non-empty gives "mo". For example ["ANDROID", "WINDOWS"] gives
         * "mp", while ["MAC"] or ["IOS"] gives "mo".
         */
        final String getPlatformCode() {
            if (supportedPlatforms == null || supportedPlatforms.isEmpty()) {
                return "";
            }

            if ((supportedPlatforms.contains("ANDROID") || supportedPlatforms.contains("IOS")) && (supportedPlatforms.contains("MAC") || supportedPlatforms.contains("WINDOWS"))) {
                return "mp";
            } else {
                return "mo";
            }
        }

        final String getProductName() {
            return productName;
        }

        final void setProductId(String productId) {
            this.productId = productId;
        }

        final void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Maps the JSON purchase type to the store code; any other value, including null, gives
         * "".
         */
        final String getPurchaseTypeCode() {
            if ("CONSUMABLE".equals(purchaseType)) {
                return "inapp";
            } else if ("SUBSCRIPTION".equals(purchaseType)) {
                return "subs";
            }
            return "";
        }

        /**
         * Inverse of getPurchaseTypeCode, so "subs" becomes SUBSCRIPTION and reads back as "subs";
         * any other input is stored as "" and reads back as "".
         */
        final void setPurchaseTypeCode(String purchaseTypeCode) {
            if ("inapp".equals(purchaseTypeCode)) {
                this.purchaseType = "CONSUMABLE";
            } else if ("subs".equals(purchaseTypeCode)) {
                this.purchaseType = "SUBSCRIPTION";
            } else {
                this.purchaseType = "";
            }
        }

        /**
         * A product without a merchandizing config is never best value.
         */
        final boolean isBestValue() {
            return merchandizingConfig != null && merchandizingConfig.isBestValue();
        }

        /**
         * Only sets selected to true; nothing in this class clears it again.
         */
        final void select(boolean best) {
            this.selected = true;
        }

        final boolean isSelected() {
            return selected;
        }

        final void setActive(boolean active) {
            this.active = active;
        }

        final boolean isActive() {
            return active;
        }

        final String getStoreSku() {
            return storeSku;
        }

        final void setStoreSku(String storeSku) {
            this.storeSku = storeSku;
        }

        final String getStoreUrl() {
            return storeUrl;
        }

        final void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        final String getStoreTitle() {
            return storeTitle;
        }

        final void setStoreTitle(String storeTitle) {
            this.storeTitle = storeTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor. Booleans are
         * written as single bytes, 1 for true and 0 for false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeInt(seatLimit);
            dest.writeStringList(supportedPlatforms);
            dest.writeString(productName);
            dest.writeString(purchaseType);
            dest.writeByte((byte)(selected ? 1 : 0));
            dest.writeByte((byte)(active ? 1 : 0));
            dest.writeString(storeSku);
            dest.writeString(storeUrl);
            dest.writeString(storeTitle);
            // The nested config is written last, passing the same flags through.
            dest.writeParcelable(merchandizingConfig, flags);
        }

        /**
         * Parcel uses this static CREATOR field to rebuild Product instances.
         */
        public static final Creator<Product> CREATOR = new ProductCreator();

        /**
         * Carries the bestValue flag from the JSON merchandizingConfig object.
         */
        static class MerchandizingConfig implements Parcelable {
            @com.google.gson.annotations.Expose
            @com.google.gson.annotations.SerializedName("bestValue")
            private boolean bestValue;

            /**
             * Reads the single byte written by writeToParcel; any nonzero value counts as true.
             */
            MerchandizingConfig(Parcel in) {
                bestValue = in.readByte() != 0;
            }

            final boolean isBestValue() {
                return bestValue;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte)(bestValue ? 1 : 0));
            }

            public static final Creator<MerchandizingConfig> CREATOR = new MerchandizingConfigCreator();
        }
    }
}
