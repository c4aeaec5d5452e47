package com.lanretro.gfs;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Wraps an X509Certificate with lazily parsed field data.
 */
final class GfsCertificate {
    // This is the "deep" X509 certificate instance.
    private X509Certificate certificate = null;
    // This is CertificateLoader class instance.
    private CertificateLoader fields = null;

    // Must use Provider.
    private Provider provider = null;

    GfsCertificate(Provider provider) {
        this.fields = new CertificateLoader(this);
        this.provider = provider;
    }

    GfsCertificate(X509Certificate cert, Provider provider) {
        this.fields = new CertificateLoader(this);
        this.certificate = cert;
        this.provider = provider;
    }

    final X509Certificate getCertificate() {
        return certificate;
    }

    // Load a certificate from memory.
    final void loadFromMemory2(byte[] initBytes) throws com.lanretro.gfs.BadDataException {
        String methodName = "GfsCert::loadFromMemory(byte[])";
        GfsLog.log(methodName, "Loading CA from memory...");
        try {

            ByteArrayInputStream bais = new ByteArrayInputStream(initBytes);
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            this.certificate = (X509Certificate) certificatefactory.generateCertificate(bais);

        } catch (Exception e) {
            throw new BadDataException(methodName, "", GfsLog.getStackTraceString(e));
        }

        GfsLog.log(methodName, "Complete loading CA.");
        // Clears parsed fields so they are reloaded for the new certificate.
        this.fields.reset();

    }

    // Get the current subject/*LDAP name* value. This is basically the same as {subject/name}.
    final String getLdapName() throws NoValueException, SecurityLibException {
        // Return the distinguished name in an RFC2253 string format.
        checkReady("getLdapNameString()");
        // Reads the field stored by setIssuer, which holds the certificate subject.
        return fields.fields.getIssuer().format();
    }

    // Return true if the provided date is outside the certificate "not before" and "not after" range.
    final boolean isExpired2(java.util.Date d) throws com.lanretro.gfs.NoValueException {
        // Return false if the certificate is loaded and the 'd' parm is within the certificates "not before" and "not after" dates.
        // Caller beware: "Not before" and "not after" are *INCLUSIVE*.
        boolean out = true;
        if (null == certificate) {
            throw new NoValueException("isExpired(Date)", "certificate not set.");
        }

        try {
            certificate.checkValidity(d);
            out = false;
        } catch (CertificateExpiredException expired) {
            return out;
        } catch (CertificateNotYetValidException notYet) {
            return out;
        }

        return out;
    }

    final PublicKey getPublicKey2() throws com.lanretro.gfs.NoValueException {
        if (null == certificate)
            throw new NoValueException("GfsCert::getPublicKey()", "certificate not set.");

        return certificate.getPublicKey();
    }

    // Get the subject distinguished name.
    final DistinguishedName getSubjectDn() throws NoValueException, SecurityLibException {
        checkReady("getSubjectDN()");
        // getIssuer holds the subject name, since the loader stores names swapped.
        return fields.fields.getIssuer();
    }

    // Get the issuer distinguished name.
    final DistinguishedName getIssuerDn() throws NoValueException, SecurityLibException {
        checkReady("getIssuerDN()");
        // getSubject holds the issuer name, for the same swap.
        return fields.fields.getSubject();
    }

    // Access to the GfsCertFields member.
    final CertFields getCertFields2() throws NoValueException, SecurityLibException {
        if (null == certificate)
            throw new NoValueException("GfsCert::getCertFields()", "certificate not set.");

        // Cause the loading of the CertFields data, if it has not already been
        // initialized.
        if (fields.loaded == false) {
            fields.load(this);
        }

        return (fields.fields);
    }

    // The standard signature validation.
    final void verifySignature2(PublicKey rootKey, GfsCertificate IssuersCert) throws BadCertException, BadSigException, NoValueException {
        // rootKey is passed on but not used by the check.
        verifySignatureAndChain(rootKey, IssuersCert, false, null);
    }

    // The standard signature validation at specific time.
    final void verifySignatureAt(PublicKey rootKey, GfsCertificate IssuersCert, Date date) throws BadCertException, BadSigException, NoValueException {
        verifySignatureAndChain(rootKey, IssuersCert, false, date);
    }

    private void verifySignatureAndChain(PublicKey rootKey, GfsCertificate IssuersCert, boolean ignorePathLengthConstraint, Date eval) throws BadCertException, BadSigException, NoValueException {


        // Ignore first parameter (rootKey).
        String methodName = "GfsCert::verifySignature(PublicKey, GfsCert, boolean, Date)";
        if (null == this.certificate) {
            throw new NoValueException(methodName, "certificate not set.");
        }

        GfsLog.log(methodName, "Verifying signature...");
        // We assume that this certificate is signed with the IssuersCert private key.
        try {
            // A null IssuersCert or one without a certificate also ends up as BadSigException.
            PublicKey PublicKey = IssuersCert.getPublicKey2();
            // Throws a SignatureException, InvalidKeyException (this one also a
            // GeneralSecurityException)
            certificate.verify(PublicKey);
        } catch (Exception e) {
            throw new BadSigException(methodName, e.getMessage());
        }
        GfsLog.log(methodName, "Complete verifying signature.");


        try {
            GfsLog.log(methodName, "Validating a certificate...");

            List<X509Certificate> list0 = new ArrayList<X509Certificate>();
            list0.add(certificate);
            CertStore certStore = CertStore.getInstance("Collection", new CollectionCertStoreParameters(list0), provider);
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509", provider);
            CertPath certpath = certificatefactory.generateCertPath(list0);

            // The issuer certificate is the only trust anchor, so a one-element path is validated
            // directly under it.
            Set<TrustAnchor> trustAnchorSet = Collections.singleton(new TrustAnchor(IssuersCert.certificate, null));

            CertPathValidator certPathValidator = CertPathValidator.getInstance("PKIX", provider);
            PKIXParameters params = new PKIXParameters(trustAnchorSet);
            params.setRevocationEnabled(false);
            params.addCertStore(certStore);
            // A null date makes PKIX validation use the current time.
            params.setDate(eval);
            certPathValidator.validate(certpath, params);


        } catch (Exception e1) {
            GfsLog.log(methodName, e1.getMessage());
            GfsLog.log(methodName, String.valueOf(e1.getCause()));
            throw new BadCertException(methodName, e1.getMessage());
        }

        GfsLog.log(methodName, "Complete validating the certificate.");
    }

    // Make sure we have data we can work with
    private void checkReady(String methodName) throws NoValueException, SecurityLibException {
        methodName = "GfsVerify::" + methodName;
        
        if (null == this.certificate) {
            throw new NoValueException(methodName, "certificate not set.");
        }
        
        // Fields are parsed once and reused until reset.
        if (this.fields.loaded == false) {
            this.fields.load(this);
        }
    }
}
