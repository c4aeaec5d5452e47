/*
 * Type shared by readers of MobilePingData such as MobilePingDataBuilder; declares nothing of its
 * own.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MobilePingDataOrBuilder extends
    MessageLiteOrBuilder {
}
