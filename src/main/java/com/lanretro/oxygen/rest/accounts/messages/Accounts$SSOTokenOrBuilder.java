/*
 * Read-only accessors for the token of an SSO token message, implemented by Accounts$SSOToken.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Accounts$SSOTokenOrBuilder extends
    MessageOrBuilder {

  // required string token = 1;
  boolean hasToken();
  String getToken();
  ByteString
      getTokenBytes();
}
