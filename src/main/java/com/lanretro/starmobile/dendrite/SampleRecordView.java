/*
 * Adds no methods beyond MessageLiteOrBuilder and is not implemented by any class here.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SampleRecordView extends MessageLiteOrBuilder {
}
