/*
 * Marker interface with no members of its own; WrapperMessageBuilder implements it.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WrapperMessageOrBuilder extends MessageLiteOrBuilder {
}
