/*
 * Memberless marker type that ConfigBuilder implements, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ConfigOrBuilder extends MessageLiteOrBuilder {
}
