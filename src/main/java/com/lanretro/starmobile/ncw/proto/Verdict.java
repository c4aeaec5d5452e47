/*
 * Lists the verdict values carried in ScanEvent field 7, each bound to a fixed wire number that
 * getNumber returns and forNumber maps back.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

public enum Verdict
    implements Internal.EnumLite {
  /**
   * ScanEvent writes getNumber and parses with forNumber, so these numbers fix the wire format;
   * UNKNOWN (0) is the ScanEvent default.
   */
  UNKNOWN(0),
  ACCEPTED(1),
  REJECTED(2),
  BLOCKED(3),
  MISSED(4),
  SMART_BLOCKED(5),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns the constant for the given wire value, or null if the value is unknown.
   */
  public static Verdict forNumber(int value) {
    // Numbers outside 0 to 5, negatives included, reach the default branch.
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return ACCEPTED;
      case 2: return REJECTED;
      case 3: return BLOCKED;
      case 4: return MISSED;
      case 5: return SMART_BLOCKED;
      default: return null;
    }
  }

  /**
   * Adapts forNumber to the library's EnumLiteMap lookup interface.
   */
  private static Internal.EnumLiteMap<Verdict>
      internalValueMap =
          new Internal.EnumLiteMap<Verdict>() {
                public Verdict findValueByNumber(int number) {
                  return Verdict.forNumber(number);
                }
              };

  private final int value;

  private Verdict(int value) {
      this.value = value;
    }
}
