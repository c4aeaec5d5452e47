/*
 * Reports that an operation completed, or failed with a numeric code and a message.
 */
package com.lanretro.feature.psl;

interface ErrorCallback {

  void onComplete();

  void onError(int errorCode, String errorMessage);
}
