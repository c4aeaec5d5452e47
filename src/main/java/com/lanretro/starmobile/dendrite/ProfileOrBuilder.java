/*
 * Marker interface giving ProfileBuilder the protobuf-lite message-or-builder type.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProfileOrBuilder
extends MessageLiteOrBuilder {
}
