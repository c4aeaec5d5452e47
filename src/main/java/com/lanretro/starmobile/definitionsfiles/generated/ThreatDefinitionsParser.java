/*
 * Parses ThreatDefinitions messages from a protobuf coded input stream.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

  /**
   * Parser for {@code MalwareDefsProtobuf.ThreatDefinitions} messages.
   */
   final class ThreatDefinitionsParser extends com.google.protobuf.AbstractParser<
        MalwareDefsProtobuf.ThreatDefinitions> {
    @java.lang.Override
    public MalwareDefsProtobuf.ThreatDefinitions parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // The message constructor does the decoding from the stream and extension registry; unlike
      // AbstractParser's parseFrom methods, this method adds no required-field check.
      return new MalwareDefsProtobuf.ThreatDefinitions(input, extensionRegistry);
    }
  };
