/*
 * Lets the protobuf runtime turn a wire number into an encryption key limit by delegating to that
 * enum's valueOf(int).
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Internal;

final class EncryptionKeyValueMap implements Internal.EnumLiteMap<Accounts$EncryptionKey$MaxValues> {
  @Override
  public Accounts$EncryptionKey$MaxValues findValueByNumber(int number) {
    return Accounts$EncryptionKey$MaxValues.valueOf(number);
  }
}
