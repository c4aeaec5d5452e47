/*
 * Maps a wire number to a machine info limit by delegating to that enum's valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class MachineInfoValueMap implements Internal.EnumLiteMap<Accounts$MachineInfo$MaxValues> {
  @Override
  public Accounts$MachineInfo$MaxValues findValueByNumber(int number) {
    return Accounts$MachineInfo$MaxValues.valueOf(number);
  }
}
