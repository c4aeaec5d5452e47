/*
 * Maps a wire number to an SSO token limit by delegating to that enum's valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class SSOTokenValueMap implements Internal.EnumLiteMap<Accounts$SSOToken$MaxValues> {
  @Override
  public Accounts$SSOToken$MaxValues findValueByNumber(int number) {
    return Accounts$SSOToken$MaxValues.valueOf(number);
  }
}
