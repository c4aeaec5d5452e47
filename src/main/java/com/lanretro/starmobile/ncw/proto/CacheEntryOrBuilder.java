package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Info about a single record
 */
public interface CacheEntryOrBuilder extends MessageLiteOrBuilder {
}
