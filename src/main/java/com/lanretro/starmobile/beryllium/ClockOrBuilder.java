/*
 * Marker interface for Clock and its builder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ClockOrBuilder
  extends MessageLiteOrBuilder
{}
