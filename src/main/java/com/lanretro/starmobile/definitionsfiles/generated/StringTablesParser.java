/*
 * Parses StringTables messages from a protobuf coded input stream.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

  /**
   * Parser for {@code MalwareDefsProtobuf.StringTables} messages.
   */
   final class StringTablesParser extends com.google.protobuf.AbstractParser<
        MalwareDefsProtobuf.StringTables> {
    @java.lang.Override
    public MalwareDefsProtobuf.StringTables parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Builds the message by passing the stream and extension registry to its constructor; no
      // required-field check happens in this method.
      return new MalwareDefsProtobuf.StringTables(input, extensionRegistry);
    }
  };
