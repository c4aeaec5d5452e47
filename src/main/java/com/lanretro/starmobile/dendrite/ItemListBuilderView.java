package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side marker interface for the item list builder.
 */
public interface ItemListBuilderView extends MessageLiteOrBuilder {
}
