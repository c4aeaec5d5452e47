package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type for RecordMessageBuilder.
 */
public interface RecordMessageOrBuilder extends MessageLiteOrBuilder {}
