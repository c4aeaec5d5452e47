package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Info about a single item
 */
public interface ItemOrBuilder extends MessageLiteOrBuilder {
}
