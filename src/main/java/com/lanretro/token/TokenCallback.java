/*
 * Receives one outcome per request; -1 means failure without HTTP status.
 */
package com.lanretro.token;

public interface TokenCallback {
  void onSuccess(String serviceTicket);

  void onFailure(int httpStatusCode);
}
