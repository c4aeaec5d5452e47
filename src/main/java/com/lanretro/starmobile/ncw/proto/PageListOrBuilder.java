/*
 * Marker type for PageListBuilder that adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface PageListOrBuilder
  extends MessageLiteOrBuilder
{}
