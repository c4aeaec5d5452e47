/*
 * Maps a wire number to a ThreatHeader.Flags constant by delegating to Flags.valueOf.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

final class ThreatHeaderFlagsMap implements com.google.protobuf.Internal.EnumLiteMap< MalwareDefsProtobuf.ThreatHeader.Flags> {
  public MalwareDefsProtobuf.ThreatHeader.Flags findValueByNumber(int number) {
    return MalwareDefsProtobuf.ThreatHeader.Flags.valueOf(number);
  }
}
