package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view shared by ScanRequestBuilder and its message.
 */
public interface ScanRequestOrBuilder extends MessageLiteOrBuilder {
}
