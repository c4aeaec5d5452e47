/*
 * Marker type implemented by the DecisionProperty builder, adding no members.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DecisionPropertyOrBuilder extends MessageLiteOrBuilder {
}
