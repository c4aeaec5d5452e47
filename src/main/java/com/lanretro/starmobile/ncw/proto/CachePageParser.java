/*
 * Parses a Record by passing the coded stream and the extension registry to a Record constructor,
 * which does the reading.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CachePageParser
    extends AbstractParser<Record> {
  @Override
  public Record parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Record(input, extensionRegistry, (byte) 0);
  }
}
