/*
 * Parses a CounterRecord from a coded input stream by passing the stream and the extension
 * registry to the record's own stream constructor, which does all the field decoding.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CounterParser extends AbstractParser<CounterRecord> {
  public CounterRecord parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new CounterRecord(input, extensionRegistry, (byte) 0);
  }
};
