package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side type for CacheStatusBuilder and its message.
 */
public interface CacheStatusOrBuilder extends
    MessageLiteOrBuilder {
}
