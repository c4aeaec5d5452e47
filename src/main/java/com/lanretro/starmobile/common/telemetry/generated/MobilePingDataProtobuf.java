/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.lanretro.starmobile.common.telemetry.generated;

public final class MobilePingDataProtobuf {
}
