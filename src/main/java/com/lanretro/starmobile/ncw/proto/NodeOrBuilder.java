/*
 * Declares no members beyond MessageLiteOrBuilder; NodeBuilder implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NodeOrBuilder extends MessageLiteOrBuilder {
}
