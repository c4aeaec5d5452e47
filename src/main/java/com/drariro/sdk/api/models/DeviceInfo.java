/*
 * Gson model of what the server reports for a device: the license state, renewal and expiry,
 * forced profile install, the push token, a list of named on/off features and license attributes.
 * Equality, hashing and toString cover every field, so two instances parsed from the same payload
 * compare equal. The enums list known license attribute and billing provider names, but the
 * matching fields hold plain strings. Because of that, unknown values still deserialize, and
 * callers compare them by name.
 */
package com.drariro.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Device information, including the features available on the device and
 * license information.
 */

public class DeviceInfo {

    /**
     * Equality uses getClass, so an instance of a subclass is never equal to a plain Feature.
     * DeviceInfo uses instanceof instead.
     */
    public static class Feature {

        @SerializedName("feature_name")
        public String featureName;

        /**
         * A primitive, so it stays false when the JSON omits "state".
         */
        @SerializedName("state")
        public boolean state;

        public Feature() {
        }

        public String getFeatureName() {
            return featureName;
        }

        public boolean getState() {
            return state;
        }

        public void setFeatureName(String name) {
            this.featureName = name;
        }

        /**
         * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setState(Boolean state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            Feature feature = (Feature) o;

            if (state != feature.state) return false;

            // Null-safe name comparison: two null names count as equal, and a null never equals a
            // non-null name.
            return !(featureName != null ? !featureName.equals(feature.featureName) : feature.featureName != null);
        }

        @Override
        public int hashCode() {
            int result = featureName != null ? featureName.hashCode() : 0;
            // Combines the name hash with 1 or 0 for the state, matching the two fields equals
            // compares.
            result = 31 * result + (state ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Feature{" +
                    "featureName='" + featureName + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

    /**
     * autoBillingProvider is a String, so matching it against these constants goes through name()
     * or valueOf, and valueOf throws on an unlisted value.
     */
    public enum AutoBillingProvider {
        ESTORE_SERVICE,
        PLAY_STORE,
        APP_STORE,
        MS_STORE,
        SBT
    }

    /**
     * Entries of licenseAttributes are strings, so values the server sends outside this list are
     * kept rather than rejected.
     */
    public enum LicenseAttribute {
        CC_AUTH_FAIL,
        REQUEST_REGISTRATION,
        DISABLE_VPN,
        HIDE_SUB_WARNINGS,
        BILLING_UPDATE,
        CREDIT_CARD_ABOUT_TO_EXPIRE,
        BETTER_PRODUCT_EXISTS,
    }

    /**
     * A primitive long, so a missing JSON value leaves it at 0.
     */
    @SerializedName("refresh_interval")
    public long refreshInterval;

    @SerializedName("psn")
    public String psn;

    @SerializedName("account_id")
    public String accountId;

    @SerializedName("status")
    public boolean status;

    @SerializedName("auto_renewal")
    public boolean autoRenewal;

    @SerializedName("expiry_date")
    public String expiryDate;

    @SerializedName("access_state")
    public String accessState;

    @SerializedName("force_install_profile")
    public boolean forceInstallProfile;

    @SerializedName("force_install_time")
    public String forceInstallTime;

    @SerializedName("push_token")
    public String pushToken;

    /**
     * Compared with List.equals, which is order-sensitive and uses Feature.equals for each
     * element.
     */
    @SerializedName("features")
    public List<Feature> features;

    @SerializedName("license_attributes")
    public List<String> licenseAttributes;

    @SerializedName("auto_billing_provider")
    public String autoBillingProvider;

    @SerializedName("manifest")
    public String manifest;

    public DeviceInfo() {
    }

    /**
     * equals and hashCode each cover the same 14 fields, so a new field must be added to both to
     * keep equal objects hashing alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceInfo)) return false;

        DeviceInfo that = (DeviceInfo) o;

        if (refreshInterval != that.refreshInterval) return false;
        if (status != that.status) return false;
        if (autoRenewal != that.autoRenewal) return false;
        if (forceInstallProfile != that.forceInstallProfile) return false;
        if (psn != null ? !psn.equals(that.psn) : that.psn != null) return false;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (expiryDate != null ? !expiryDate.equals(that.expiryDate) : that.expiryDate != null)
            return false;
        if (accessState != null ? !accessState.equals(that.accessState) : that.accessState != null)
            return false;
        if (forceInstallTime != null ? !forceInstallTime.equals(that.forceInstallTime) : that.forceInstallTime != null)
            return false;
        if (pushToken != null ? !pushToken.equals(that.pushToken) : that.pushToken != null)
            return false;
        // Lists holding the same features in a different order are not equal.
        if (features != null ? !features.equals(that.features) : that.features != null)
            return false;
        if (licenseAttributes != null ? !licenseAttributes.equals(that.licenseAttributes) : that.licenseAttributes != null)
            return false;
        if (autoBillingProvider != null ? !autoBillingProvider.equals(that.autoBillingProvider) : that.autoBillingProvider != null)
            return false;
        return !(manifest != null ? !manifest.equals(that.manifest) : that.manifest != null);

    }

    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its high and low halves: for 2^32 + 5 the halves
        // are 1 and 5, giving 4.
        int result = (int) (refreshInterval ^ (refreshInterval >>> 32));
        result = 31 * result + (psn != null ? psn.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (status ? 1 : 0);
        result = 31 * result + (autoRenewal ? 1 : 0);
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 31 * result + (accessState != null ? accessState.hashCode() : 0);
        result = 31 * result + (forceInstallProfile ? 1 : 0);
        result = 31 * result + (forceInstallTime != null ? forceInstallTime.hashCode() : 0);
        result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
        result = 31 * result + (features != null ? features.hashCode() : 0);
        result = 31 * result + (licenseAttributes != null ? licenseAttributes.hashCode() : 0);
        result = 31 * result + (autoBillingProvider != null ? autoBillingProvider.hashCode() : 0);
        result = 31 * result + (manifest != null ? manifest.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "refreshInterval=" + refreshInterval +
                ", psn='" + psn + '\'' +
                ", accountId='" + accountId + '\'' +
                ", status=" + status +
                ", autoRenewal=" + autoRenewal +
                ", expiryDate='" + expiryDate + '\'' +
                ", accessState='" + accessState + '\'' +
                ", forceInstallProfile=" + forceInstallProfile +
                ", forceInstallTime='" + forceInstallTime + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", features=" + features +
                ", attributes=" + licenseAttributes +
                ", autoBillingProvider=" + autoBillingProvider +
                ", manifest='" + manifest + '\'' +
                '}';
    }

    /**
     * With SOURCE retention the annotation type is dropped from class files, but its members are
     * implicitly public static final String constants that callers can use as setting keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingKeys {
        String dataCompression = "data_compression";
        String adTrackerBlocking = "ad_tracker_blocking";
        String wifiOnly = "wifi_only";
    }
}
