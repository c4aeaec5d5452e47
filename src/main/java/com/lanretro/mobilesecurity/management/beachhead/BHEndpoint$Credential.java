/*
 * Serializable holder for the device id, device password, tokens, token type and expiry.
 * BHEndpointData reads and writes these directly through the package-visible fields. Both
 * constructors start every string non-null, as "" when no value is given. updateTokens later
 * refreshes only the four token fields and copies the response values exactly, null included.
 */
package com.lanretro.mobilesecurity.management.beachhead;

import com.lanretro.feature.management.beachhead.MAFCEElement;
import com.lanretro.feature.management.beachhead.TokenResponse;

import java.io.Serializable;

public final class BHEndpoint$Credential implements Serializable {
   private static final long serialVersionUID = 1L;
   String mDeviceId;
   String mDevicePassword;
   String mRefreshToken;
   String mAccessToken;
   String mTokenType;
   int mExpiresIn;

   BHEndpoint$Credential() {
      this.mDeviceId = "";
      this.mDevicePassword = "";
      this.mRefreshToken = "";
      this.mAccessToken = "";
      this.mTokenType = "";
      this.mExpiresIn = 0;
   }

   /**
    * Each null string from the element becomes "", so later isEmpty checks and string joins see
    * empty text rather than null.
    */
   public BHEndpoint$Credential(MAFCEElement token) {
      this.mDeviceId = token.getDeviceId() == null?"":token.getDeviceId();
      this.mDevicePassword = token.getDevicePassword() == null?"":token.getDevicePassword();
      this.mRefreshToken = token.getRefreshToken() == null?"":token.getRefreshToken();
      this.mAccessToken = token.getAccessToken() == null?"":token.getAccessToken();
      this.mTokenType = token.getTokenType() == null?"":token.getTokenType();
      this.mExpiresIn = token.getExpiresIn();
   }

   void updateTokens(TokenResponse tokens) {
      this.mRefreshToken = tokens.getRefreshToken();
      this.mAccessToken = tokens.getAccessToken();
      this.mTokenType = tokens.getTokenType();
      this.mExpiresIn = tokens.getExpiresIn();
   }
}
