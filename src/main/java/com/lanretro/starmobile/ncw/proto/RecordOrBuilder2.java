/*
 * Marker interface implemented by RecordBuilder2 that declares no members of its own.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordOrBuilder2 extends MessageLiteOrBuilder {}
