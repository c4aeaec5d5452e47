/*
 * Marker interface with no members of its own; BytesMessageBuilder implements it.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BytesMessageOrBuilder extends MessageLiteOrBuilder {
}
