/*
 * Marker interface implemented by ConnectorBuilder, adding no members to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ConnectorOrBuilder extends MessageLiteOrBuilder {
}
