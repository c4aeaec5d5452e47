/*
 * Marker interface implemented by MeasurementBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MeasurementOrBuilder extends MessageLiteOrBuilder {
}
