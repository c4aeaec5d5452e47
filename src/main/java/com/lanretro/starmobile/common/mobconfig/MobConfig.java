package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.ResponseInfo;

import java.util.List;
import java.util.Map;

public interface MobConfig {
    /** Query the module's config, from the cache while it has not expired, else from the MobConfig server. */
    List<ResponseInfo> query(String name, Integer version, Object accessPointInfo) throws CommonException;

    /** With flag 0 the server is queried directly, bypassing the cache. */
    List<ResponseInfo> query(String name, Integer version, Integer stripExtraData, Object accessPointInfo) throws CommonException;

    /* Close any opened resources held. */
    void shutdown();

    /* Preload the common cloud mobconfig modules. */
    void preloadCommonModules(List<String> moduleNames) throws CommonException;

    /* Update versions to query with. */
    void setOverrides(Map<String, Integer> overrides);

    /* Returns if this module is disabled or not by the server. */
    boolean isEnabled(String moduleName);

    /* Whether a client should be whitelisted or not */
    boolean isWhitelisted(String moduleName, Object accessPointInfo);

    /* Whether the server marked this module as restricted. */
    boolean isRestricted(String moduleName);

    /* Returns if this module expiration has passed since last update. */
    boolean isExpired(String moduleName);

    /* Returns the pass in extraData. */
    byte[] getExtraData(String moduleName);

    /* Returns the pass in extra data's version */
    int getVersion(String moduleName);

    /* Returns the module's shouldScan flag */
    boolean isCacheable(String moduleName);

    /* Returns the module's shouldShowResults flag */
    boolean isPersistent(String moduleName);

    /* Returns the module's shouldCollectTelemetry flag */
    boolean isRequired(String moduleName);
}
