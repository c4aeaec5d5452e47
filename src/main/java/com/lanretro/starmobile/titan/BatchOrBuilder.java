/*
 * Marker interface for Batch messages and their builders, adding no methods.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BatchOrBuilder extends MessageLiteOrBuilder {
}
