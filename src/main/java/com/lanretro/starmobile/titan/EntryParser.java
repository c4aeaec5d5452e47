/*
 * Parses an Attachment by passing the stream and registry to an Attachment constructor, which does
 * the decoding and checks no required fields.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EntryParser extends AbstractParser<Attachment> {
  @java.lang.Override
  public final Attachment parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Attachment(input, extensionRegistry, (byte) 0);
  }
}
