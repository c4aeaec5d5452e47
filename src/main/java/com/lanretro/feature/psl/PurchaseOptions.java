package com.lanretro.feature.psl;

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
     * Both lists start empty, so the getters never return null unless the JSON sets the field to
     * null explicitly.
     */
    @com.google.gson.a.a
    @com.google.gson.a.c(a = "content")
    private List<PurchaseOptions$Product> products = new ArrayList<>();

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "detailedStatuses")
    private List<Integer> detailedStatuses = new ArrayList<>();

    @NonNull
    final List<PurchaseOptions$Product> getProducts() {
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
     * True as soon as one product is active; an empty list gives false.
     */
    final boolean hasActiveProduct() {
        for (PurchaseOptions$Product p : products) {
            if (p.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches against the store code ("inapp" or "subs"), not the raw purchase type. A null
     * purchaseType throws; no match gives an empty list.
     */
    final List<String> getProductIdsForType(String purchaseType) {
        List<String> result = new ArrayList<>();
        for (PurchaseOptions$Product product : products) {
            if (purchaseType.equals(product.getPurchaseTypeCode())) {
                result.add(product.getProductId());
            }
        }
        return result;
    }

    /**
     * Returns the first product whose id equals sku, or null. A null sku throws.
     */
    final PurchaseOptions$Product findProductById(String sku) {
        for (PurchaseOptions$Product p : products) {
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
    final PurchaseOptions$Product findPreferredProduct() {
        if (hasActiveProduct()) {
            return null;
        }

        // Any selected product means the first product in the list is returned, even when a
        // different product carries the selection.
        boolean next = false;
        for (PurchaseOptions$Product product : products) {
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
        // The entitlement id is read from the license info; an id with no entry gives a null SKU
        // here.
        String newSku = productLookup.get(ServiceLocator.getInstance().getLicenseInfo().getEntitlementId());
        // Falls back to the annual SKU when there is no mapping for the entitlement id.
        String fallbackAnnualSku = "com.lanretro.mobilesecurity.3_user.renewable.annual";
        // The fallback is used when no mapping exists or the license info asks for the default
        // SKU. Returns null if the chosen SKU is not in the products list.
        return findProductById(newSku == null || ServiceLocator.getInstance().getLicenseInfo().shouldUseDefaultSku()
                ? fallbackAnnualSku : newSku);
    }
}
