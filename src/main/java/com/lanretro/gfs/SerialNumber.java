package com.lanretro.gfs;

import java.math.BigInteger;

/**
 * Certificate serial number; a null value means not set.
 */
public final class SerialNumber {

  private BigInteger value;

  public SerialNumber() {
    value = null;
  }

  public SerialNumber(BigInteger value) {
    this.value = value;
  }

  public final void setValue(String decimal) {
    value = new BigInteger(decimal);
  }

  public final BigInteger getValue() {
    return value;
  }

  public final void copyFrom(SerialNumber other) {
    value = other.value;
  }

  public final boolean matches(SerialNumber other) {
    return value != null && value.equals(other.value);
  }

  public final void reset() {
    value = null;
  }
}
