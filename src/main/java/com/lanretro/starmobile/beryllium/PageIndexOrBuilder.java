/*
 * Marker interface adding no members to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageIndexOrBuilder extends MessageLiteOrBuilder {
}
