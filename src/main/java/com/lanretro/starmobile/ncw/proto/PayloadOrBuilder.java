package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view of DeviceStats builders, with no accessors of its own.
 */
public interface PayloadOrBuilder extends MessageLiteOrBuilder {
}
