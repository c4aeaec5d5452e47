package com.lanretro.gfs;

import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.util.Vector;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Verifies files against guard files. A guard file is accepted only when its detached PKCS #7
 * signature chains to a loaded root certificate under the set certificate restrictions; a file
 * is trusted when an accepted guard file lists its SHA-1.
 */
public final class GfsVerify {

  private final Provider provider;
  private final Vector trustedCerts = new Vector();
  private final Vector guardFiles = new Vector();
  private FlagsValueMap certRestrictions = new FlagsValueMap();

  public GfsVerify() throws SecurityLibException, BadDataException {
    try {
      provider = new BouncyCastleProvider();
    } catch (RuntimeException e) {
      throw new SecurityLibException("GfsVerify::GfsVerify()", "Cannot create security provider",
          GfsLog.getStackTraceString(e));
    }
  }

  /** Adds a trust anchor for guard file signatures. */
  public final void loadRootCert(byte[] certBytes)
      throws GfsRuntimeException, CertificateException, NoSuchProviderException {
    GfsCertificate root = new GfsCertificate(provider);
    root.loadFromMemory2(certBytes);
    trustedCerts.addElement(root);
  }

  public final void setCertRestrictions(FlagsValueMap restrictions) {
    certRestrictions = restrictions;
  }

  /**
   * Verifies the signature in sigPath over the guard file grdPath; only a verified guard file is
   * kept for later verify calls.
   */
  public final void loadGuardFiles(String grdPath, String sigPath) throws GfsRuntimeException {
    // In detached mode the PKCS #7 data is the path and the signed content the signature path.
    Pkcs7SignedFile signed = new Pkcs7SignedFile(sigPath, provider);
    signed.setSignaturePath(grdPath);
    signed.verify2(certRestrictions, trustedCerts);

    GuardFile guard = new GuardFile(grdPath);
    if (signed.getDnName() != null) {
      guard.setCheckedName(signed.getDnName());
    }
    guardFiles.addElement(guard);
  }

  /**
   * Returns the signer name of the first loaded guard file that lists path with a matching SHA-1.
   * An expired listing is reported only when no guard file trusts the file.
   */
  public final String verify(String path)
      throws FileNotTrustedException, FileExpiredException, FileIoException, SecurityLibException {
    TrustedFile file = new TrustedFile(path);
    FileExpiredException expired = null;

    for (int i = 0; i < guardFiles.size(); i++) {
      GuardFile guard = (GuardFile) guardFiles.elementAt(i);
      try {
        guard.verifySha1(file);
        return guard.getCheckedName();
      } catch (FileNotTrustedException e) {
        // try the next guard file
      } catch (FileExpiredException e) {
        expired = e;
      }
    }

    if (expired != null) {
      throw expired;
    }
    throw new FileNotTrustedException(path + ":  File was not listed in any loaded guard file");
  }

  /** Drops the loaded guard files; root certificates and restrictions stay. */
  public final void clear() {
    guardFiles.removeAllElements();
  }
}
