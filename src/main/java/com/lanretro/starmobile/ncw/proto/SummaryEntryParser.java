/*
 * Parses a SummaryEntry from a coded input stream by passing the stream and extension registry to
 * the entry's own stream constructor, which does all the decoding.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SummaryEntryParser extends AbstractParser<SummaryEntry> {
  public SummaryEntry parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new SummaryEntry(input, extensionRegistry, (byte) 0);
  }
};
