package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Interface implemented by {@link CountersBuilder}.
 */
public interface CountersOrBuilder extends
        MessageLiteOrBuilder {
}
