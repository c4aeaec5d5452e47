package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The interface of MetricsInfo protobuffer object
 */
public interface VersionInfoOrBuilder extends MessageLiteOrBuilder {

}
