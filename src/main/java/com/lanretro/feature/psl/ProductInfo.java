/*
 * Exposes product, license, branding and sign-in details to the rest of the package as plain
 * values, read mostly from one LicenseHelper, one Branding and one PslAccountManager. Each of the
 * three is fetched from the ServiceLocator singleton on first use and then kept in a field, so
 * later calls on the same ProductInfo reuse it. Static members skip that cache and ask freshly
 * created objects instead, such as a FeatureConfigNotifier for the numbered LO checks or a
 * ProductState for the install state. Support-URL building, portal lookup and license-change
 * broadcasting combine these sources.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.drm.malt.license.LicenseUtil;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.SdkStrings;
import com.lanretro.propertymanager.PropertyManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Product information.
 */
public final class ProductInfo {
    /**
     * These three fields start null and are each filled once by the private getters at the end of
     * the class; nothing clears them afterwards.
     */
    private PslAccountManager loginSession;
    private LicenseHelper licenseInfo;

    /**
     * Built from the context of the first call that needs it; contexts passed to later calls are
     * not used to rebuild it.
     */
    private Branding branding;

    /**
     * Package-private; ServiceLocator.createProductInfo is where instances are made.
     */
    ProductInfo() {
    }

    /**
     * Gets the Sitedirector url with appended license query parameters.
     *
     * @param context Application context object
     * @return the branded support url, with license parameters appended for a Sitedirector host,
     * or the default support url if none is branded
     */
    public final String getSitedirectorUrl(@NonNull final Context context) {
        // There are three outcomes: a null or zero-length branded URL falls back to the default
        // string resource, a URL on one of the two Sitedirector hosts gets the license query
        // appended, and any other branded URL is returned unchanged.
        String supportUrl = getBranding(context).getSupportUrl();
        if (TextUtils.isEmpty(supportUrl)) {
            supportUrl = context.getString(SdkStrings.defaultSupportUrl);
        } else if (isSitedirectorHost(supportUrl)) {
            StringBuilder sitedirectorUrl = new StringBuilder(supportUrl);
            // plang, displang and displocale come from the resources configuration, while oslang
            // and oslocale use the JVM default locale, so the two sets can differ; for example
            // configuration en_US with default fr_FR gives plang=en, displocale=US, oslang=fr and
            // oslocale=fr_FR.
            Configuration configuration = context.getResources().getConfiguration();
            Locale currentLocale = configuration.locale;

            // vendid and partnerid both carry the license vendor id, and plang and displang both
            // carry the configuration language.
            sitedirectorUrl.append("?ssdcat=500")
                    .append("&spskum=").append(getLicenseInfoInternal().getLicenseToken())
                    .append("&os=android").append("&spskup=")
                    .append(getLicenseInfoInternal().getSkuName())
                    .append("&spefsku=").append(getLicenseInfoInternal().getSkuFeatures())
                    .append("&psn=").append(getLicenseInfoInternal().getProductSerial())
                    .append("&vendid=").append(getLicenseInfoInternal().getVendorId())
                    .append("&partnerid=").append(getLicenseInfoInternal().getVendorId())
                    .append("&plid=").append(getLicenseInfoInternal().getPlid())
                    .append("&plgid=").append(getLicenseInfoInternal().getPlgid())
                    .append("&partunitid=").append(getLicenseInfoInternal().getPuid())
                    .append("&plang=").append(currentLocale.getLanguage())
                    .append("&displang=").append(currentLocale.getLanguage())
                    .append("&displocale=").append(currentLocale.getCountry())
                    .append("&oslang=").append(Locale.getDefault().getLanguage())
                    .append("&oslocale=").append(Locale.getDefault().toString());

            supportUrl = sitedirectorUrl.toString();
        }

        return supportUrl;
    }

    /**
     * The portal page url.
     */
    public final String getPortalUri(@NonNull final Context context) {
        final String portalUrl = getBranding(context).getPortalUrl();
        // TextUtils.isEmpty treats null and zero-length strings alike, so either sends the lookup
        // to the 'portal.uri' property.
        if (TextUtils.isEmpty(portalUrl)) {
            // fall back to the configured property
            PropertyManager propertyManager = ServiceLocator.getInstance().createPropertyManager();
            return propertyManager.getProperties().getProperty("portal.uri");
        } else {
            return portalUrl;
        }
    }

    /**
     * @return current login state
     */
    public final LoginState getLoginState() {
        // The first login-related call creates the cached account manager using the application
        // context held by PslInitializer.
        return getLoginSessionInternal().getLoginState();
    }

    /**
     * Returns the idp string for user
     *
     * @return empty string if not signed in
     */
    public final String getIdp() {
        // A null identity means no signed-in account; an empty string is returned instead of null
        // so callers need no null check.
        SsoAccount identity = getLoginSessionInternal().getIdentity();
        return (identity == null) ? "" : identity.getIdp();
    }

