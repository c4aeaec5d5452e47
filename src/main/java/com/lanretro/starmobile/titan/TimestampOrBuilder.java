package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Interface implemented by {@link TimestampBuilder}.
 */
public interface TimestampOrBuilder extends MessageLiteOrBuilder {
}
