/*
 * Declares no members beyond MessageLiteOrBuilder; StringPairBuilder implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StringPairOrBuilder extends MessageLiteOrBuilder {
}
