/*
 * Marker type implemented by the MudPing builder, adding no members.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MudPingOrBuilder extends MessageLiteOrBuilder {
}
