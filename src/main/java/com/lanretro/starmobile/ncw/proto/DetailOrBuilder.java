/*
 * Marker interface for Report.Counters and its builder, with no members of its own.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DetailOrBuilder extends MessageLiteOrBuilder {
}
