package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class PurchaseOptions$Product implements Parcelable {
    @com.google.gson.a.a
    @com.google.gson.a.c(a = "productId")
    private String productId = "";

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "productName")
    private String productName = "";

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "seatLimit")
    private int seatLimit;

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "supportedPlatforms")
    private List<String> supportedPlatforms;

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "purchaseType")
    private String purchaseType;

    @com.google.gson.a.a
    @com.google.gson.a.c(a = "merchandizingConfig")
    private PurchaseOptions$Product$MerchandizingConfig merchandizingConfig;

    /**
     * These fields carry no serialized-name annotation, so they are only filled by the setters or
     * by the parcel.
     */
    private boolean selected;
    private boolean active;
    private String storeSku;
    private String storeUrl;
    private String storeTitle;

    PurchaseOptions$Product() {} // dont delete -- for GSON

    /**
     * Fields are read in the same order writeToParcel writes them; adding or reordering a field
     * means changing both methods together.
     */
    protected PurchaseOptions$Product(Parcel in) {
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
        merchandizingConfig = in.readParcelable(PurchaseOptions$Product$MerchandizingConfig.class.getClassLoader());
    }

    final String getProductId() {
        return productId;
    }

    final int getSeatLimit() {
        return seatLimit;
    }

    /**
     * "mp" when a mobile platform (ANDROID or IOS) and a desktop platform (MAC or WINDOWS) are
     * both listed, e.g. ["ANDROID","WINDOWS"] gives "mp"; ["ANDROID","IOS"] gives "mo". A null or
     * empty list gives "".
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
     * Maps CONSUMABLE to "inapp" and SUBSCRIPTION to "subs"; any other or null type gives "".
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
     * Inverse of getPurchaseTypeCode; an unknown code stores "", which then reads back as "".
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
     * False when the config is absent.
     */
    final boolean isBestValue() {
        return merchandizingConfig != null && merchandizingConfig.isBestValue();
    }

    /**
     * The argument is ignored; the product is always marked selected and never unselected here.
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
        // The config may be null; the reading constructor uses the config class's loader to
        // restore it.
        dest.writeParcelable(merchandizingConfig, flags);
    }

    public static final Creator<PurchaseOptions$Product> CREATOR = new ProductCreator();
}
