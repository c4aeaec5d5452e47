/*
 * Marker interface with no members of its own; NestedMessageBuilder implements it.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NestedMessageOrBuilder extends MessageLiteOrBuilder {
}
