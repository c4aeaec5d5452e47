package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no accessors of its own; only the base interface is used.
 */
public interface ScanEventOrBuilder extends MessageLiteOrBuilder {}
