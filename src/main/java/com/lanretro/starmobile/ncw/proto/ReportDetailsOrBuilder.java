/*
 * Marker type for ReportDetailsBuilder that adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface ReportDetailsOrBuilder
  extends MessageLiteOrBuilder
{}
