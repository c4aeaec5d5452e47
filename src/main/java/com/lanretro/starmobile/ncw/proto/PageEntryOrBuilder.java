/*
 * Marker type for PageEntryBuilder that adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface PageEntryOrBuilder
  extends MessageLiteOrBuilder
{}
