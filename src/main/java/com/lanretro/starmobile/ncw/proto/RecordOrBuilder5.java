/*
 * Declares no members beyond MessageLiteOrBuilder; RecordBuilder5 implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordOrBuilder5 extends MessageLiteOrBuilder {
}
