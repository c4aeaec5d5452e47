package com.lanretro.gfs;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.x509.KeyUsage;

public final class ExtendedKeyUsage {

  public ExtendedKeyUsage() {
    this.unrestricted = true;
    this.critical = false;
    this.usages = new boolean[GfsNumberOfKeyUsages];
  }

  /**
   * If the extension is absent or does not decode as a key usage, the instance stays unrestricted.
   */
  public ExtendedKeyUsage(X509Certificate cert) throws SecurityLibException {
    this.unrestricted = true;
    this.critical = false;
    this.usages = new boolean[GfsNumberOfKeyUsages];

    // get raw bytes from X509Certificate
    byte[] keyData = cert.getExtensionValue("2.5.29.15");

    if ( keyData != null ) {
      // decode All that ASN1 stuff that surrounds this octet string (there are
      // 2)
      ASN1Primitive objValue = null;
      try {
        reset();

        objValue = ASN1Primitive.fromByteArray(keyData);
        objValue = ASN1Primitive.fromByteArray(((ASN1OctetString) objValue).getOctets());

        KeyUsage usage = KeyUsage.getInstance(objValue);

        if (usage != null) {
          DERBitString bits = (DERBitString) usage.toASN1Primitive();

          if (cert.getCriticalExtensionOIDs().contains("2.5.29.15")) {
            this.critical = true;
          }

          // Each flag tests one bit of the bit string value. For example, a value of 0x81 sets
          // usages[0] and usages[7]. usages[8] tests 0x8000, which lies outside the low byte.
          this.usages[0] = ((bits.intValue() & 0x1) != 0);
          this.usages[1] = ((bits.intValue() & 0x2) != 0);
          this.usages[2] = ((bits.intValue() & 0x4) != 0);
          this.usages[3] = ((bits.intValue() & 0x8) != 0);
          this.usages[4] = ((bits.intValue() & 0x10) != 0);
          this.usages[5] = ((bits.intValue() & 0x20) != 0);
          this.usages[6] = ((bits.intValue() & 0x40) != 0);
          this.usages[7] = ((bits.intValue() & 0x80) != 0);
          this.usages[8] = ((bits.intValue() & 0x8000) != 0);

          this.unrestricted = false;
        }
      } catch (IOException e) {
        throw new SecurityLibException("GfsKeyUsage::load()", "", GfsLog.getStackTraceString(e));
      }
    }
  }

  public final void copyFrom(ExtendedKeyUsage other) {
    if (this != other) {
      reset();
      this.unrestricted = other.unrestricted;
      this.critical = other.critical;

      // Both arrays are created with GfsNumberOfKeyUsages entries, so the full length is copied.
      System.arraycopy(other.usages, 0, this.usages, 0, this.usages.length);
    }
  }

  public final void setUsage(int type, boolean bit) throws BadDataException {

    // A type of GfsNumberOfKeyUsages or more throws BadDataException. Setting any type makes the
    // instance restricted.
    if (type >= GfsNumberOfKeyUsages) {
      throw new BadDataException("GfsKeyUsage::set(int, boolean)", "Unsupported key usage type");
    }

    this.usages[type] = bit;
    this.unrestricted = false;
  }

  /**
   * Order matters. An unrestricted other accepts all. An unrestricted self then fails. After that,
   * criticality and all nine flags must be exactly equal, not a subset.
   */
  public final boolean isCompatibleWith(ExtendedKeyUsage other) { 
    int whichUsage = 0;

    // anything others can accept, we can accept
    if (true == other.unrestricted) {
      return true;
    }

    // if others require restriction, we can't comply
    if (true == this.unrestricted) {
      return false;
    }

    // if our critical usage does not match others, we cannot accept
    if (this.critical != other.critical) {
      return false;
    }

    // if our specific usage flags do not match others, we cannot accept
    while (whichUsage < GfsNumberOfKeyUsages) {

      if (this.usages[whichUsage] != other.usages[whichUsage]) {
        return false;
      }

      ++whichUsage;
    }

    return true;
  }

  public final void reset() {
    this.unrestricted = true;
    this.critical = false;

    for (int index = 0; index < GfsNumberOfKeyUsages; ++index) {
      this.usages[index] = false;
    }
  }

  private boolean unrestricted;
  private boolean critical;
  private boolean[] usages;

  /*
   * This constant defines the number of supported key usage identifiers. It
   * does not define the last key usage type that we support.
   */
  private static final int GfsNumberOfKeyUsages = 9;
}
