package com.lanretro.starmobile.common.mobconfig;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.db.ModuleConfig;
import com.lanretro.starmobile.common.mobconfig.db.ModuleConfigTable;
import com.lanretro.starmobile.common.mobconfig.protocol.MobConfigProtocol;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;
import com.lanretro.starmobile.common.mobconfig.generated.AccessPointInfoBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$OpsStatus;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$UriInfo;
import com.lanretro.starmobile.common.shasta.QueryExecutor;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;
import com.lanretro.starmobile.common.shasta.ShastaSession;
import com.lanretro.starmobile.common.shasta.db.TableHelper;
import com.lanretro.starmobile.common.shasta.step.QuerySession;
import com.lanretro.starmobile.common.shasta.step.ShastaQueryStep;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobConfigQuery implements MobConfig, ResultCallback {
    /**
     * Static and synchronized, so every instance, including one rebuilt after shutdown, shares it;
     * shutdown is the only place it is cleared.
     */
    private static final Map<String, ModuleConfig> moduleCache = Collections.synchronizedMap(new HashMap<String, ModuleConfig>());

    /**
     * Volatile, so the unlocked read in getInstance's return sees a fully built object; shutdown
     * resets it to null.
     */
    private static volatile MobConfigQuery instance = null;

    /**
     * Persistent store of ModuleConfig rows keyed by module name, opened on MobConfig.db with
     * schema version 2.
     */
    private final TableHelper cache;
    private final QueryExecutor store;
    /**
     * Transport settings handed to each ShastaQueryStep; max attempts is set to 1 here and again
     * around preloadCommonModules.
     */
    private final QueryConfig transport;
    /**
     * Module name to version for every module sent with each network batch; query adds the
     * requested module and setOverrides merges more. Nothing removes entries, so each later
     * network query resends all of them.
     */
    private Map<String, Integer> overrides = new HashMap<>();

    private MobConfigQuery(Context context) {
        ModuleConfigTable schema = new ModuleConfigTable();
        cache = new TableHelper<>(context, "MobConfig.db", null, 2, schema);
        store = new MobConfigProtocol(context);
        // The server address is read from the mobconfig.url property once, at construction.
        transport = new QueryConfig(context, "MobConfig", store, PropertyManager.getProperty(MOBCONFIG_CONFIG_URL));
        transport.setMaxAttempts(1);
        transport.setContentType("application/octet-stream");
        transport.setAttemptCount(0);
    }

    /**
     * Creates the instance lazily under the class lock; only the call that builds it uses its
     * context, and later calls ignore their argument.
     */
    public static MobConfigQuery getInstance(Context context) {
        synchronized (MobConfigQuery.class) {
            if (instance == null) {
                instance = new MobConfigQuery(context);
            }
        }
        return instance;
    }

    /**
     * Sends one request per ModuleRequest in a single session and returns the raw responses,
     * failures included. A success refreshes the in-memory entry from the table; code 707 throws
     * and leaves later responses unprocessed; other codes are only logged.
     */
    private List<ResponseInfo> batchQuery(List<ModuleRequest> newFlags, Object accessPointInfo) throws CommonException {
        List<QueryInfo> queries = new ArrayList<>();
        Set<String> sentModuleName = new HashSet<>();

        for (ModuleRequest newFlag : newFlags) {
            // A CacheableResponse is used as the request so that onResult can cast it back and
            // check isCacheable.
            QueryInfo input = new CacheableResponse();
            input.put(MOBCONFIG_FIELD_1, newFlag.moduleName);
            input.put(MOBCONFIG_FIELD_2, newFlag.version);
            // A request without a flag is sent with option 2.
            input.put(MOBCONFIG_CLOUD_QUERY_FLAG, newFlag.queryFlag == null ? MOBCONFIG_CLOUD_QUERY_FLAG_OPT2: newFlag.queryFlag);
            // The version of the extra data already cached for the module, or 0 when none is
            // cached.
            input.put(MOBCONFIG_VERSION, getVersion(newFlag.moduleName));
            input.put(MOBCONFIG_ACCESS_POINT_INFO, accessPointInfo);
            queries.add(input);
            sentModuleName.add(newFlag.moduleName);
        }

        // This object is added as the session's ResultCallback, and its onResult writes successful
        // cacheable responses to the table; the success branch below reads the module back from
        // that table.
        ShastaQueryStep step = new ShastaQueryStep(transport);
        ShastaSession session = new QuerySession();
        session.addStep(step);
        session.addCallback(this);
        List<ResponseInfo> list = session.execute(queries);
        // A mismatch is only logged, and processing continues with whatever came back.
        if (list.size() != newFlags.size()) {
            StarMobileLog.error("MobConfigQuery doBatchQuery error, query size(%d) != response size(%d)", newFlags.size(), list.size());
        }
        for (ResponseInfo item : list) {
            String module = (String) item.get(MOBCONFIG_MODULE_NAME);
            // An unexpected module is logged but still processed like the others.
            if (!sentModuleName.contains(module)) {
                StarMobileLog.error("MobConfigQuery doBatchQuery error, %s module is not in the query list.", module);
            }
            // A response without a result code is logged and skipped.
            Integer result = (Integer) item.get(MOBCONFIG_RESULT);
            if (result == null) {
                StarMobileLog.error("%s failed to get mobconfig query, no result code in response", module);
                continue;
            }
            int code = result;
            if (code == MOBCONFIG_RESULT_SUCCESS) {
                // If no row was stored, for example because the response was not cacheable, the
                // in-memory entry keeps its previous value.
                ModuleConfig mod = (ModuleConfig) cache.selectByKey(module);
                // Record module config to in-memory cache
                if (mod != null) {
                    cacheModule(module, mod);
                }
            } else if (code == MOBCONFIG_AUTHENTICATION_FAILED) {
                StarMobileLog.error("%s failed to get mobconfig query with error code(%s), authentication failed", module, code);
                // Carries 707 as its error code.
                throw new CommonException("Authentication failure", MOBCONFIG_AUTHENTICATION_FAILED);
            } else {
                StarMobileLog.error("%s failed to get mobconfig query with error code(%s)", module, code);
            }
        }
        return list;
    }

    /**
     * The map is synchronized itself, so its reads need no lock of their own.
     */
    private synchronized void cacheModule(String module, ModuleConfig config) {
        // Replaces any earlier entry for the module.
        moduleCache.put(module, config);
    }

    /**
     * Looks in memory first, then in the table, and copies a table hit into memory so later
     * lookups skip the table. Returns null when neither holds the module, which every caller
     * treats as having no config.
     */
    private ModuleConfig loadModule(String module) {
        ModuleConfig config = moduleCache.get(module);
        if (config == null) {
            config = (ModuleConfig) cache.selectByKey(module);
            if (config != null) {
                cacheModule(module, config);
            }
        }
        return config;
    }

    /**
     * Count of network failures and the time of the latest one; query reads and changes them only
     * inside its class-level lock.
     */
    private int failureCount = 0;
    private long lastFailureTime = 0;

    /**
     * Delegates with query option 2.
     */
    @Override
    public final List<ResponseInfo> query(String name, Integer version, Object accessPointInfo) throws CommonException {
        return query(name, version, MOBCONFIG_CLOUD_QUERY_FLAG_OPT2, accessPointInfo);
    }

    @Override
    public final List<ResponseInfo> query(String name, Integer version, Integer stripExtraData, Object accessPointInfo) throws CommonException {
        // Only an explicit 0 takes this path; null or any other flag goes through the cache. This
        // path neither checks expiry nor counts failures.
        if (stripExtraData != null && stripExtraData == 0) { // query directly, bypassing the cache and failure throttling
            ModuleRequest newModuleRequest = new ModuleRequest(name, version, stripExtraData);
            List<ModuleRequest> newFlags = new ArrayList<>();
            newFlags.add(newModuleRequest);
            return batchQuery(newFlags, accessPointInfo);
        }
        synchronized (MobConfigQuery.class) {
            // isExpired is true when no config exists, so in this branch loadModule returns a
            // non-null config.
            if (!isExpired(name)) {
                List<ResponseInfo> list = new ArrayList<>();
                ModuleConfig config = loadModule(name);
                ModuleStatusResponse res = new ModuleStatusResponse();
                res.put(MOBCONFIG_MODULE_NAME, config.getModuleName());
                res.put(MOBCONFIG_MODULE_EXTRA_DATA, config.getExtraDataBytes());
                res.put(MOBCONFIG_MODULE_VERSION, config.getExtraDataVersion());
                res.put(MOBCONFIG_MODULE_STATUS, config.getModuleStatus());
                res.put(MOBCONFIG_MODULE_EXPIRATION, config.getExpiration());
                res.put(MOBCONFIG_MODULE_OPSSTATUS, config.getOpsStatus());
                // A cache hit is answered as a single successful response built with the same
                // field keys a server response uses.
                res.put(MOBCONFIG_RESULT, MOBCONFIG_RESULT_SUCCESS);
                list.add(res);
                return list;
            } else {
                // Example with failureWindowMs 5000 and maxFailures 2: after failures at t=0 and
                // t=1000 ms, a call at t=3000 throws code 706. A call at t=6500 comes more than
                // 5000 ms after the last failure, so the count resets and the query is sent.
                if (failureCount != 0 && System.currentTimeMillis() - lastFailureTime > failureWindowMs) {
                    failureCount = 0;
                    lastFailureTime = 0;
                }
                if (failureCount >= maxFailures) {
                    StarMobileLog.debug("There are more than two times failure happened.");
                    throw new CommonException("failed more than 2 times in mobconfig query", 706);
                }
                StarMobileLog.debug("MOBCONFIG QUERY MODULE: " + name);
                try {
                    // Recording the module here means it is resent with every later network batch,
                    // alongside any versions given through setOverrides.
                    overrides.put(name, version);
                    List<ModuleRequest> newFlags = new ArrayList<>();
                    for (Map.Entry<String, Integer> entry : overrides.entrySet()) {
                        newFlags.add(new ModuleRequest(entry.getKey(), entry.getValue()));
                    }
                    return batchQuery(newFlags, accessPointInfo);
                } catch (Exception ex) {
                    // Any exception counts toward the throttle, including the authentication
                    // failure from batchQuery. The rethrown exception has the default code 702,
                    // with the original exception as its cause.
                    lastFailureTime = System.currentTimeMillis();
                    failureCount++;
                    throw new CommonException(ex);
                }
            }
        }
    }

    /**
     * Values of the MOBCONFIG_RESULT field; 707 makes batchQuery throw.
     */
    final static int MOBCONFIG_RESULT_SUCCESS = 0;
    final static int MOBCONFIG_AUTHENTICATION_FAILED = 707;
    /** The property naming the MobConfig server's address. */
    final static String MOBCONFIG_CONFIG_URL = "mobconfig.url";

    /**
     * Field keys that batchQuery writes into each request.
     */
    final static int MOBCONFIG_FIELD_1 = 1;
    final static int MOBCONFIG_FIELD_2 = 2;
    final static int MOBCONFIG_VERSION = 3;
    final static int MOBCONFIG_CLOUD_QUERY_FLAG = 4;
    final static int MOBCONFIG_ACCESS_POINT_INFO = 6;

    /**
     * Field keys read from each response; the MOBCONFIG_MODULE_* names below alias some of them.
     */
    final static int MOBCONFIG_CONFIG_STRING = 100;
    final static int MOBCONFIG_CONFIG_INT1 = 101;
    final static int MOBCONFIG_CONFIG_INT2 = 102;
    final static int MOBCONFIG_CONFIG_INT3 = 103;
    final static int MOBCONFIG_CONFIG_BYTES1 = 104;
    final static int MOBCONFIG_RESULT = 105;
    final static int MOBCONFIG_SHOULD_SHOW_RESULTS = 106;
    final static int MOBCONFIG_SHOULD_COLLECT_TELEMETRY = 107;
    final static int MOBCONFIG_SHOULD_SCAN = 108;
    final static int MOBCONFIG_BOOL5 = 109;

    /**
     * Default query flag, used when a request carries none and by the three-argument query.
     */
    final static int MOBCONFIG_CLOUD_QUERY_FLAG_OPT2 = 2;

    final static int MOBCONFIG_MODULE_NAME = MOBCONFIG_CONFIG_STRING;     // 100, "String"
    final static int MOBCONFIG_MODULE_EXPIRATION = MOBCONFIG_CONFIG_INT1; // 101, "Integer"
    final static int MOBCONFIG_MODULE_STATUS = MOBCONFIG_CONFIG_INT2;     // 102, "Integer"
    final static int MOBCONFIG_MODULE_VERSION = MOBCONFIG_CONFIG_INT3;    // 103, "Integer"
    final static int MOBCONFIG_MODULE_EXTRA_DATA = MOBCONFIG_CONFIG_BYTES1; // 104, "Bytes"
    final static int MOBCONFIG_MODULE_OPSSTATUS = MOBCONFIG_BOOL5;         // 109, "String"

    /**
     * Lifetime in hours given to a cached config when the server's expiration is 0xFFFF or more.
     */
    final static long cacheExpirationInHours = 72;
    /**
     * Not final, so code in this package can change the throttle; query reads both values on every
     * call.
     */
    static long failureWindowMs = 5000L;
    static int maxFailures = 2;

    @Override
    public final synchronized void shutdown() {
        // Takes the class lock as well as the instance lock, so it cannot interleave with
        // getInstance or the locked part of query.
        synchronized (MobConfigQuery.class) {
            StarMobileLog.info("shutdown MobConfigQuery.");
            if (instance != null) {
                // The next getInstance call builds a new instance with its own table; references
                // already handed out keep this one, whose table is now closed.
                instance = null;
            }
            // Empties the shared map for all instances.
            moduleCache.clear();
            cache.close();
        }
    }

    /** Caches the module configs of the successful responses. */
    @Override
    public final void onResult(Object tag, Map<Integer, QueryInfo> info, Map<Integer, ResponseInfo> result) {
        // Each response is paired with its request through the shared integer key of the two maps.
        // A non-success code, a missing request or a missing name is logged once for that entry
        // through errMsg.
        for (Map.Entry<Integer, ResponseInfo> entry : result.entrySet()) {
            String errMsg = null;
            Integer returnCode = (Integer) entry.getValue().get(MOBCONFIG_RESULT);
            if (returnCode == null || returnCode != MOBCONFIG_RESULT_SUCCESS) {
                errMsg = "the result code of response is not success: " + returnCode;
            } else {
                CacheableResponse query = (CacheableResponse) info.get(entry.getKey());
                if (query == null) {
                    errMsg = "query info as an input is null.";
                } else {
                    String module = (String) query.get(MOBCONFIG_FIELD_1);
                    if (module == null) {
                        errMsg = "module name is null.";
                    } else if (!query.isCacheable()) {
                        StarMobileLog.debug("the response data is not cacheable.");
                    } else {
                        ModuleConfig mod = new ModuleConfig();
                        mod.setModuleName(module);
                        // The response must carry an expiration, because it is unboxed in the
                        // comparison below.
                        Integer expiration = (Integer) entry.getValue().get(MOBCONFIG_MODULE_EXPIRATION);
                        if (expiration >= 0xFFFF) {
                            expiration = (int) cacheExpirationInHours;
                        }
                        // Converts hours to milliseconds from now; for example, 24 gives now +
                        // 86,400,000 ms. For values from 0 to 0xFFFE, expiration * 3600 is at most
                        // 235,922,400, which fits in an int before 1000L widens the product.
                        mod.setExpiration(System.currentTimeMillis() + expiration * 60 * 60 * 1000L);
                        mod.setModuleStatus((Integer) entry.getValue().get(MOBCONFIG_MODULE_STATUS)); // status 0, enabled; 2, restricted;
                        // The version is unboxed too, so it must be present.
                        int version = (Integer) entry.getValue().get(MOBCONFIG_MODULE_VERSION);
                        byte[] data = (byte[]) entry.getValue().get(MOBCONFIG_MODULE_EXTRA_DATA);
                        if (data == null) { // Keep the cached extra data when the server returns none for the same version.
                            ModuleConfig config = (ModuleConfig) cache.selectByKey(module);
                            if (config != null) {
                                // Example: the table holds version 5 and the response has no
                                // bytes. A response version of 5 or 0 keeps the stored bytes,
                                // while version 6 leaves the new row without extra data or an
                                // extra-data version.
                                if (version == 0 || config.getExtraDataVersion() == version) {
                                    data = config.getExtraDataBytes();
                                    StarMobileLog.debug("kept old extra data since the client version is same with server's and no data is returned from cloud.");
                                }
                            }
                        }
                        // The extra-data version is recorded only together with bytes, so
                        // getVersion reports the version of the bytes actually stored.
                        if (data != null) {
                            mod.setExtraDataBytes(data);
                            mod.setExtraDataVersion(version);
                        }
                        mod.setShouldShowResults((Boolean) entry.getValue().get(MOBCONFIG_SHOULD_SHOW_RESULTS));
                        mod.setShouldCollectTelemetry((Boolean) entry.getValue().get(MOBCONFIG_SHOULD_COLLECT_TELEMETRY));
                        mod.setShouldScan((Boolean) entry.getValue().get(MOBCONFIG_SHOULD_SCAN));
                        MobConfigProtobuf$OpsStatus status = (MobConfigProtobuf$OpsStatus) entry.getValue().get(MOBCONFIG_MODULE_OPSSTATUS);
                        Object accessPoint = query.get(MOBCONFIG_ACCESS_POINT_INFO);
                        // The ops status is stored as a key built from the request's access point
                        // and the returned status, and isWhitelisted rebuilds it with WHITELIST to
                        // compare. Without both values, no ops status is set.
                        if (status != null && accessPoint != null && accessPoint instanceof AccessPointInfoBuilder) {
                            mod.setOpsStatus(CacheKeys.buildKey((AccessPointInfoBuilder)accessPoint, status));
                        }
                        // A negative return is treated as a failed write. The in-memory cache is
                        // not touched here; batchQuery refreshes it from the table.
                        long saved = cache.insert(mod);

                        if (saved >= 0) {
                            StarMobileLog.info("Successfully cached mobconfig info for %s", module);
                        } else {
                            StarMobileLog.error("Failed to cache mobconfig info for %s", module);
                        }
                    }
                }
            }
            if (errMsg != null) {
                StarMobileLog.error(errMsg);
            }
        }
    }

    @Override
    public final void preloadCommonModules(List<String> moduleList) throws CommonException {
        // Limits network attempts to one while preloading; the same value is set again at the end.
        transport.setMaxAttempts(1);
        for (String moduleName : moduleList) {
            StarMobileLog.info("querying mobconfig for %s", moduleName);

            // refresh configuration if expired
            if (isExpired(moduleName)) {
                // Queried with the version from CommonSettings.CommonModuleConfig and no access
                // point. A failure throws out of the loop, so the remaining modules are not
                // preloaded.
                query(moduleName, CommonSettings.CommonModuleConfig.get(moduleName), null);
            }

            // extract optional byte array payload
            byte[] payloadBytes = getExtraData(moduleName);
            // Only ReachableInternet has payload handling; any other name has still been refreshed
            // above but is then logged as unknown.
            switch (moduleName) {
                case "ReachableInternet":
                    if (payloadBytes == null) {
                        StarMobileLog.info("no info from payload for reachable internet.");
                        break;
                    }
                    // build proto payload object
                    try {
                        MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(payloadBytes);
                        if (!payload.hasCaptiveInfo()) {
                            StarMobileLog.info("no info from payload for reachable internet.");
                            break;
                        }
                        // add from payload to common settings
                        Map<String, String> newStringSettings = new HashMap<>();
                        Map<String, Integer> newDefaultIntSettings = new HashMap<>();
                        // Each URI entry maps its URL to an expected response code and to expected
                        // content; a URL listed twice keeps its last entry.
                        for (MobConfigProtobuf$UriInfo uriInfo : payload.getCaptiveInfo().getUriInfosList()) {
                            String url = uriInfo.getUrl();
                            Integer code = uriInfo.getResponse();
                            String content = uriInfo.getContent();
                            StarMobileLog.debug("url: %s, response: %d, content: %s", url, code, content);
                            newDefaultIntSettings.put(url, code);
                            newStringSettings.put(url, content);
                        }
                        // Both maps get one entry per distinct URL, so they are replaced together
                        // only when the captive list is non-empty; otherwise the previous settings
                        // stay.
                        if (newDefaultIntSettings.size() > 0 && newStringSettings.size() > 0) {
                            // successfully updated
                            CommonSettings.stringSettings = newStringSettings;
                            CommonSettings.defaultIntSettings = newDefaultIntSettings;
                            StarMobileLog.info("captive urls for reachable internet successfully updated.");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A malformed payload leaves the settings unchanged.
                        StarMobileLog.error("failed to update reachable internet info.", e);
                    }
                    break;
                default:
                    StarMobileLog.error("Unknown common module name: %s", moduleName);
                    break;
            }
        }
        transport.setMaxAttempts(1);
    }

    @Override
    public final void setOverrides(Map<String, Integer> updated) {
        // Merges into the map that network queries resend; a repeated name replaces its earlier
        // version. Unlike query, this takes no lock.
        overrides.putAll(updated);
    }

    @Override
    public final boolean isEnabled(String name) {
        ModuleConfig module = loadModule(name);
        StarMobileLog.debug("module status: %s", new Object[]{module == null ? "null" : module.getModuleStatus()});
        // No stored config counts as enabled; otherwise only status 0 means enabled.
        return module != null ? module.getModuleStatus() == 0 : true;
    }

    @Override
    public final boolean isWhitelisted(String name, Object accessPointInfo) {
        ModuleConfig module = loadModule(name);
        StarMobileLog.debug("module status: %s", new Object[]{module == null ? "null" : module.getModuleStatus()});
        // Requires a stored config and an AccessPointInfoBuilder; anything else gives false.
        if (module != null && accessPointInfo != null) {
            if (accessPointInfo instanceof AccessPointInfoBuilder) {
                String opsStatus = module.getOpsStatus();
                return opsStatus != null && opsStatus.equals(CacheKeys.buildKey((AccessPointInfoBuilder) accessPointInfo, MobConfigProtobuf$OpsStatus.WHITELIST));
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean isRestricted(String name) {
        ModuleConfig module = loadModule(name);
        StarMobileLog.debug("module status: %s", new Object[]{module == null ? "null" : module.getModuleStatus()});
        // Only status 2 counts as restricted, and no config means not restricted.
        return module != null && module.getModuleStatus() == 2;
    }

    @Override
    public final boolean isExpired(String name) {
        ModuleConfig module = loadModule(name);
        // Expired when no config exists or its expiration time has passed; an expiration equal to
        // now still counts as valid.
        return !(module != null && module.getExpiration() >= System.currentTimeMillis());
    }

    @Override
    public final byte[] getExtraData(String name) {
        ModuleConfig module = loadModule(name);
        return module == null ? null : module.getExtraDataBytes();
    }

    @Override
    public final int getVersion(String name) {
        ModuleConfig module = loadModule(name);
        // Returns 0 when no config exists; batchQuery sends this value as the client's version.
        return module == null ? 0 : module.getExtraDataVersion();
    }

    @Override
    public final boolean isCacheable(String name) {
        ModuleConfig module = loadModule(name);
        // This and the next two readers return true when no config exists; otherwise they report
        // the stored flags from response fields 108, 106 and 107 respectively.
        return module == null ? true : module.isShouldScan();
    }

    @Override
    public final boolean isPersistent(String name) {
        ModuleConfig module = loadModule(name);
        return module == null ? true : module.isShouldShowResults();
    }

    @Override
    public final boolean isRequired(String name) {
        ModuleConfig module = loadModule(name);
        return module == null ? true : module.isShouldCollectTelemetry();
    }
}
