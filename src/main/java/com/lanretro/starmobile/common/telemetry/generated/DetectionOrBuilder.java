/*
 * Type shared by readers of Detection data such as DetectionBuilder; declares nothing of its own.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DetectionOrBuilder extends
    MessageLiteOrBuilder {
}
