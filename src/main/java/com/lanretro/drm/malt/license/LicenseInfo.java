package com.lanretro.drm.malt.license;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanretro.crypto.t8.T8;
import com.lanretro.drm.malt.protocol.Response;
import com.lanretro.symlog.SymLogger;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

/**
 * LicenseInfo wraps the {@code Response} object and adds the ability to perform some data check.
 *
 * LicenseInfo 封装了 Response 对象并增加了执行一些检查的能力。
 */

public final class LicenseInfo {

    /**
     * Returns the attributes that describe the state of the license.
     *
     * 返回描述许可证状态的属性。
     */
    public HashSet<Attributes> getAttributes() {
        return attributes;
    }

    /**
     * The license is fully enabled.
     * 许可证完全启用
     */
    public boolean isActive() {
        return attributes.contains(Attributes.ACTIVE);
    }

    /**
     * The license validity period has expired.
     * 许可证有效期已过。
     */
    public boolean isValidityExpired() {
        return attributes.contains(Attributes.VALIDITY_EXPIRED);
    }

    /**
     * The license is in the post-activation grace period.
     * 许可证处于激活后宽限期。
     */
    public boolean isPostActivationGrace() {
        return attributes.contains(Attributes.POST_ACTIVATION_GRACE);
    }

    /**
     * The license has been killed.
     * 许可证已被终止。
     */
    public boolean isKilled() {
        return attributes.contains(Attributes.KILLED);
    }

    /**
     * Returns if the license is expired.
     * 返回许可证是否过期
     */
    public boolean isExpired() {
        return attributes.contains(Attributes.EXPIRED);
    }

    /**
     * Returns the time of activation.
     * 返回激活时间
     */
    public long getActivationTime() {
        return activationTime;
    }

    /**
     * Sets the time of activation.
     * 设置激活时间
     */
    void setActivationTime(final long activationTime) {
        this.activationTime = activationTime;
    }

    /**
     * Returns the time remaining for the subscription, expressed in days.
     * Returns 0 if the subscription-validity feature is not enabled.
     * 返回剩余的订阅期限，以天为单位。
     * 如果未启用订阅有效性功能，则返回 0。
     */
    public long getSubscriptionRemainingDays() {
        // When LO.30 is missing, non-numeric or 0, the stored seconds are ignored and 0 is
        // reported.
        if (!isFeatureEnabled(SAS_FEATURE_LO_30)) {
            return 0;
        }
        // Rounds up, so any part of a day counts: 86401 seconds gives 2 days, 1 second gives 1,
        // and 0 gives 0.
        return (long) Math.ceil(subscriptionRemainingSeconds / 86400.0);
    }

    /**
     * Returns the time remaining for the subscription, expressed in seconds.
     * Returns 0 if the subscription-validity feature is not enabled.
     */
    public long getSubscriptionRemainingSeconds() {
        if (!isFeatureEnabled(SAS_FEATURE_LO_30)) {
            return 0;
        }
        return subscriptionRemainingSeconds;
    }

    /**
     * Sets the subscription time remaining.
     */
    void setSubscriptionRemainingSeconds(final long subscriptionRemainingSeconds) {
        this.subscriptionRemainingSeconds = subscriptionRemainingSeconds;
    }

