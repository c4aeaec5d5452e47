/*
 * Maps a wire number to a machine limit by delegating to that enum's valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class MachineValueMap implements Internal.EnumLiteMap<Accounts$Machine$MaxValues> {
  @Override
  public Accounts$Machine$MaxValues findValueByNumber(int number) {
    return Accounts$Machine$MaxValues.valueOf(number);
  }
}
