package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The interface of DetectionRecord protobuffer object
 */
public interface ReputationPayloadOrBuilder extends MessageLiteOrBuilder {
}
