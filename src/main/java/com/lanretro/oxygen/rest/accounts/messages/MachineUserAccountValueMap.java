/*
 * Maps a wire number to a machine user account limit for the protobuf runtime, through that enum's
 * valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class MachineUserAccountValueMap implements Internal.EnumLiteMap<Accounts$MachineUserAccount$MaxValues> {
  @Override
  public Accounts$MachineUserAccount$MaxValues findValueByNumber(int number) {
    return Accounts$MachineUserAccount$MaxValues.valueOf(number);
  }
}
