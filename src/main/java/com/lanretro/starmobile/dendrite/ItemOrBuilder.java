/*
 * Marker interface implemented by ItemBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemOrBuilder extends MessageLiteOrBuilder {
}
