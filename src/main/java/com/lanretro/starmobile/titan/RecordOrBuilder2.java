/*
 * Marker type for RecordBuilder2; it adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordOrBuilder2 extends
    MessageLiteOrBuilder {
}
