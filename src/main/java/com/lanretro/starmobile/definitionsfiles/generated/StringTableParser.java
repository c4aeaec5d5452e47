/*
 * Parses StringTable messages from a protobuf coded input stream.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

  /**
   * Parser for {@code MalwareDefsProtobuf.StringTable} messages.
   */
   final class StringTableParser extends com.google.protobuf.AbstractParser<
        MalwareDefsProtobuf.StringTable> {
    @java.lang.Override
    public MalwareDefsProtobuf.StringTable parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Decoding happens in the message constructor, and this method runs no required-field check;
      // AbstractParser's non-partial parse methods add that check.
      return new MalwareDefsProtobuf.StringTable(input, extensionRegistry);
    }
  };
