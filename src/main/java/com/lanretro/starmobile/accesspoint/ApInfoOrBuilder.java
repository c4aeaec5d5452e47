/*
 * Marker interface that ApInfoBuilder implements, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ApInfoOrBuilder extends MessageLiteOrBuilder {
}
