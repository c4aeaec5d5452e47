package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Info about a list of items
 */
public interface ItemListOrBuilder extends MessageLiteOrBuilder {
}
