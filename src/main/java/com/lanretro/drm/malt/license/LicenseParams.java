package com.lanretro.drm.malt.license;

/**
 * Parameters provided by caller for license handling
 *
 */
public final class LicenseParams {
    /**
     * Plain mutable holder: setters store whatever is given, null included, with no validation, so
     * each field stays null until set.
     */
    private String vendorId;
    private String productId;
    private String skuX;
    private String skuMedia;
    private String authorizationPublicKey;
    private String templateBase;
    private String templateInput;

    /**
     * Build a log line for each parameter
     */
    public final void logFields() {
        // Builds one name=value string per field, in declaration order, including fields that are
        // still null.
        new StringBuilder("vendorId=").append(vendorId);
        new StringBuilder("productId=").append(productId);
        new StringBuilder("skuX=").append(skuX);
        new StringBuilder("skuMedia=").append(skuMedia);
        // The public key text is included as is, alongside the other fields.
        new StringBuilder("authorizationPublicKey=").append(authorizationPublicKey);
        new StringBuilder("templateBase=").append(templateBase);
        new StringBuilder("templateInput=").append(templateInput);
    }

    /**
     * @return the product version, held in the sku.m (skuMedia) parameter
     */
    public final String getProductVersion() {
        return skuMedia;
    }

    /**
     * @return the vendorId
     */
    public final String getVendorId() {
        return vendorId;
    }

    /**
     * @param vendorId The vendorId to set
     */
    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * @return the productId
     */
    public final String getProductId() {
        return productId;
    }

    /**
     * @param productId the productId to set
     */
    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the skuX
     */
    public final String getSkuX() {
        return skuX;
    }

    /**
     * @param skuX the skuX to set
     */
    public final void setSkuX(String skuX) {
        this.skuX = skuX;
    }

    /**
     * @return the skuMedia
     */
    public final String getSkuMedia() {
        return skuMedia;
    }

    /**
     * @param skuMedia the skuMedia to set
     */
    public final void setSkuMedia(String skuMedia) {
        this.skuMedia = skuMedia;
    }

    /**
     * @return the authorizationPublicKey
     */
    public final String getAuthorizationPublicKey() {
        return authorizationPublicKey;
    }

    /**
     * @param authorizationPublicKey The authorizationPublicKey to set
     */
    public final void setAuthorizationPublicKey(String authorizationPublicKey) {
        this.authorizationPublicKey = authorizationPublicKey;
    }

    /**
     * @return the templateBase
     */
    public final String getTemplateBase() {
        return templateBase;
    }

    /**
     * @param templateBase the templateBase to set
     */
    public final void setTemplateBase(String templateBase) {
        this.templateBase = templateBase;
    }

    /**
     * @return the templateInput
     */
    public final String getTemplateInput() {
        return templateInput;
    }

    /**
     * @param templateInput the templateInput to set
     */
    public final void setTemplateInput(String templateInput) {
        this.templateInput = templateInput;
    }
}
