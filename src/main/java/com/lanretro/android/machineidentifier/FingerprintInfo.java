/*
 * Holds one fingerprint entry made of a type, a string value and an integer status, which Gson
 * serializes under the constant field names. Status starts at 1, and setValue overwrites it with 0
 * for a non-null value or 2 for null. A later setStatus call overrides that, so call order
 * matters.
 */
package com.lanretro.android.machineidentifier;

import com.google.gson.annotations.SerializedName;

final class FingerprintInfo {
    private final static String PROP_TYPE = "72C1296E-ED1C-4F04-B3FF-49A0A071BB44";
    private final static String PROP_VALUE = "2AADA20F-F576-4246-9977-F33F1AE945C2";
    private final static String PROP_STATUS = "3F3AD144-3B94-47EB-8645-01E452FE1E6B";

    @SerializedName(PROP_TYPE)
    private Type type;
    @SerializedName(PROP_VALUE)
    private String value;
    @SerializedName(PROP_STATUS)
    private int status;

    public FingerprintInfo() {
        this(Type.UNDEFINED);
    }
    
    public FingerprintInfo(Type type) {
        this.type = type;
        this.value = null;
        this.status = 1;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public FingerprintInfo setValue(String value) {
        this.value = value;
        this.status = (this.value != null) ? 0
                : 2;
        return this;
    }

    public FingerprintInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * An empty string counts as no value here, yet setValue("") still sets status 0.
     */
    public boolean hasValue() {
        return this.value != null && this.value.length() > 0;
    }
    
    @Override
    public String toString() {
        return (this.type + "[" + this.value + "]" + this.status);
    }
}
