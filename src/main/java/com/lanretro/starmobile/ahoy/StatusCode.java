/*
 * Maps the wire numbers 0 to 5 of a status field to constants. forNumber does the reverse and
 * returns null for any other number, which ScanResponse's constructor uses to ignore unmapped
 * values.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.Internal;

public enum StatusCode
          implements Internal.EnumLite {
  UNKNOWN(0),
  SUCCESS(1),
  AUTHENTICATION_FAILURE(2),
  INVALID_REQUEST(3),
  SERVER_ERROR(4),
  PRODUCT_NOT_REGISTERED(5),
  ;
  
  
  @Override
  public final int getNumber() {
    return value;
  }
  
  public static StatusCode forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return SUCCESS;
      case 2: return AUTHENTICATION_FAILURE;
      case 3: return INVALID_REQUEST;
      case 4: return SERVER_ERROR;
      case 5: return PRODUCT_NOT_REGISTERED;
      default: return null;
    }
  }
  
  private static Internal.EnumLiteMap<StatusCode>
      internalValueMap = new EnumValueMap();
  
  private final int value;
  
  private StatusCode(int value) {
    this.value = value;
  }
}
