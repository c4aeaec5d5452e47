/*
 * Implemented by EventRecordBuilder; declares nothing beyond MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventRecordOrBuilder extends
    MessageLiteOrBuilder {
}
