/*
 * Empty interface implemented by EntryBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EntryOrBuilder extends MessageLiteOrBuilder{
}
