package com.lanretro.feature.management;

import java.io.Serializable;

/**
 * A live-update component as remote management reports it (written from its caller, the
 * management service): product id, name, version, language and sequence number.
 */
public class LuComponent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productId;
    private String productName;
    private String productVersion;
    private String language;
    private long sequenceNumber;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
