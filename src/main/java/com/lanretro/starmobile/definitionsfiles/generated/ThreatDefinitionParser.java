/*
 * Parses ThreatDefinition messages from a protobuf coded input stream.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

  /**
   * Parser for {@code MalwareDefsProtobuf.ThreatDefinition} messages.
   */
   final class ThreatDefinitionParser extends com.google.protobuf.AbstractParser<
        MalwareDefsProtobuf.ThreatDefinition> {
    @java.lang.Override
    public MalwareDefsProtobuf.ThreatDefinition parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Decoding is delegated to the message constructor along with the stream and registry; this
      // method adds no check that the header and expression are present.
      return new MalwareDefsProtobuf.ThreatDefinition(input, extensionRegistry);
    }
  };
