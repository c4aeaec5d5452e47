package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Info about a single record
 */
public interface RecordOrBuilder4 extends MessageLiteOrBuilder {
}
