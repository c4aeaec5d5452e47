/*
 * Performs one-time startup of the PSL layer. It copies legacy preference files into the
 * preferences from ServiceLocator and moves a legacy signed-in account into the SSO store. Then it
 * builds the config loader, license manager, license info, region detection, event dispatcher,
 * startup action and SSO preferences, logging how long each step takes. The application context
 * and config it stores are read by other classes through getAppContext and getConfig, so both are
 * null until initialize has run. The remaining static methods are small factories.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.crossappsso.SsoPreferences;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.license.LicenseParams;
import com.lanretro.featurelib.App;
import com.lanretro.mynorton.MachineModel;
import com.lanretro.mynorton.internal.startup.StartupBootstrap;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Class to initialize PSL.
 *
 */
public final class PslInitializer {

    @Deprecated
    private static Context appContext;
    /**
     * Null until initialize reaches the config step; getConfig returns it as is.
     */
    private static PslConfigLoader config;

    public static void initialize(@NonNull Context context) {
        // A non-null context means initialization already ran, so later calls return at once; the
        // check is not synchronized.
        if (appContext != null) {
            return;
        }

        // Must be set before the PslConfigLoader is built below, because its constructor reads the
        // context through getAppContext.
        appContext = context.getApplicationContext();
        long migrationStartTime = System.currentTimeMillis();
        ServiceLocator.getInstance();
        SharedPreferences sharedPreferences = ServiceLocator.getPreferences(context);

        // The preference_migrated flag makes the file-by-file copy run only once.
        if (sharedPreferences.getBoolean("preference_migrated", false)) {
            SymLogger.debug("PreferenceMigrator", "PSL shared preferences are already " +
                    "migrated");
        } else {
            SharedPreferences.Editor newSharePreference = sharedPreferences.edit();
            String[] oldSharePrefernceNames = {"psl.purchase.requires.registration",
                    "psl.purchase.product.id", "psl.post.purchase.action", "psl.account",
                    "psl.branding", "psl.cc.client", "psl.license.in.app.prompt",
                    "psl.license.notification", "psl.preinstall_nms_preference", "psl.region.locator",
                    "psl.pmv_upgrade", "psl.oidctoken"};

            for (String oldPreferencename : oldSharePrefernceNames) {
                SharedPreferences oldSharedPreferences = context.getSharedPreferences
                        (oldPreferencename, 0);
                SharedPreferences.Editor oldPrefEditor = oldSharedPreferences.edit();
                Map<String, ?> map = oldSharedPreferences.getAll();

                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object obj = entry.getValue();

                    // Only String, Integer, Long and Boolean values are copied; other types such
                    // as Float or string sets are skipped but still removed from the old file. On
                    // a key found in several legacy files, the file later in the array wins.
                    if (obj instanceof String) {
                        newSharePreference.putString(entry.getKey(), (String) obj);
                    } else if (obj instanceof Integer) {
                        newSharePreference.putInt(entry.getKey(), ((Integer) obj).intValue());
                    } else if (obj instanceof Long) {
                        newSharePreference.putLong(entry.getKey(), ((Long) obj).longValue());
                    } else if (obj instanceof Boolean) {
                        newSharePreference.putBoolean(entry.getKey(), ((Boolean) obj)
                                .booleanValue());
                    }

                    // Logs every migrated value, including those of types not copied above.
                    SymLogger.debug("PreferenceMigrator", "Migrating : " + obj.toString());
                    oldPrefEditor.remove(entry.getKey());
                }

                // Old entries are removed file by file, while the new editor is applied once after
                // all files, together with the flag.
                oldPrefEditor.apply();
            }

            newSharePreference.putBoolean("preference_migrated", true);
            newSharePreference.apply();
        }

