/*
 * Empty marker type over MessageLiteOrBuilder, implemented by ReportIndexesBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportIndexesOrBuilder extends MessageLiteOrBuilder {
}
