/*
 * Holds the settings of one query client: context, executor, server URL, a persistent cache, and
 * values loaded from that cache when built. Those values are the decoded catalog bytes and the
 * last stored format version. The query client reads the URL, catalog bytes, content type, attempt
 * settings and executor from it. It defines no equals or hashCode, so each instance is its own key
 * in the client registry.
 */
package com.lanretro.starmobile.common.shasta.util;

import android.content.Context;

import com.lanretro.starmobile.common.shasta.QueryExecutor;
import com.lanretro.starmobile.common.shasta.core.PersistentCache;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.SignatureUtils;

/**
 * This class holds the configuration used to customize the framework tailored
 * for its actual clients.
 */
public final class QueryConfig {

    public final Context context;
    private final String keyPrefix;
    public final PersistentCache cache;
    private final String formatVersionKey;
    public final QueryExecutor resultMapper;
    public final byte[] signatureHash;

    private byte[] catalogBytes;

    public int minVersion;
    private int latestFormatVersion;

    public String serverUrl;

    private int attemptCount = 0;

    private String contentType = "application/octet-stream";
    /**
     * This limit sets both the client's attempt gate and the failure count at which the tracker
     * blocks queries.
     */
    private int maxAttempts = 3;

    /**
     * @param context the application context.
     * @param keyPrefix key prefix.
     * @param resultMapper provides the specific methods about building requests
     *        and parsing responses.
     * @param serverUrl the server url which the client needs to hit.
     */
    public QueryConfig(Context context, String keyPrefix,
                       QueryExecutor resultMapper, String serverUrl) {
        this.context = context;
        this.keyPrefix = keyPrefix;
        this.cache = new PersistentCache(context);
        // Adding the prefix lets configs that share a cache keep separate entries; for example,
        // prefix "A" gives "ARepuFormatVersionLatestQueried".
        this.formatVersionKey = this.keyPrefix + "RepuFormatVersionLatestQueried";
        this.resultMapper = resultMapper;
        this.signatureHash = CommonUtils.decode(SignatureUtils.getSignatureHash(context));
        this.serverUrl = serverUrl;
        // Catalog bytes are read once here, under the "CAT" entry, and nothing in this class
        // reloads them.
        catalogBytes = CommonUtils.decode(cache.getString("CAT", null));
        this.minVersion = 0;
        // Falls back to 0 when the cache has no stored version.
        this.latestFormatVersion = cache.getInt(formatVersionKey, 0);
    }

    public final void setLatestFormatVersion(Integer latestFormatVersion) {
        // A null or unchanged value skips the write. For example, with 3 stored, setting 3 does
        // nothing, while setting 4 updates both the field and the cache.
        if (latestFormatVersion != null && !latestFormatVersion.equals(this.latestFormatVersion)) {
            this.latestFormatVersion = latestFormatVersion;
            this.cache.put(formatVersionKey, latestFormatVersion);
        }
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final boolean isVersionSupported(int version) {
        return (version >= latestFormatVersion || version >= minVersion);
    }

    /**
     * Returns the stored array itself, which the query client hashes to build the key parameter.
     */
    public final byte[] getCatalogBytes() {
        return catalogBytes;
    }

    public final int getAttemptCount() {
        return attemptCount;
    }

    public final void setAttemptCount(int attemptCount) {
        this.attemptCount = 0;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = 1;
    }

    public final int getMaxAttempts() {
        return maxAttempts;
    }
}
