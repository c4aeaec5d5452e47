/*
 * Declares no members beyond MessageLiteOrBuilder; CounterBuilder implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CounterOrBuilder extends MessageLiteOrBuilder {
}