    /**
     * Sets the vendor ID.
     */
    void setVendorId(final String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Sets the product ID.
     */
    void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * Sets the SKU code.
     */
    void setSkuCode(final String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * Sets the SKU media.
     */
    void setSkuMedia(final String skuMedia) {
        this.skuMedia = skuMedia;
    }

    /**
     * Returns the end point ID.
     */
    public String getEndPointId() {
        return endPointId;
    }

    /**
     * Sets the end point ID.
     */
    void setEndPointId(final String endPointId) {
        this.endPointId = endPointId;
        SymLogger.debug(TAG, "ENDPOINT ID = " + this.endPointId);
    }

    /**
     * Sets the activation ID.
     */
    void setActivationId(final String activationId) {
        this.activationId = activationId;
    }

    /**
     * Returns the SAS response of this license info object.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * Sets the SAS response.
     */
    void setResponse(final Response response) {
        this.response = response;
    }

    /**
     * Returns the license validity remaining, expressed in days.
     */
    public long getLicenseValidityDays() {
        // Rounds up to whole days: 172800 seconds gives 2, 172801 gives 3. A negative value rounds
        // toward zero, so -3600 gives 0.
        return (long) Math.ceil(licenseValiditySeconds / 86400.0);
    }

    /**
     * Returns the license validity remaining, expressed in seconds.
     */
    public long getLicenseValiditySeconds() {
        return licenseValiditySeconds;
    }

    /**
     * Sets the license validity remaining, expressed in seconds.
     */
    void setLicenseValiditySeconds(long licenseValiditySeconds) {
        this.licenseValiditySeconds = licenseValiditySeconds;
    }

    /**
     * Returns the last time of modification.
     */
    public long getLastWriteTime() {
        return lastWriteTime;
    }

    /**
     * Sets the last modified time.
     */
    void setLastWriteTime(final long lastWriteTime) {
        this.lastWriteTime = lastWriteTime;
    }

    /**
     * Logging debugging info
     * 记录调试信息
     */
    public void logDebugInfo(String msg) {
        SymLogger.debug(TAG, "LicenseInfo: " + msg);
        SymLogger.debug(TAG, "CurrentTime=" + System.currentTimeMillis() / 1000);
        SymLogger.debug(TAG, "attributes=" + attributes);
        SymLogger.debug(TAG, "lastWriteTime=" + lastWriteTime);
        SymLogger.debug(TAG, "subscriptionRemainingDays=" + subscriptionRemainingSeconds
                + " " + getSubscriptionRemainingDays());
        SymLogger.debug(TAG, "licenseValidityRemainingDays=" + licenseValiditySeconds
                + " " + getLicenseValidityDays());
        // getDataValueAsLong yields -1 when STATUS is absent or non-numeric, so -1 is what shows
        // in the log then.
        SymLogger.debug(TAG, "sasStatus=" + (int) getDataValueAsLong("STATUS"));
        SymLogger.debug(TAG, "sasFlags=" + getSasFlags());
        SymLogger.debug(TAG, "lcFlags=" + LcFlag.getFrom(getDataValueAsLong("LCFLAGS")));
        SymLogger.debug(TAG, "subscriptionValidityEnabled=" + isFeatureEnabled("LO.30"));
        if (getPurchaseUpdateDate() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            SymLogger.debug(TAG, "PUDATE=" + simpleDateFormat.format(getPurchaseUpdateDate()));
        } else {
            SymLogger.debug(TAG, "PUDATE=null");
        }
        // Of the following values only vendorId is logged.
        new StringBuilder("activationKey=").append(getRawValue("ACTIVATIONKEY"));
        SymLogger.debug(TAG, "vendorId=" + vendorId);
        new StringBuilder("productId=").append(productId);
        new StringBuilder("skuX=").append(skuCode);
        new StringBuilder("skuProduct=").append(getRawValue("VSKUp"));
        new StringBuilder("skuFamily=").append(getRawValue("VSKUF"));
        new StringBuilder("skuMedia=").append(skuMedia);
        new StringBuilder("productSerial=").append(getRawValue("PRODUCTSERIAL"));
        new StringBuilder("seatCount=").append(getDataValueAsLong("SEATCOUNT"));
        new StringBuilder("endPointId=").append(endPointId);
        new StringBuilder("transactionId=").append(getRawValue("TRANS"));
    }

    /**
     * Returns the legacy SAS response of the license info object
     */
    @Deprecated
    Response getLegacyResponse() {
        return legacyResponse;
    }

    @Deprecated
    void clearLegacyResponse(final Response response) {
        this.legacyResponse = null;
    }

    /**
     * Returns the SAS flags from the T8 token of the response, or 0 if there is no token.
     */
    public long getSasFlags() {
        // Throws if response is null; both constructors set it, though Gson may set it to null
        // when the JSON holds an explicit null.
        T8 n2oToken = response.getN2o();
        if (n2oToken == null) {
            return 0;
        }
        // Element k of the T8 token holds the SAS flag bits tested by hasSuppressSubexpireGrace.
        return n2oToken.getElement(T8.Element.k);
    }

    /**
     * Get the PUDATE from the response
     */
    private Date getPurchaseUpdateDate() {
        String value = getRawValue("PUDATE");
        // The raw PUDATE value may be null when the field is absent; logDebugInfo handles a null
        // Date result.
        return LicenseUtil.parsePaidUntil(value);
    }

    /**
     * Get the string value of a named value from a license response or command reply.
     */
    private String getRawValue(final String name) {
        return response.getValue(name);
    }

    /**
     * Returns the value of the named data field as a long, only if the value is a string containing a numeric value.
     *
     * Returns -1 if the data field is not found or has a non-numeric value.
     */
    /**
     * Returns the license's LC flags.
     */
    public EnumSet<LcFlag> getLcFlags() {
        return LcFlag.getFrom(getDataValueAsLong("LCFLAGS"));
    }

    public long getDataValueAsLong(final String name) {
        String value = getRawValue(name);
        if (value == null) {
            return -1;
        }
        try {
            // Parsed as int, so a numeric text outside the int range throws and yields -1 just
            // like text that is not a number.
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            SymLogger.error(TAG, "NumberFormatException: getDataValueAsLong name=" + name + " value=" + value);
        }
        return -1;
    }

    /**
     * Returns the string value of the named data field as-is.
     *
     * Returns null if the data field is not found.
     */
    public String getDataValue(final String name) {
        return getRawValue(name);
    }

    /**
     * Checks if a feature is enabled: its value is present, numeric and not 0.
     */
    public boolean isFeatureEnabled(final String name) {
        long value = getDataValueAsLong(name);
        // -1 covers both an absent and a non-numeric value, so a stored "-1" also counts as
        // disabled.
        return -1 != value && 0 != value;
    }

    /**
     * Merges the values, return code and days remaining of the given response into this one's response,
     * or takes the given response when there is none.
     */
    void mergeResponse(final Response properties) {
        // A null argument is rejected rather than treated as "nothing to merge".
        if (properties == null) {
            throw new IllegalArgumentException();
        }
        // With no current response, the given one is adopted by reference, so later merges change
        // the caller's object too.
        if (null == this.response) {
            this.response = properties;
            return;
        }
        // Values from the given response overwrite same-named ones here; names present only here
        // are kept.
        this.response.getValues().putAll(properties.getValues());
        this.response.setReturnCode(properties.getReturnCode());
        // The days value is narrowed to int here.
        this.response.setDaysRemaining((int)properties.getDaysRemaining());
    }

    private static final String SAS_FEATURE_LO_30 = "LO.30"; //Subscription Validity

    /**
     * Checks if logins should be suppressed from extending the initial SUBEXPIRE grace.
     */
    boolean hasSuppressSubexpireGrace() {
        // True only when every bit of SUPPRESS_SUBEXPIRE_GRACE is set in the SAS flags; with no T8
        // token the flags are 0 and this is false.
        return (getSasFlags() &
            Response.SasFlags.SUPPRESS_SUBEXPIRE_GRACE.getValue()) ==
            Response.SasFlags.SUPPRESS_SUBEXPIRE_GRACE.getValue();
    }

    /**
     * Returns whether if a user has activated a license.
     */
    public boolean isActivated() {
        // Any state other than NOT_ACTIVATED counts; a fresh instance starts with NOT_ACTIVATED
        // and so reports false.
        return !attributes.contains(Attributes.NOT_ACTIVATED);
    }

    /**
     * Returns the activation key.
     */
    public String getActivationKey(){
        return getRawValue("ACTIVATIONKEY");
    }

    /**
     * Returns the product serial.
     */
    public String getProductSerial(){
        return getRawValue("PRODUCTSERIAL");
    }

    /**
     * Returns transaction ID.
     */
    public String getTransactionId(){
        return getRawValue("TRANS");
    }

    /**
     * Returns seat key.
     */
    public String getSeatKey(){
        return getRawValue("SEATKEY");
    }

    /**
     * Returns olp account id.
     */
    public String getOlpAccountId() {
        return getRawValue("OLPACCID");
    }

    public static String toJson(LicenseInfo li) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(li);
    }

    /**
     * Returns null when the JSON cannot be parsed; the error is logged, not thrown.
     */
    public static LicenseInfo fromJson(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        LicenseInfo li = null;
        try {
            li = gson.fromJson(json, LicenseInfo.class);
        } catch (JsonParseException e) {
            SymLogger.error(TAG, "Exception fromJson:" + e.toString());
        }
        return li;
    }

    /**
     * The serialized names are fixed keys of the stored JSON; changing one makes earlier saved
     * data fail to map to that field.
     */
    @SerializedName("64820b4c-d4bf-47b3-a699-58d7cea8d2a7")
    private String activationId;

    @SerializedName("25E7BDE5-1111-4A3E-BBC5-0E18DFEF1524")
    private Response response = new Response();

    @SerializedName("6A03371F-2F3C-4B1E-B435-BF9DCBEF5616")
    @Deprecated
    private Response legacyResponse = null;

    /**
     * Gson does not run the no-arg constructor's defaults reliably, so this set may be null after
     * fromJson if the key is missing.
     */
    @SerializedName("759860EF-B23A-4C87-8563-D95BB2CB1114")
    private HashSet<Attributes> attributes;
    @SerializedName("8C70B003-DE9B-4C46-982E-34B3D0BB9A65")
    private long activationTime;
    @SerializedName("6279A5C5-AC35-4D31-94B6-36BE374481CC")
    private long lastWriteTime;
    @SerializedName("2A7D12BE-31EA-4EC9-8013-0BCF41EE9F15")
    private long subscriptionRemainingSeconds;
    @SerializedName("9F886AC4-61FA-4541-BC4D-D8530F7A5191")
    private long licenseValiditySeconds;
    @SerializedName("C85509A3-CFDD-4CC4-A0E8-23CFEF9A2FFE")
    private String vendorId;
    @SerializedName("1918C295-180C-4478-8CFD-E1C4EA52B777")
    private String productId;
    @SerializedName("49D0C754-259F-4EC3-A349-2731DA5E0D7C")
    private String skuCode;
    @SerializedName("9EAEA276-2E47-4B4A-9EA8-61799E791D2B")
    private String skuMedia;
    @SerializedName("B9E6D0B6-0E48-406B-A76B-48942584657C")
    private String endPointId;

    private static final String TAG = "LicenseInfo";

    /**
     * A new instance is "not activated" until attributes are replaced.
     */
    public LicenseInfo() {
        // By default, put in not activated
        attributes = new HashSet<>();
        attributes.add(Attributes.NOT_ACTIVATED);
    }

    /**
     * Copies the attribute set and the response so edits on the copy leave the source alone;
     * activationId and legacyResponse are not copied.
     */
    public LicenseInfo(LicenseInfo src) {
        attributes = new HashSet<>(src.attributes);
        activationTime = src.activationTime;
        lastWriteTime = src.lastWriteTime;
        subscriptionRemainingSeconds = src.subscriptionRemainingSeconds;
        licenseValiditySeconds = src.licenseValiditySeconds;
        vendorId = src.vendorId;
        productId = src.productId;
        skuCode = src.skuCode;
        skuMedia = src.skuMedia;
        endPointId = src.endPointId;
        // Throws if src.response is null.
        response = new Response(src.response);
    }

    /**
     * A LicenseInfo holds a set of these, so several can be present at once.
     */
    public enum Attributes {
        NOT_ACTIVATED,
        ACTIVE,
        VALIDITY_GRACE,
        VALIDITY_EXPIRED,
        POST_ACTIVATION_GRACE,
        KILLED,
        EXPIRED
    }

    /**
     * License client flags, each one a bit of the LCFLAGS value.
     */
    public enum LcFlag {

        //refers to DISABLE_VPN LICENSE FLAG 0x00000001
        DISABLE_VPN(0x00000001),
        // refers to BETTER_PRODUCT_EXISTS LICENSE FLAG
        BETTER_PRODUCT_EXISTS(0x00000002);

        private final long bitPosition;

        LcFlag(final long index) {
            bitPosition = index;
        }

        /**
         * Static mapping of a long-based binary field to LcFlags.
         */
        static EnumSet<LcFlag> getFrom(final long input) {
            EnumSet<LcFlag> flags = EnumSet.noneOf(LcFlag.class);

            for (LcFlag flag : EnumSet.allOf(LcFlag.class)) {
                // A flag counts only when all its bits are set, e.g. input 3 gives both DISABLE_VPN
                // and BETTER_PRODUCT_EXISTS; -1 from a missing LCFLAGS sets every flag.
                if ((input & flag.bitPosition) == flag.bitPosition) {
                    flags.add(flag);
                }
            }

            return flags;
        }

        /**
         * Returns bitwise long value of supplied LcFlags.
         */
        static long getFrom(final EnumSet<LcFlag> flags) {
            // An empty set gives 0; getFrom(getFrom(x)) keeps only the known bits of x.
            long outputValue = 0;
            for (LcFlag flag : flags) {
                outputValue |= flag.bitPosition;
            }
            return outputValue;
        }
    }

    /**
     * SKUP license types, as bit values.
     */
    public enum SasSkupLicenseType {
        /**
         * Each type is a single bit, so several can be combined in one value and tested with a bitwise
         * AND.
         */
        TRIALWARE(0x0001),
        ACTIVATION(0x0002),
        SESD(0x0004),
        TRY_DIE(0x0010),
        BETA_ACTIVATION(0x0100),
        SOS(0x0200),
        PPOEM(0x0400),
        LOEM(0x1000),
        CTO(0x2000),
        OO_TRY_BUY(0x4000),
        AUTORIZED_TRIALWARE(0x8000),
        PROVISIONAL(0x10000),
        // All free versions, freeware
        FREEMIUM(0x20000);

        /**
         * Held as int; every listed bit fits, the highest being 0x20000.
         */
        private final int value;

        private SasSkupLicenseType(final int bitPos) {
            value = bitPos;
        }

        public int getValue() {
            return this.value;
        }

    }
}
