/*
 * Read accessors for one endpoint record. String fields come both as String and as raw ByteString,
 * numbers as long, flags as boolean, and device and OS types as enums. Every field has a
 * has-method reporting whether it was set, so a caller can tell an absent value from a default
 * such as zero for getId or false for getOnline.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Talos$EndpointOrBuilder extends MessageOrBuilder {
    String getAgentVersion();

    ByteString getAgentVersionBytes();

    String getClientIp();

    ByteString getClientIpBytes();

    long getCreatedAt();

    boolean getDeleted();

    Talos$DeviceType getDeviceType();

    String getEndpointName();

    ByteString getEndpointNameBytes();

    String getGuid();

    ByteString getGuidBytes();

    long getId();

    long getLastActivityTime();

    long getLastSyncTime();

    String getLocalUserId();

    ByteString getLocalUserIdBytes();

    boolean getOnline();

    Talos$OSType getOsType();

    String getOsVersion();

    ByteString getOsVersionBytes();

    long getServiceId();

    long getUpdatedAt();

    boolean hasAgentVersion();

    boolean hasClientIp();

    boolean hasCreatedAt();

    boolean hasDeleted();

    boolean hasDeviceType();

    boolean hasEndpointName();

    boolean hasGuid();

    boolean hasId();

    boolean hasLastActivityTime();

    boolean hasLastSyncTime();

    boolean hasLocalUserId();

    boolean hasOnline();

    boolean hasOsType();

    boolean hasOsVersion();

    boolean hasServiceId();

    boolean hasUpdatedAt();
}
