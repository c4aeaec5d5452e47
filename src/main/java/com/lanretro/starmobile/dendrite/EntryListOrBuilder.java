/*
 * Marker interface implemented by EntryListBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EntryListOrBuilder extends
    MessageLiteOrBuilder {
}
