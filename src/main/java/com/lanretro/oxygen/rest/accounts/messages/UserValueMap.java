/*
 * Maps a wire number to a user limit through valueOf(int), which gives null for numbers other than
 * 256 and 128.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class UserValueMap implements Internal.EnumLiteMap<Accounts$User$MaxValues> {
  @Override
  public Accounts$User$MaxValues findValueByNumber(int number) {
    return Accounts$User$MaxValues.valueOf(number);
  }
}
