/*
 * Maps a wire number to a user account status for the protobuf runtime by delegating to that
 * enum's valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class UserAccountStatusValueMap implements Internal.EnumLiteMap<Accounts$AccountStatus$UserAccountStatus> {
  @Override
  public Accounts$AccountStatus$UserAccountStatus findValueByNumber(int number) {
    return Accounts$AccountStatus$UserAccountStatus.valueOf(number);
  }
}
