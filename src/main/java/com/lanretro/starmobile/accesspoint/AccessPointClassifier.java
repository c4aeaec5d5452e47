/*
 * Plugs access point reputation scanning into the classifier framework, with a local reputation
 * table and a server client that shares one ProtocolCodec. initialize must run once, with a
 * non-null context and an existing directory, before getSettings or the server-backed settings are
 * used. It creates and empties the table, builds the client and registers the extra scan types.
 * getSettings then nests a new ApScanner, which holds that client and table, inside OUI,
 * config-gate and Wi-Fi layers. reset closes the table and drops the client, which lets initialize
 * run again. matches selects requests of type "network" whose scan names reputation.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.db.TableHelper;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.List;

/**
 * Network access point reputation module.
 *
 */
public final class AccessPointClassifier implements IClassifier {

    /**
     * Application context.
     */
    private Context context;

    /**
     * AP reputation cache.
     */
    private TableHelper cache;

    /**
     * A {@link QueryConfig} instance which communicates with Shasta server for access point reputations.
     */
    private QueryConfig serverClient;

    /**
     * Cache size. Default to 30.
     */
    private int cacheSize = 30;

    /**
     * flags.
     */
    private long flags = 0;

    /**
     * Server response handler.
     */
    private ProtocolCodec responseHandler;

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public List<String> getNames() {
        return null;
    }

    @Override
    public String getName() {
        return "AccessPoint";
    }

    @Override
    public Object getSetting(String key) throws StaplerException {
        // The server-related keys read from the client that initialize creates. Any key not listed
        // throws a StaplerException with code 1, so callers must use these exact spellings.
        switch (key) {
            case "Disabled":
                return false;
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "ServerUrl":
                return serverClient.serverUrl;
            case "ClientAuthenticationToken":
                return serverClient.getCatalogBytes();
            case "LeastReputationVersion":
                return serverClient.minVersion;
            default:
                throw new StaplerException("Unknown setting", 1);
        }
    }

    @Override
    public void initialize(Context context, File catalogBasePath) throws StaplerException {
        // A non-null serverClient marks the instance as initialized, so a second call throws until
        // reset clears it.
        if (serverClient != null) {
            throw new StaplerException("Ap already initialized", 1);
        }

        // Check for valid args
        if ((context == null) || (catalogBasePath == null) || !catalogBasePath.isDirectory()) {
            throw new StaplerException("Invalid arguments provided", 1);
        }
        StarMobileLog.debug("Ap Version: ", 0);
        ApReputationTable apReputationTable = new ApReputationTable();
        cache = new TableHelper<>(context, "ap.db", null, 1, apReputationTable);
        // The table is emptied on every initialize, so reputations cached by an earlier run are
        // never served from this instance.
        cache.clear();
        responseHandler = new ProtocolCodec();
        serverClient = new QueryConfig(context, "AccessPoint", responseHandler, PropertyManager.getProperty("ap.reputation.url"));
        serverClient.setAttemptCount(0);
        // Stored for getSettings, which hands it to every wrapper layer.
        this.context = context;

        // Register the list of additional scan types after successfully initialized
        ApConfigRegistry.registerScanTypes(MobConfigProvider.get(context));
    }

    @Override
    public void reset() {
        // Only an initialized instance has a cache to close; otherwise this just logs a warning.
        if (serverClient != null) {
            StarMobileLog.debug(" Shutting down Ap.");
            cache.close();
            serverClient = null;
        } else {
            StarMobileLog.warn("Ap not running.");
        }
    }

    @Override
    public boolean accepts(Request request, List<ScanAttributes> scanInfos) {
        // This classifier never claims requests here, and filter returns the given list unchanged.
        return false;
    }

    @Override
    public List<ScanAttributes> filter(Request request, List<ScanAttributes> scanInfos) {
        return scanInfos;
    }

    @Override
    public RecordProcessor getSettings() {
        // Each call builds a fresh chain, but every chain shares the one server client and cache.
        // The layers nest so that the returned WifiScanWrapper wraps the config gate, which wraps
        // the OUI wrapper, which wraps the scanner.
        ApScanner apScanner = new ApScanner(serverClient, cache);

        OuiConfigWrapper ouiConfigWrapper = new OuiConfigWrapper(context, apScanner, "AccessPoint");

        // Add the Config filter layer
        ConfigGatedScanWrapper configGatedScanWrapper = new ConfigGatedScanWrapper(context, ouiConfigWrapper, "AccessPoint");

        // Add WIFI scan wrapper.
        return new WifiScanWrapper(context, configGatedScanWrapper);

    }

    @Override
    public void loadSource(CacheEntry catalogEntry, File dataSourcesBasePath) throws StaplerException {
        // No catalog package type is supported, so every entry is rejected with code 1.
        throw new StaplerException("Unsupported Live Update package: " + catalogEntry, 1);
    }

    @Override
    public boolean matches(Request metaRequest) {
        // Example: type "network" with scan "wifi_reputation" matches. Type "network" with scan
        // "basic" does not, and neither does any request where either value is null.
        Encoder encoder = metaRequest.getEncoder();
        String type = encoder.encode("type");
        String scan = encoder.encode("scan");
        if (type != null && scan != null) {
            if (!scan.contains("reputation")) {
                return false;
            }
            return type.equals("network");
        }
        return false;
    }
}
