/*
 * Marker interface adding no members to the MessageLiteOrBuilder contract.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
}