    /**
     * Returns the global unique user id or empty string if not logged in
     */
    public final String getGuid() {
        // Same null-to-empty rule as getIdp, applied to the account GUID.
        SsoAccount identity = getLoginSessionInternal().getIdentity();
        return (identity == null) ? "" : identity.getAccountGuid();
    }

    /**
     * The psn string.
     */
    public final String getPsn() {
        return getLicenseInfoInternal().getProductSerial();
    }

    /**
     * The tid string.
     */
    public final String getTid() {
        // Reads the license vendor id, the same value getNgpUrl formats into its URL and
        // getSitedirectorUrl sends as vendid and partnerid.
        return getLicenseInfoInternal().getVendorId();
    }

    /**
     * The partUnitId string.
     */
    public final String getPartUnitId() {
        return getLicenseInfoInternal().getPuid();
    }

    /**
     * The plId string.
     */
    public final String getPlId() {
        return getLicenseInfoInternal().getSkuLicenseTypeString();
    }

    /**
     * The plGId string.
     */
    public final String getPlGId() {
        return getLicenseInfoInternal().getLicenseSignature();
    }

    /**
     * The moduleId string.
     */
    public final String getModuleId() {
        return getLicenseInfoInternal().getLicenseToken();
    }

    /**
     * The skuId string.
     */
    public static String getProductSku() {
        // Static, so it builds a new PslConfigLoader on every call rather than using any cached
        // object.
        PslConfigLoader loader = ServiceLocator.getInstance().createPslConfigLoader();
        return loader.getSku();
    }

    /**
     * The app's identifier, as sent to the license server (the app name).
     */
    public final String getAppId(@NonNull Context context) {
        return App.fromContext(context).getAppName();
    }

    /**
     * Returns the license token, identical to getModuleId; LicenseHelper's vendor id is exposed
     * through getTid instead.
     */
    public final String getVendorId() {
        return getLicenseInfoInternal().getLicenseToken();
    }

    public final String getSkuVersion() {
        return getLicenseInfoInternal().getDeviceIdValue();
    }

    /**
     * Returns the language of the current configuration in upper case.
     */
    public static String getLanguageCode(Context context) {
        // Upper-casing with Locale.US keeps the result independent of the device locale: language
        // 'it' gives 'IT', whereas a Turkish default locale would turn the i into a dotted
        // capital.
        return context.getResources().getConfiguration().locale.getLanguage().toUpperCase(Locale.US);
    }

    /**
     * Returns the license key, or an empty string if there is none.
     */
    public final String getLicenseKey() {
        final LicenseHelper licenseHelper = getLicenseInfoInternal();
        // The key is a hash of the Android ID, taken with the application context held by
        // PslInitializer; a null hash becomes an empty string.
        final String licenseKey = LicenseUtil
                .getAndroidIdHash(PslInitializer.getAppContext());
        return licenseKey == null ? "" : licenseKey;
    }

    public final String getTrialInfo() {
        return getLicenseInfoInternal().getChecksumValue();
    }

    /**
     * The endpointId string.
     */
    public final String getEndpointId() {
        return getLicenseInfoInternal().getLicenseMessage();
    }

    /**
     * The skuPrimary string.
     */
    public final String getSkuPrimary() {
        return getLicenseInfoInternal().getSkuName();
    }

    /**
     * The country string.
     */
    public final String getCountry() {
        return getLicenseInfoInternal().getConsumerDisplayName();
    }

    public final String getBrandingValue(@NonNull final Context context, boolean alternative) {
        // The flag is passed straight to Branding.getLogoUrl on the Branding cached from the first
        // context seen.
        return getBranding(context).getLogoUrl(alternative);
    }

    /**
     * The seatId string.
     */
    public final String getSeatId() {
        return getLicenseInfoInternal().getSasConfig();
    }

    public final int getDaysLeft() {
        return getLicenseInfoInternal().getDaysSinceStart();
    }

    public final boolean isLicenseActivated() {
        return getLicenseInfoInternal().isFlagLo92();
    }

    public final boolean isPremium() {
        return getLicenseInfoInternal().isFlagLo95();
    }

    /**
     * Returns whether the LO.103 check for the local license data reports status 0.
     */
    public static boolean isLicenseActiveStatic() {
        // Each of these static LO checks goes through findLicenseState and counts only status 0 as
        // true; any other status, including the 2 that isProvisionalLicense looks for, gives
        // false.
        final CheckResult result = findLicenseState("LO.103");
        return result.getStatus() == 0;
    }

    public static boolean isFreshInstalled() {
        // Compares against a newly created ProductState, so the answer reflects whatever that
        // object reads at call time.
        return ServiceLocator.getInstance().createProductState().getState()
                == ProductState.State.FreshInstalled;
    }

