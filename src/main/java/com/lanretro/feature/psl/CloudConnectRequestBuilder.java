/*
 * Assembles the parameters for a silent cloud-connect REST request and delivers an HttpRequestSpec
 * to a RequestSpecListener. The constructor reads the action from the argument bundle, and build()
 * fills params with product, machine and silo values, plus SIM and key data for activation. It
 * then starts country detection with a CountryParamListener that holds this builder and the
 * callback. Unsupported actions skip all of that and hand a spec to the callback at once.
 * createRequestSpec() copies params into the spec, picks the URL from the action and adds a bearer
 * token when the bundle has one.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class CloudConnectRequestBuilder {
    private final Context context;
    /**
     * Package-visible so that other code in this package can read or add entries before
     * createRequestSpec copies them into the spec.
     */
    final Map<String, String> params = new ArrayMap();
    private final String action;
    private final Bundle arguments;

    CloudConnectRequestBuilder(Context context, Bundle arguments) {
        this.context = context;
        this.arguments = arguments;
        // The action is null when the bundle lacks "cc.action". Every check calls equalsIgnoreCase
        // on a literal, so a null action falls to the unsupported branch instead of throwing.
        this.action = this.arguments.getString("cc.action", null);
        SymLogger.info("CCRestRequest", "RequestBuilder building request for action: " + this.action);
    }

    private void addProductParams() {
        ServiceLocator.getInstance();
        ProductInfo settings = ServiceLocator.createProductInfo();
        this.params.put("EndPointId", settings.getEndpointId());
        this.params.put("Fingerprint", settings.getLicenseKey());
        this.params.put("LayoutMediaSKU", settings.getVendorId());
        this.params.put("LicenseProductSKU", settings.getSkuPrimary());
        this.params.put("LayoutProductLanguage", ProductInfo.getLanguageCode(this.context));
        this.params.put("LayoutXlokSKU", settings.getSkuVersion());
        this.params.put("PartnerId", settings.getTid());
        this.params.put("PartnerUnitId", settings.getPartUnitId());
        this.params.put("ProductMajorVersionId", settings.getTrialInfo());
    }

    private void addSiloParams() {
        Map<String, String> map = this.params;
        ServiceLocator.getInstance();
        map.put("SiloId", ServiceLocator.getOxygenClient().getDeviceInfo().getSiloId());
    }

    private void addMachineParams() {
        // getLocales() is available from API level 24
        Locale defaultLocale = Build.VERSION.SDK_INT >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale;
        this.params.put("MachineName", Build.MANUFACTURER + "_" + Build.MODEL);
        this.params.put("OSLanguage", defaultLocale.getLanguage());
        // Locale.getCountry returns an empty string when the locale has no region, so OSLocale can
        // be empty.
        this.params.put("OSLocale", defaultLocale.getCountry());
    }

    final void build(RequestSpecListener specCallback) {
        // The match ignores case, so "Activate" and "ACTIVATE" both take this branch.
        if ("activate".equalsIgnoreCase(this.action)) {
            SymLogger.debug("CCRestRequest", "RequestBuilder building activate parameter...");
            addProductParams();
            this.params.put("CCKey", this.arguments.getString("cc.key", null));
            this.params.put("PartnerUnitCode", "");
            this.params.put("SchemaCategory", "SBU_MEP");
            this.params.put("SchemaVersion", "1.0.0.0");
            this.params.put("clientData", UUID.randomUUID().toString());
            addMachineParams();
            // getSimSerialNumber can throw SecurityException when the phone-state permission is
            // missing. Catching it only leaves ICCID out, and the build carries on to the silo and
            // country steps.
            try {
                ServiceLocator.getInstance();
                TelephonyManager telManager = ServiceLocator.getTelephonyManager(this.context);
                if (telManager != null) {
                    String ccId = telManager.getSimSerialNumber();
                    if (!TextUtils.isEmpty(ccId)) {
                        this.params.put("ICCID", ccId);
                    }
                }
            } catch (SecurityException e) {
                SymLogger.warn("CCRestRequest", "Error retrieving sim serial number");
            }
            addSiloParams();
        } else if ("upgrade".equalsIgnoreCase(this.action)) {
            SymLogger.debug("CCRestRequest", "RequestBuilder building upgrade parameter...");
            ServiceLocator.getInstance();
            ProductInfo settings = ServiceLocator.createProductInfo();
            addProductParams();
            // These upgrade entries copy values that addProductParams has just put. It must run
            // first, or these gets would return null.
            this.params.put("UpgradeLayoutMediaSKU", this.params.get("LayoutMediaSKU"));
            this.params.put("UpgradeLicensePSN", settings.getPsn());
            this.params.put("UpgradeLicenseProductSKU", settings.getSkuPrimary());
            this.params.put("UpgradePartnerId", this.params.get("PartnerId"));
            this.params.put("UpgradeProductMajorVersionId", this.params.get("ProductMajorVersionId"));
            this.params.put("UpgradeXlokSkuId", this.params.get("LayoutXlokSKU"));
            this.params.put("UpgradeXlokVendorId", settings.getPlGId());
            this.params.put("SchemaCategory", "SBU_MEP");
            this.params.put("SchemaVersion", "1.0.0.0");
            this.params.put("clientData", UUID.randomUUID().toString());
            addMachineParams();
            addSiloParams();
        } else {
            SymLogger.error("CCRestRequest", "RequestBuilder unsupported action: " + this.action);
            // The spec is built from whatever params hold, with no country detection. Its URL
            // still ends in the raw action, so a null action gives baseUrl +
            // "/cloudconnect/silent/null".
            specCallback.onRequestBuilt(createRequestSpec());
            return;
        }
        ServiceLocator.getInstance();
        // The callback is not called here. The listener gets this builder and the callback, so it
        // can produce the spec after the country is known.
        ServiceLocator.createRegionLocator().detectCountry(new CountryParamListener(this, specCallback));
    }

    final HttpRequestSpec createRequestSpec() {
        HttpRequestSpec requestSpec = new HttpRequestSpec();
        requestSpec.method = 1;
        requestSpec.url = buildServerUrl();
        requestSpec.jobData.putAll(this.params);
        String accessToken = this.arguments.getString("cc.access.token");
        // An empty or absent token leaves out the Authorization header rather than sending an
        // empty bearer value.
        if (!TextUtils.isEmpty(accessToken)) {
            requestSpec.headers.put("Authorization", "Bearer " + String.valueOf(accessToken));
        }
        return requestSpec;
    }

    private String buildServerUrl() {
        ServiceLocator.getInstance();
        ServiceLocator.createPropertyManager();
        String baseUrl = PropertyManager.getProperties().getProperty("psl.cc.server.url");
        // Only activation uses the v2 path. For example, action "upgrade" yields baseUrl +
        // "/cloudconnect/silent/upgrade", keeping the casing taken from the bundle.
        if ("activate".equalsIgnoreCase(this.action)) {
            return baseUrl + "/cloudconnect/silent/v2/" + this.action;
        }
        return baseUrl + "/cloudconnect/silent/" + this.action;
    }
}
