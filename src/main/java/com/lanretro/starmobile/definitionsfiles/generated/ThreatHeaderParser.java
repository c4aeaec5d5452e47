/*
 * Parses a ThreatHeader by handing the stream and registry to the message's stream constructor,
 * which does all the reading. An InvalidProtocolBufferException it throws reaches the caller
 * unchanged.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;

final class ThreatHeaderParser extends AbstractParser<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader> {
  public final com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader(input, extensionRegistry);
  }
}
