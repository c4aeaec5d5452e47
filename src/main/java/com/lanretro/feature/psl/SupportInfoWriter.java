/*
 * Writes a plain-text device report, one "Label: value" line per item, from build properties, the
 * signed-in account and license helper fields fetched from ServiceLocator. With no signed-in
 * identity, the account lines print empty strings and the vendor-account flag prints false. An
 * IOException from the writer stops the report part way and propagates to the caller. The writer
 * is neither flushed nor closed here.
 */
package com.lanretro.feature.psl;

import android.os.Build;

import com.lanretro.crossappsso.SsoAccount;

import java.io.IOException;
import java.io.Writer;

/**
 * Returns debug supportInfo for the client to dump.
 */
public final class SupportInfoWriter {
    /**
     * Writes device report to the given writer.
     */
    public static void writeDeviceReport(final Writer writer) throws IOException {
        // Uses the shared login session and license helper, so the report reflects the same state
        // that other PSL code sees.
        final PslAccountManager accountManager = ServiceLocator
                .getInstance().getLoginSession(PslInitializer.getAppContext());
        final LicenseHelper licenseHelper = ServiceLocator.getInstance().getLicenseInfo();
        final SsoAccount account = accountManager.getIdentity();
        // Country comes from a new RegionLocator's current value, not from the setting that
        // LicenseSync stores.
        writer.write("Country: " + ServiceLocator.createRegionLocator().getCountry() + "\n");
        writer.write("Manufacture: " + Build.MANUFACTURER + "\n");
        writer.write("Model: " + Build.MODEL + "\n");
        writer.write("Display: " + Build.DISPLAY + "\n");
        writer.write("Codename: " + Build.VERSION.CODENAME + "\n");
        writer.write("SDK API: " + Build.VERSION.SDK_INT + "\n");
        writer.write("Username: " + (account == null ? "" : account.getUsername()) + "\n");
        writer.write("GUID: " + (account == null ? "" : account.getAccountGuid()) + "\n");
        writer.write("Login state: " + accountManager.getLoginState() + "\n");
        writer.write("IDP: " + (account == null ? "" : account.getIdp()) + "\n");
        // The short-circuit keeps usesDefaultIdp from being called on a null account.
        writer.write("Vendor account: " + (account != null && account.usesDefaultIdp()) + "\n");
        writer.write("SKUM: " + licenseHelper.getLicenseToken() + "\n");
        writer.write("SKUF: " + licenseHelper.getSkuFeatures() + "\n");
        writer.write("SKUP: " + licenseHelper.getSkuName() + "\n");
        writer.write("EndpointId: " + licenseHelper.getLicenseMessage() + "\n");
        writer.write("PSN: " + licenseHelper.getProductSerial() + "\n");
        // Product state is read from a directly constructed ProductState rather than one obtained
        // through ServiceLocator.
        writer.write("Product state: " + new ProductState().getState() + "\n");
        writer.write("Seat Id: " + licenseHelper.getLicenseExtra() + "\n");
        writer.write("Days left: " + licenseHelper.getDaysRemaining() + "\n");
        writer.write("isLicenseActivated: " + licenseHelper.isActive() + "\n");
        writer.write("isLicenseActive: " + licenseHelper.isEntitled() + "\n");
        writer.write("isFreemium: " + licenseHelper.isFreemium() + "\n");
        writer.write("isPremium: " + licenseHelper.isStatusSuccess() + "\n");
        writer.write("isTrial: " + licenseHelper.isActiveNonFreemium() + "\n");
        writer.write("isProvisionalLicense: " + licenseHelper.isProvisionalSku() + "\n");
        writer.write("isAutoRenew: " + licenseHelper.isAutoRenew() + "\n");
        writer.write("isLicenseCanceled: " + licenseHelper.isRegistered() + "\n");
        writer.write("isSeatCancelled: " + licenseHelper.isPendingStatus() + "\n");
        writer.write("isLicenseExpired: " + licenseHelper.isSubscription() + "\n");
        writer.write("isLicenseLocalCopyValid: " + licenseHelper.isNotExpired() + "\n");
    }
}
