/*
 * Marker type for the entry builder; it adds nothing beyond MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EntryOrBuilder extends
    MessageLiteOrBuilder {
}
