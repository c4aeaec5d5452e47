/*
 * Empty marker type over MessageLiteOrBuilder, implemented by ReportItemBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportItemOrBuilder extends MessageLiteOrBuilder {
}
