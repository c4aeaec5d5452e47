/*
 * Serves a flat map of product, account and license facts over RPC. getApiHandlers supplies a
 * single PSLFactsApiService$ApiHandler, which calls getLifecycleFacts on each request. The facts
 * are read fresh each time from ServiceLocator, ProductInfo, the stored SSO account and
 * LicenseHelper, and every value is stored as a string.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.rpc.RpcService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PSLFactsApiService extends RpcService {
    static final String API_GET_LIFECYCLE_DATA = "getLifecycleData";

    /**
     * getLifecycleFacts puts these same strings as literals, so a key changed here must also be
     * changed there.
     */
    static final String KEY_PRODUCT_NAME = "pInNam";
    static final String KEY_CONFIG_SKU = "pPslLcSKU";
    static final String KEY_PRODUCT_STATE = "pPslLcSta";
    static final String KEY_SKUM = "pPslLcSKUM";
    static final String KEY_SKUP = "pPslLcSKUP";
    static final String KEY_PSN = "pPslLcPSN";
    static final String KEY_PUID = "pPslLcPUID";
    static final String KEY_ACCOUNT_STATE = "pPslNaSta";
    static final String KEY_ACCOUNT_GUID = "pPslLcGUID";
    static final String KEY_REMAINING_DAYS = "pPslLcSubRmD";
    static final String KEY_SUBS_TYPE = "pPslLcTyp";
    static final String KEY_SUBS_VALIDITY = "pPslLcLo30Sta";
    static final String KEY_PARTNER_NAME = "pPslLcParNam";
    static final String KEY_SAS_STATUS = "pPslLcSasSta";

    @Override
    @Nullable
    protected List<byte[]> getTrustedPublicKeys() {
        return null;
    }

    @Override
    @NonNull
    protected List<Object> getApiHandlers() {
        return Arrays.asList(new Object[] { new PSLFactsApiService$ApiHandler(this) });
    }

    final HashMap<String, String> getLifecycleFacts() {
        // Entries wrapped in String.valueOf never hold null, because a null object becomes the
        // text 'null'; values taken straight from the getters are stored as returned.
        HashMap<String, String> facts = new HashMap<>();
        facts.put("pInNam", this.getString(R.string.product_name));
        ServiceLocator.getInstance();
        // Holds the enum constant's name, so renaming a ProductState.State constant changes the
        // reported value.
        facts.put("pPslLcSta",
                String.valueOf(ServiceLocator.createProductState()
                        .getState()));
        ServiceLocator.getInstance();
        ProductInfo accountSettings = ServiceLocator.createProductInfo();
        facts.put("pPslLcSKUP", accountSettings.getSkuPrimary());
        facts.put("pPslLcPSN", accountSettings.getPsn());
        facts.put("pPslLcPUID",
                String.valueOf(accountSettings.getPartUnitId()));
        facts.put("pPslLcSKUM", accountSettings.getVendorId());
        facts.put("pPslLcSKU", ProductInfo.getProductSku());
        facts.put("pPslNaSta", String.valueOf(accountSettings.getLoginState()));
        SsoAccount accountSettings1 = ServiceLocator.getInstance()
                .createSsoAccountManager(this)
                .getStoredAccount();
        // With no stored account the GUID is an empty string rather than null.
        facts.put("pPslLcGUID",
                accountSettings1 == null ? "" : accountSettings1.getAccountGuid());
        LicenseHelper licenseInfo = ServiceLocator.getInstance()
                .getLicenseInfo();
        facts.put("pPslLcSubRmD",
                String.valueOf(licenseInfo.getDaysRemaining()));
        facts.put("pPslLcTyp", licenseInfo.getSkuLicenseTypeString());
        // The flag is encoded as '1' or '0' rather than 'true' or 'false'.
        facts.put("pPslLcLo30Sta", licenseInfo.isFlagLo30() ? "1" : "0");
        facts.put("pPslLcParNam", licenseInfo.getLicenseCode());
        facts.put("pPslLcSasSta",
                String.valueOf(licenseInfo.getStatusCode()));
        return facts;
    }
}
