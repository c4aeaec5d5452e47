/*
 * Gson-mapped credentials block of a bind response, holding access and refresh tokens, an
 * authority string and optional extra HTTP headers.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.annotations.SerializedName;

class Authentication {

  @SerializedName("access_token")
  String accessToken;

  @SerializedName("refresh_token")
  String refreshToken;

  @SerializedName("authority")
  String authority;

  @SerializedName("additionalHttpHeaders")
  AdditionalHeader[] additionalHttpHeaders;

}
