/*
 * Adds no methods beyond MessageLiteOrBuilder; ByteBlobBuilder implements it.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ByteBlobView extends MessageLiteOrBuilder {
}