        // Not guarded by the flag; it does nothing once the legacy account GUID has been removed.
        migrateSshAccountSharedPreferences(context);
        long migrationCost = System.currentTimeMillis() - migrationStartTime;
        String timestamp = String.format(Locale.US, "migrate took [%d] ms", migrationCost);
        SymLogger.debug("psl.TimeStamps", timestamp);
        long startTime = System.currentTimeMillis();
        // Built only after appContext is set and the preferences are migrated; it reads all config
        // sources synchronously.
        config = new PslConfigLoader();
        long duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "config initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        PropertyManager propertyManager = new PropertyManager();
        Properties properties = propertyManager.getProperties();
        LicenseParams licenseParams = new LicenseParams();
        // License parameters come straight from PropertyManager, and absent keys are passed as
        // null.
        licenseParams.setVendorId(properties.getProperty("vendor.id"));
        licenseParams.setProductId(properties.getProperty("product.id"));
        licenseParams.setSkuX(properties.getProperty("sku.x"));
        licenseParams.setSkuMedia(properties.getProperty("sku.m"));
        licenseParams.setTemplateBase(properties.getProperty("template.base"));
        licenseParams.setTemplateInput(properties.getProperty("template.input"));
        licenseParams.setAuthorizationPublicKey(properties.getProperty("sas.publickey"));
        // The license manager gets the application context rather than the caller's context.
        LicenseManager.getInstance().initialize(appContext, licenseParams);
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "malt initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        ServiceLocator.getInstance().resetLicenseInfo();
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "license interpreter instance creation took [%d] " +
                "ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        ServiceLocator.getInstance();
        ServiceLocator.createRegionLocator().detectCountry(new NoOpCountryListener());
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "PSL.region initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        new ExternalEventDispatcher().register(context);
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "event initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        new StartupBootstrap().createStartupAction()
                .onMachineRegistered(appContext, new MachineModel().setMachineId
                (DeviceUuid.getInstance().getDeviceUuid()));
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "my norton initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);
        startTime = System.currentTimeMillis();
        SsoPreferences ssoPreferences = new SsoPreferences(appContext);
        ssoPreferences.setUserAgent(PslUtils.getSystemProperty());
        // The machine id here is the license message from the license info reset above, so this
        // step depends on resetLicenseInfo having already run.
        ssoPreferences.setMachineId(ServiceLocator.getInstance().getLicenseInfo()
                .getLicenseMessage());
        ServiceLocator.getInstance();
        ServiceLocator.createPropertyManager();
        // The SSO host name comes from the cas.rest.uri.hostname property, and the trusted keys
        // are the hashes App reports for this context.
        ssoPreferences.setSsoHostName(PropertyManager.getProperties().getProperty
                ("cas.rest.uri.hostname"));
        ssoPreferences.addTrustedKeys(App.fromContext(appContext).getHashes());
        duration = System.currentTimeMillis() - startTime;
        timestamp = String.format(Locale.US, "account manager initialization took [%d] ms", duration);
        SymLogger.debug("psl.TimeStamps", timestamp);

        // API level 26 is Android 8.0; older devices skip this extra initialization.
        if (Build.VERSION.SDK_INT >= 26) {
            ServiceLocator.getInstance().createOreoSupport(context).initialize();
        }
    }

    /**
     * Create Action Hub.
     */
    public static ActionHub createActionHub() {
        return new ActionHub();
    }

    /**
     * Create Product Info.
     */
    public static ProductInfo createProductInfo() {
        return new ProductInfo();
    }

    /**
     * The product information of the installed license.
     */
    public static ProductInfo createFiHelper() {
        return ServiceLocator.createProductInfo();
    }

    /**
     * Create Region Locator.
     */
    public static RegionLocator createRegionLocator() {
        return new RegionLocator();
    }

    /**
     * Null before initialize; package callers such as PslConfigLoader and
     * PslAccountManager.getRequesterId read the context through it.
     */
    @Deprecated
    static Context getAppContext() {
        return appContext;
    }

    static PslConfigLoader getConfig() {
        return config;
    }

    /**
     * Moves the legacy account preferences into the SSO account store.
     * @param context
     */
    private static void migrateSshAccountSharedPreferences(Context context) {
        // Runs on every initialize but only acts while an account_guid is stored; the removals
        // below send later runs to the early exit.
        ServiceLocator.getInstance();
        SharedPreferences accounSharedPreference = ServiceLocator.getPreferences(context);
        String accountGuid = accounSharedPreference.getString("account_guid",
                "");

        if (TextUtils.isEmpty(accountGuid)) {
            SymLogger.debug("PreferenceMigrator", "PSL account related shared preferences " +
                    "are already migrated");
            return;
        }

        String accountUserName = accounSharedPreference
                .getString("account_user_name", "");

        if (!TextUtils.isEmpty(accountGuid)) {
            String accountFirstName = accounSharedPreference.getString("account_first_name", "");
            String accountLastName = accounSharedPreference.getString("account_last_name", "");
            String accountInfoJson = accounSharedPreference.getString("account_oidc_tokens", "");
            String accountIdp = accounSharedPreference.getString("account_idp"
                    , "");
            // The result of the save is not checked, and the legacy keys below are removed whether
            // or not the identity was stored.
            ServiceLocator.getInstance().getLoginSession(context).saveIdentity(accountFirstName,
                    accountLastName,
                    accountGuid, accountUserName, accountIdp, OidcTokenInfo.fromJson(
                            accountInfoJson));
        }

        // Applied asynchronously, so the removal is not yet on disk when initialize continues.
        accounSharedPreference.edit()
                .remove("account_first_name")
                .remove("account_last_name")
                .remove("account_guid")
                .remove("account_user_name")
                .remove("account_idp")
                .remove("account_requester_id")
                .remove("account_llt_obtained_time")
                .remove("account_llt")
                .apply();
    }
}
