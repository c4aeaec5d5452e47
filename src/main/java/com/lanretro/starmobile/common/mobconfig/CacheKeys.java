/*
 * Builds the string that MobConfigQuery stores as a module's ops status and later compares
 * against.
 */
package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.mobconfig.generated.AccessPointInfoBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$OpsStatus;
import com.lanretro.starmobile.common.utils.IoUtils;

final class CacheKeys {
    static String buildKey(AccessPointInfoBuilder info, MobConfigProtobuf$OpsStatus status) {
        // The same access point inputs and status always give the same string, so isWhitelisted
        // can compare keys as plain strings.
        return IoUtils.toHex(IoUtils.sha256Bytes(info.hashInput())) + info.keySuffix() + status;
    }
}
