/*
 * Marker interface extending MessageLiteOrBuilder that declares no members of its own.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QueryOrBuilder extends MessageLiteOrBuilder {}
