package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Interface implemented by {@link ReputationInfoBuilder}.
 */
public interface ReputationInfoOrBuilder extends MessageLiteOrBuilder {
}
