/*
 * Marker type implemented by FlagsBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FlagsOrBuilder extends MessageLiteOrBuilder {
}
