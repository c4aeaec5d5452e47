/*
 * Parses a ThreatDefinitionsFile by passing the stream and extension registry to the message's
 * stream constructor, which does all the reading. Any InvalidProtocolBufferException it throws
 * reaches the caller unchanged.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;

final class ThreatDefinitionsFileParser extends AbstractParser<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile> {
  public final com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile(input, extensionRegistry);
  }
}
