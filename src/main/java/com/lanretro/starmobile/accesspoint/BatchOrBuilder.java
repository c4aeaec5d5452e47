/*
 * Marker type implemented by BatchBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BatchOrBuilder extends MessageLiteOrBuilder {
}
