/*
 * Marker type implemented by ReportBuilder, declaring nothing beyond MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportOrBuilder extends
    MessageLiteOrBuilder {
}