    public static boolean isTrialStatic() {
        final CheckResult result = findLicenseState("LO.90");
        return result.getStatus() == 0;
    }

    public static boolean isLicenseExpiredStatic() {
        final CheckResult result = findLicenseState("LO.108");
        return result.getStatus() == 0;
    }

    public static String getStateString() {
        return ServiceLocator.getInstance().createProductState().toString();
    }

    public static boolean isFreemiumStatic() {
        final CheckResult result = findLicenseState("LO.74");
        return result.getStatus() == 0;
    }

    public final boolean isProvisionalLicense() {
        // Checks stop at the first one that does not report status 2.
        final boolean allPending = findLicenseState("LO.76").getStatus() == 2
                && findLicenseState("LO.78").getStatus() == 2
                && findLicenseState("LO.106").getStatus() == 2;
        // Worked case: if LO.76 reports 2 and LO.78 reports 0, allPending is false without LO.106
        // being evaluated, and the result is just the negation of isProvisionalSku(); if all three
        // report 2 the result is false whatever the SKU.
        return !allPending
                && !getLicenseInfoInternal().isProvisionalSku();
    }

    /**
     * Returns the check result for the given feature config meta id.
     *
     * @param featureId feature config meta id
     */
    static CheckResult findLicenseState(@NonNull String featureId) {
        // A new notifier is built for each lookup, so results are not cached here and repeated
        // checks evaluate again.
        FeatureConfigNotifier notifier = ServiceLocator.getInstance().createFeatureConfigNotifier();
        return notifier.evaluateFeature(featureId);
    }

    protected final void notifyLicenseChanged(@NonNull Context context,
            @NonNull final LicenseHelper licenseInfo, @NonNull final ProductState.State state) {
        // Compares the license and product state held now with the incoming ones, so a change is
        // reported only if this runs before those are replaced; the method does not store the new
        // values itself.
        final LicenseHelper oldLicense = getLicenseInfoInternal();
        final ProductState.State oldState
                = ServiceLocator.getInstance().createProductState().getState();
        // TextUtils.equals counts two nulls as equal, so a serial that stays null is no change;
        // any difference in serial, flags or state sends exactly one broadcast.
        if (!TextUtils.equals(oldLicense.getProductSerial(), licenseInfo.getProductSerial())
                || !TextUtils.equals(oldLicense.getLicenseFlags(), licenseInfo.getLicenseFlags())
                || state != oldState) {
            Bundle extras = new Bundle();
            extras.putInt("psl.intent.extra.LICENSE_CHANGED", 1);
            PslBroadcaster broadcaster = ServiceLocator.getInstance().createPslBroadcaster();
            broadcaster.send(context, "psl.intent.action.PRODUCT_CONTEXT_CHANGED", extras);
        }
    }

    @VisibleForTesting
    private static boolean isSitedirectorHost(String supportUrl) {
        try {
            final URL url = new URL(supportUrl);
            final String host = url.getHost();
            return "help-portal.example".equals(host) ||
                    "help-portal-staging.example".equals(host);
        } catch (MalformedURLException e) {
            // A string java.net.URL cannot parse, such as one without a scheme, counts as not a
            // Sitedirector host, so getSitedirectorUrl returns it unchanged.
            return false;
        }
    }

    /**
     * Returns this app's ngp upsell url with the vendor id and part unit id filled in.
     */
    final String getNgpUrl() {
        PropertyManager propertyManager = ServiceLocator.getInstance().createPropertyManager();
        String urlStr = propertyManager
                .getProperties().getProperty("ngp.uri");
        // The 'ngp.uri' template supplies the format specifiers; the vendor id fills the first and
        // the part unit id the second, and Locale.US keeps any locale-sensitive formatting fixed.
        return String.format(Locale.US, urlStr,
                getLicenseInfoInternal().getVendorId(), getLicenseInfoInternal().getPuid());
    }

    private LicenseHelper getLicenseInfoInternal() {
        // After the first call this instance keeps that LicenseHelper even if
        // ServiceLocator.resetLicenseInfo later installs a new one.
        if (licenseInfo == null) {
            licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        }
        return licenseInfo;
    }

    private Branding getBranding(@NonNull final Context context) {
        if (branding == null) {
            branding = ServiceLocator.getInstance().createBranding(context);
        }
        return branding;
    }

    private PslAccountManager getLoginSessionInternal() {
        if (loginSession == null) {
            // Uses the application context from PslInitializer rather than a caller's context;
            // ServiceLocator caches the manager as well, so every ProductInfo ends up with the
            // same one.
            loginSession = ServiceLocator.getInstance().getLoginSession(
                    PslInitializer.getAppContext());
        }
        return loginSession;
    }
}
