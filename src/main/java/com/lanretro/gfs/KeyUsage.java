package com.lanretro.gfs;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x509.AuthorityKeyIdentifier;
import org.spongycastle.asn1.x509.SubjectKeyIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * Key identifier restriction. It is either explicit key id bytes or implicit, where it is checked
 * against the SHA-1 of a parent public key.
 */
public final class KeyUsage {

  public KeyUsage() {
  }

  /**
   * Reads the authority or subject key identifier extension. Without the extension or identifier
   * bytes the instance stays empty and non-critical.
   */
  public KeyUsage(X509Certificate cert, boolean forAuthorityId) throws SecurityLibException {

    byte[] keyIdBytes = null;
    String keyOid = null;

    // authority key identifier or subject key identifier extension
    if (forAuthorityId) {
      keyOid = "2.5.29.35";
    } else {
      keyOid = "2.5.29.14";
    }

    byte[] keyData = cert.getExtensionValue(keyOid);

    // get raw bytes from X509Certificate
    if ( keyData != null ) {

      // decode All that ASN1 stuff that surrounds this octet string (there are
      // 2)
      ASN1Primitive objValue = null;
      try {
        reset();
        objValue = ASN1Primitive.fromByteArray(keyData);
        // The extension value arrives as an octet string wrapping the DER of the identifier, so it
        // is decoded twice.
        objValue = ASN1Primitive.fromByteArray(((ASN1OctetString) objValue).getOctets());

        if (forAuthorityId) {
          keyIdBytes = AuthorityKeyIdentifier.getInstance(objValue).getKeyIdentifier();
        } else {
          keyIdBytes = SubjectKeyIdentifier.getInstance(objValue).getKeyIdentifier();
        }
      } catch (IOException e) {
        throw new SecurityLibException("GfsKeyIdentifier::load(X509Certificate, boolean)", "", GfsLog.getStackTraceString(e));
      }
    }

    if ( keyIdBytes == null ) {
      return;
    }

    // Keeps a private copy of the identifier bytes.
    this.keyBytes = new byte[keyIdBytes.length];
    System.arraycopy(keyIdBytes, 0, this.keyBytes, 0, keyIdBytes.length);

    if (cert.getCriticalExtensionOIDs().contains(keyOid)) {
      this.critical = true;
    }
    this.empty = false;
  }

  public final void copyFrom(KeyUsage other) {
    if (this != other) {
      reset();
      this.empty = other.empty;
      this.critical = other.critical;
      this.explicit = other.explicit;

      if (other.keyBytes != null) {
        this.keyBytes = new byte[other.keyBytes.length];
        System.arraycopy(other.keyBytes, 0, this.keyBytes, 0, this.keyBytes.length);
      }
    }
  }

  /**
   * Because there are two ways a key usage can be construed, i.e. explicit (an
   * expression of key bytes) or implicit (the key itself), we track what type
   * of instance data we have. This is important because intercompatible types
   * require key data be derived from the implicit version.
   */
  public final void markExplicit(boolean explicit) {
    this.explicit = explicit;
    this.empty = false;
  }

  public final void setCritical(boolean critical) {
    this.critical = critical;
  }

  /**
   * An empty restriction accepts anything; an empty instance rejects everything. When only one
   * side is explicit, the bytes of the other side must be exactly 20 long and match the SHA-1 of
   * parentPublicKey.
   */
  public final boolean matches(KeyUsage other, PublicKey parentPublicKey) throws SecurityLibException {

    // if the restriction is empty, anything goes
    if (other.empty) {
      return true;
    }

    // if we are empty, we don't accept anything
    if (empty) {
      return false;
    }

    // check explicit values or generate implicit that is not equal
    boolean matches = true;

    if (explicit || other.explicit) {
      if (!explicit || !other.explicit) {
        byte[] expression;

        if (!explicit) {
          expression = keyBytes;
        } else {
          expression = other.keyBytes;
        }

        Sha1Value key = computeSha1(parentPublicKey);

        matches = true;
        if (expression.length != 20) {
          matches = false;
        }

        Sha1Value sha1Value = new Sha1Value(expression);

        if (matches) {
          matches = key.matches(sha1Value);
        }
      }
    }
    // compare expressions
    else {
      matches = true;
      if (null == this.keyBytes || null == other.keyBytes) {
        matches = false;
      }

      if (matches) {
        if (this.keyBytes.length != other.keyBytes.length) {
          matches = false;
        }
      }

      if (matches) {
        matches = (0 == GfsLog.compare(this.keyBytes, other.keyBytes, this.keyBytes.length));
      }
    }

    return matches;
  }

  public final void reset() {
    empty = true;
    critical = false;
    explicit = false;
    keyBytes = null;
  }

  private boolean explicit = false;
  private boolean empty = true;
  private boolean critical = false;
  private byte[] keyBytes = null;

  /**
   * Decodes the key encoding as SubjectPublicKeyInfo and builds the value from part of it. Decode
   * errors become SecurityLibException.
   */
  private static Sha1Value computeSha1(PublicKey key) throws SecurityLibException {
    Sha1Value retVal = new Sha1Value();
    try {
      byte[] encodedKey = key.getEncoded();

      ASN1Primitive obj = ASN1Primitive.fromByteArray(key.getEncoded());

      SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo.getInstance(obj);

      if ( keyInfo == null ) {
          throw new SecurityLibException("GfsKeyIdentifier::calGfsSha1OfKey(PublicKey)", "",
                                         "Cannot decode public key data." );
        }

      encodedKey = keyInfo.getPublicKeyData().getBytes();
      retVal.setFromBytes(encodedKey);
    } catch (IOException e) {
      throw new SecurityLibException("GfsKeyIdentifier::calGfsSha1OfKey(PublicKey)", "", GfsLog.getStackTraceString(e));
    }

    return retVal;
  }
}
