/*
 * Builds the bridge's per-component and per-domain settings from two JSON sources and answers
 * per-URL questions from them. loadFromDataParameter reads a raw Android resource first, then a
 * JSON string, and merges the second over the first, so entries from the string win on equal keys.
 * Gson fills the two maps by field name. hasBridgeAccess and enableCustomHeader then map a URL to
 * a domain key and read that entry's flags.
 */
package com.lanretro.webkitbridge.bridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.tool.BridgeLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class BridgeConfig {
    /**
     * URLs with this scheme are looked up under the key "file" instead of by host, so all local
     * files share one domain entry.
     */
    public static final String FILE_SCHEME = "file";

    private final Map<String, String> components;
    private final Map<String, DomainParameters> domains;

    /**
     * Starts both maps empty; this is the fallback when a source is absent or parses to null, so
     * the loaders hand back an empty config rather than null.
     */
    private BridgeConfig() {
        components = new HashMap<String, String>();
        domains = new HashMap<String, DomainParameters>();
    }

    /**
     * Either source may be missing; its loader then returns an empty config, and merging an empty
     * config leaves the other's entries unchanged.
     */
    static BridgeConfig loadFromDataParameter(Context context, BridgeDataParams data) {
        BridgeConfig configFromResource = loadFromResource(context, data.getConfigFileId());
        configFromResource.merge(loadFromJsonString(data.getConfigJsonString()));
        return configFromResource;
    }

    /**
     * An id of 0 means there is no resource, and reading is skipped. Only an encoding failure is
     * caught and logged here; the stream is closed in the finally block whether or not parsing
     * succeeded.
     */
    private static BridgeConfig loadFromResource(Context context, int configFileId) {
        BridgeConfig config = null;
        if (configFileId != 0) {
            InputStream rawResource = null;
            try {
                rawResource =
                    context.getResources().openRawResource(configFileId);

                InputStreamReader inputStreamReader =
                    new InputStreamReader(rawResource, "UTF-8");

                config = new Gson().fromJson(inputStreamReader, BridgeConfig.class);

                if (config != null) {
                    BridgeLog.d("BridgeConfig contents from Android resource");
                    BridgeLog.d("Components: " + config.getComponents());
                    BridgeLog.d("Domains: " + config.getDomains());
                }
            } catch (UnsupportedEncodingException e) {
                BridgeLog.d(
                    "Cannot load bridge config from given resource id: " + configFileId
                    + " due to " + e);
            } finally {
                if (rawResource != null) {
                    try {
                        rawResource.close();
                    } catch (IOException e) {
                        BridgeLog.d("Cannot close bridge config resource due to " + e);
                    }
                }
            }
        }

        if (config == null) {
            config = new BridgeConfig();
        }

        return config;
    }

    private static BridgeConfig loadFromJsonString(String jsonString) {
        BridgeConfig config = null;
        // A null or empty string skips parsing and yields an empty config.
        if (!TextUtils.isEmpty(jsonString)) {
            config = new Gson().fromJson(jsonString, BridgeConfig.class);

            if (config != null) {
                BridgeLog.d("BridgeConfig contents from Json string");
                BridgeLog.d("Components: " + config.getComponents());
                BridgeLog.d("Domains: " + config.getDomains());
            }
        }

        if (config == null) {
            config = new BridgeConfig();
        }

        return config;
    }

    /**
     * Copies entries into this config; for a key present in both, the other config's value
     * replaces this one whole, not field by field. Example: the resource gives host h bridgeAccess
     * true and httpCustomHeader true, and the string gives h with only bridgeAccess true, so h
     * ends with httpCustomHeader false.
     */
    private BridgeConfig merge(BridgeConfig otherConfig) {
        components.putAll(otherConfig.components);
        domains.putAll(otherConfig.domains);

        return this;
    }

    /**
     * Returns the live map, so changes made by callers affect later lookups.
     */
    Map<String, String> getComponents() {
        return this.components;
    }

    Map<String, DomainParameters> getDomains() {
        return this.domains;
    }

    /**
     * A URL with the "file" scheme is looked up under "file", and any other URL under its host. A
     * domain without an entry gets false.
     */
    boolean hasBridgeAccess(final String url) {
        DomainParameters params =
            domains.get(FILE_SCHEME.equals(getScheme(url)) ? getScheme(url) : getHost(url));

        return (params != null && params.bridgeAccess);
    }

    boolean enableCustomHeader(final String url) {
        DomainParameters params =
                domains.get(FILE_SCHEME.equals(getScheme(url)) ? getScheme(url) : getHost(url));

            return (params != null && params.httpCustomHeader);
    }

    private String getHost(final String url) {
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getHost();
    }

    private String getScheme(final String url) {
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getScheme();
    }

    /**
     * Per-domain flags; a flag the JSON leaves out stays false.
     */
    class DomainParameters {
        public boolean bridgeAccess;
        public boolean httpCustomHeader;

        private DomainParameters() {
        }

        @Override
        public String toString() {
            return "bridgeAccess:" + bridgeAccess + " httpCustomHeader:" + httpCustomHeader;
        }
    }
}
