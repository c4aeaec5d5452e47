/*
 * Adds no members of its own to MessageLiteOrBuilder; MeasurementBuilder implements it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MeasurementOrBuilder extends
        MessageLiteOrBuilder {
}
