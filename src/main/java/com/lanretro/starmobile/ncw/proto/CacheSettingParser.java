/*
 * Parses a TimeRange by passing the coded stream and the extension registry to a TimeRange
 * constructor, which does the reading and reports errors as InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CacheSettingParser
    extends AbstractParser<TimeRange> {
  @Override
  public TimeRange parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimeRange(input, extensionRegistry, (byte) 0);
  }
}
