package com.lanretro.gfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.AttributeTable;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.cms.Time;
import org.spongycastle.cert.jcajce.JcaCertStoreBuilder;
import org.spongycastle.cms.CMSException;
import org.spongycastle.cms.jcajce.JcaSignerInfoVerifierBuilder;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.cms.jcajce.JcaX509CertSelectorConverter;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Guard file whose trust rests on PKCS #7 signatures, either embedded or detached.
 */
final class Pkcs7SignedFile extends TrustedFile {
  private String dnName = null;

  Pkcs7SignedFile(String path, Provider provider) {
    super(path);
    this.provider = provider;
  }

  final void setSignaturePath(String inSignaturePath) {
    signaturePath = inSignaturePath;
  }

  /**
   * Retrieve the signing time of the signer in PKCS #7 contents. One
   * signerInfo may contain no more than one signing time.
   *
   **/
  private Time getSigningTime(org.spongycastle.cms.SignerInformation signerInfo) throws BadSigException {

    // Signing time found among unsigned attributes is rejected. More than one signed instance, or
    // more than one value, is rejected. None gives null.
    Time t = null;

    try {
      GfsLog.log("GfsPkcs7SignedFile::getSigningtimes(SignerInformation)",
                 "Geting signing time...");

      AttributeTable unsignedAttributes = signerInfo.getUnsignedAttributes();
      if (unsignedAttributes != null) {
        ASN1EncodableVector attributeVector = unsignedAttributes
            .getAll(CMSAttributes.signingTime);
        int signingTimeCount = attributeVector.size();
        if (signingTimeCount > 0) {
          throw new BadSigException(
              "The signing-time attribute MUST NOT be an unsigned attribute");
        }
      }

      AttributeTable signedAttributes = signerInfo.getSignedAttributes();
      if (signedAttributes != null) {
        ASN1EncodableVector attributeVector = signedAttributes
            .getAll(CMSAttributes.signingTime);
        int signingTimeCount = attributeVector.size();
        switch (signingTimeCount) {
        case 0: {
          return null;
        }
        case 1: {
          Attribute attribute = (Attribute) attributeVector.get(0);
          ASN1Set attributeValues = attribute.getAttrValues();
          int attributeCount = attributeValues.size();
          if (attributeCount != 1) {
            throw new BadSigException("A signing-time attribute MUST have a "
                + "single attribute value");
          }
          ASN1Primitive asn1Obj = attributeValues.getObjectAt(0).toASN1Primitive();
          if (asn1Obj != null) {
            t = Time.getInstance(asn1Obj);
          }
        }
          break;
        default: {
          throw new BadSigException("The SignedAttributes in a signerInfo "
              + "MUST NOT include multiple instances of the "
              + "signing-time attribute");
        }
        }
      }
      GfsLog.log("GfsPkcs7SignedFile::getSigningtimes(SignerInformation)",
                 "Finish geting signing time.");
    } catch (Exception e) {
      // This also catches the BadSigExceptions thrown above, so callers see only this generic
      // message.
      throw new BadSigException(
          "GfsPkcs7SignedFile::getSigningtimes(SignerInformation)",
          "Fail geting signing time:  " + path + "/" + signaturePath);
    }
    return t;
  }

  /**
   * The <code>verify</code> method verifies the digital signatures on the guard
   * file. gfsTrustedContent holds the trusted certificates used as trust
   * anchors.
   **/
  final void verify2(FlagsValueMap gfsCertRestrictions,
               Vector gfsTrustedContent)
      throws BadCertException, BadDataException, BadSigException {

    // The order is fixed: load, then verify every signature, then chain every signer to a trusted
    // certificate. dnName is set only after all three pass.
    org.spongycastle.cms.CMSSignedData gfsData = null;
    org.spongycastle.cms.SignerInformationStore gfsSignerInformationStore = null;
    CertStore gfsCertStore = null;

    // Load guard file and signature, construct appropriate cryptographic
    // message syntax
    try {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Loading Guard/Signature pair data...");
      byte[] gfsContentBytes = Pkcs7SignedFile.readFileBytes(path);
      if (gfsContentBytes == null) {
        throw new BadDataException(
            "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
            "Fail loading " + path + " and " + signaturePath);
      }
      // In detached mode, path holds the PKCS #7 data and signaturePath holds the signed content.
      boolean detached = (0 != signaturePath.length());
      if (detached) {
        org.spongycastle.cms.CMSProcessableByteArray gfsContents = new org.spongycastle.cms.CMSProcessableByteArray(
            Pkcs7SignedFile.readFileBytes(signaturePath));
        gfsData = new org.spongycastle.cms.CMSSignedData( gfsContents,
            gfsContentBytes );
      } else {
        gfsData = new org.spongycastle.cms.CMSSignedData( gfsContentBytes );
      }
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Finish loading Guard/Signature pair data.");
    } catch (CMSException e) {
      throw new BadDataException(
          "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
          "Fail loading " + path + " and " + signaturePath);
    }

    // Validate signatures
    try {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Verifying Guard/Signature pair...");
      // Get signatures from crytographic message syntax
      gfsSignerInformationStore = gfsData.getSignerInfos();
      int gfsExpectedSigCount = gfsSignerInformationStore.size();
      // A message with no signers would otherwise pass the count check below as 0 == 0.
      if( gfsExpectedSigCount <= 0 ) {
        throw new BadChainException( 
            "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
            path + 
            ": no signer certificate chains to any trusted root certificate" );
      }
      
      // Build a trust store containing the certificates contained in the signature
      gfsCertStore = buildCertStore( "Collection", provider, gfsData );
      // A missing trusted list fails here
      gfsTrustedContent.iterator();
      // Iterate through signatures from the signer list
      int gfsActualSigCount = 0;

      for (Iterator signers = gfsSignerInformationStore.getSigners().iterator(); signers
          .hasNext();) {
        org.spongycastle.cms.SignerInformation signerInfo = (org.spongycastle.cms.SignerInformation) signers
            .next();
        JcaX509CertSelectorConverter selectorConverter = new JcaX509CertSelectorConverter();
        X509CertSelector signerId = selectorConverter
            .getCertSelector( signerInfo.getSID() );
        // Locate certificate for signer
        Collection certCollection = gfsCertStore.getCertificates(signerId);
        // A signer with no certificate in the message, or with a failed signature, is not counted,
        // so the count check below rejects the file.
        if( certCollection.isEmpty() == false ) {
          // Get certificate from the collection
          X509Certificate cert = (X509Certificate)certCollection.iterator().next();
          // Verify signature using public key in certificate
          boolean isVerified = verifySignature( cert.getPublicKey(),
                                                provider,
                                                signerInfo );
          if( isVerified == true ) {
            gfsActualSigCount++;
          }
        }
      }

      // Check if all signatures were verified
      if (gfsActualSigCount != gfsExpectedSigCount) {
        throw new BadSigException(
            "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
            "Fail verified " + path + " and " + signaturePath);
      }
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Finish verifying Guard/Signature pair.");
    } catch (Exception e) {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Exception when verifying " + e.getMessage());
      throw new BadSigException(
          "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
          "Exception when verifying " + path + " and " + signaturePath);
    }

    // Verify the certificate chain for each signer, starting at the signer and
    // leading to a trust anchor
    try {
      verifySignerCerts2(gfsTrustedContent,
                        gfsSignerInformationStore.getSigners(),
                        gfsCertStore, gfsCertRestrictions);
    } catch (Exception e) {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Exception verifying path" + e.getMessage());
      throw new BadCertException(
          "GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
          "Invilid certificate found in for " + path + " and " + signaturePath);
    }

    try {
      // Taken from the first trusted certificate, whichever anchor the signers chained to.
      // Failures are only logged, leaving dnName null.
      dnName = ((GfsCertificate) gfsTrustedContent.elementAt(0))
          .getSubjectDn().format();
    } catch (NoValueException e) {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Exception while retrieving dnName " + e.getMessage());
    } catch (SecurityLibException e) {
      GfsLog.log("GfsPkcs7SignedFile::verify(GfsCertRestrictions, Vector)",
                 "Exception while retrieving dnName " + e.getMessage());
    }
  }

  /**
   * Read complete file into byte array
   * 
   * @param filename - file to read
   * @return byte array of file contents
   */
  static private byte[] readFileBytes(String filename) {
    // Returns null when the file cannot be opened or read.
    byte[] fileBytes = null;
    try {
      File file = new File( filename );
      FileInputStream inputStream = new FileInputStream( file );
      try {
        fileBytes = new byte[(int)file.length()];
        inputStream.read(fileBytes);
      } finally {
        inputStream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return fileBytes;
  }
  /**
   * Verify signer certificates's chain
   * @param gfsTrustedContent - trusted certificates (i.e. signing roots)
   * @param gfsSigners - signer information
   * @param gfsCertStore - signature's certificates
   * @param gfsCertRestrictions - restrictions on certificates
   * @throws BadCertException
   */
  private void verifySignerCerts2(Vector gfsTrustedContent,
                                 Collection gfsSigners, CertStore gfsCertStore,
                                 FlagsValueMap gfsCertRestrictions )
                                   throws BadCertException, SecurityLibException {
    // Verify each signer

    for (Iterator signers = gfsSigners.iterator(); signers.hasNext();) {

      // Get signer information
      org.spongycastle.cms.SignerInformation signer = (org.spongycastle.cms.SignerInformation) signers
          .next();
      // Every signer needs a signing time. If it is missing or unreadable, a SecurityLibException
      // is thrown. Expiry, path building and signature checks below all use this time, not the
      // current time.
      Date signTime;
      try {
        signTime = getSigningTime(signer).getDate();
      } catch (Exception e) {
        throw new SecurityLibException(
            "GfsPkcs7SignedFile::verifySignerCerts()",
            "Error getting signing time",
            GfsLog.getStackTraceString(e));
      }
      Collection certCollection;

      // Get list of signer certificates
      try {
        JcaX509CertSelectorConverter selectorConverter = new JcaX509CertSelectorConverter();
        X509CertSelector signerId = selectorConverter.getCertSelector( signer.getSID() );

        certCollection = gfsCertStore.getCertificates(signerId );
      } catch (Exception e) {
        throw new SecurityLibException(
            "GfsPkcs7SignedFile::verifySignerCerts()",
            "Error in retrieving signing cert",
            GfsLog.getStackTraceString(e));
      }

      // Trust anchors are tried in list order, and the first that passes every check ends the
      // search. Only GfsRuntimeException moves on to the next anchor; any
      // other exception ends the check.
      if( certCollection.size() > 0 ) {
        // Attempt to verify signer certificate using the trusted
        // certificates as trust anchors
        boolean foundAnchor = false;
        X509CertSelector signerConstraints2 = null;
        GfsCertificate certAnchor = null;
        for (Iterator itr = gfsTrustedContent.iterator(); itr.hasNext();) {
          certAnchor = (GfsCertificate) itr.next();

          try {
            // Locate certificate that chains to a trust anchor
            PKIXCertPathBuilderResult certPathResult;
            JcaX509CertSelectorConverter selectorConverter = new JcaX509CertSelectorConverter();
            signerConstraints2 = selectorConverter.getCertSelector( signer.getSID() );
            certPathResult = buildCertPath( certAnchor.getCertificate(),
                                            signerConstraints2,
                                            gfsCertStore, signTime);
            if (certPathResult == null) {
              throw new BadChainException("GfsPkcs7SignedFile::verifyCertPath()",
                  "Cannot build certicate path");
            }

            // Setup to traverse cert path from signer up to the trust root
            Vector gfsCertVector = new Vector( certPathResult.getCertPath().getCertificates() );
            int gfsCertPathCount = gfsCertVector.size();

            // Walk through cert path from signer towards the trust root
            // verifying signatures, constraints...
            GfsCertificate gfsCertSigner = null;
            GfsCertificate gfsCertIssuer = certAnchor;
            for (int pathIndex = 0; pathIndex < gfsCertPathCount; pathIndex++) {
              // Construct the current certificate of the path
              gfsCertSigner = new GfsCertificate(
                  (X509Certificate) gfsCertVector.elementAt(pathIndex), 
                  provider );

              // The issuer is the next certificate in the path, or the trust
              // anchor for the last one
              if (!(pathIndex == (gfsCertPathCount - 1))) {
                gfsCertIssuer = new GfsCertificate(
                    (X509Certificate) gfsCertVector
                        .elementAt(pathIndex + 1), provider);
              } else {
                gfsCertIssuer = certAnchor;
              }

              // Check if this certificate is expired
              if (gfsCertSigner.isExpired2(signTime)) {
                throw new BadCertException(
                    "GfsPkcs7SignedFile::verifyCertPath()",
                    path + ": certificate expired: "
                        + gfsCertSigner.getLdapName());
              }

              // Verify the signature of the current certificate
              PublicKey gfsCertIssuerKey = gfsCertIssuer.getPublicKey2();
              PublicKey gfsCertSignerKey = gfsCertSigner.getPublicKey2();
              
              //verifies the signature on the certificate with the certicate signature
              gfsCertSigner.verifySignatureAt(gfsCertIssuerKey,gfsCertIssuer,signTime);

              // Get restrictions set on the current certificate
              CertFields gfsCertFields = new CertFields();
              // When no restrictions are configured (count 0), a rejection here is ignored, and
              // the check below runs against an empty CertFields.
              boolean restrictionsVerified = gfsCertRestrictions
                  .lookup( gfsCertSigner, gfsCertFields );

              // If no restrictions are available then this is a
              // verification failure

              if (restrictionsVerified == false
                  && gfsCertRestrictions.size() != 0) {
                throw new BadCertException(
                    "GfsPkcs7SignedFile::verifyCertPath()",
                    path + ":missing restrictions on certificate"
                        + gfsCertSigner.getLdapName());
              }

              // Verify the certificate restrictions against the current
              // certificate
              boolean fieldsVerified = gfsCertSigner.getCertFields2().matches(
                  gfsCertFields, gfsCertIssuerKey, gfsCertSignerKey );
              // If the restrictions don't hold then this is a verification
              // failure
              if (fieldsVerified == false) {
                throw new BadCertException(
                    "GfsPkcs7SignedFile::verifyCertPath()",
                    path + ": certificate restrictions do not verify for: "
                        + gfsCertSigner.getLdapName());
              }
              // Restrictions and signature verified for the current
              // certificate
              // Move to next cert

            } // Certificates in cert path
            foundAnchor = true;
            break;
          } catch (GfsRuntimeException e) {
          }
        } // Trust anchors
        if( foundAnchor == false ) {
          // Log error - Could not verify signer chain to a trust anchor
          throw new BadCertException(
              "GfsPkcs7SignedFile::verifySignerCerts()",
              "Cannot verify signer's certificate with all trusted CAs.");
        }
      } // Found valid signer certificate
      else {
        // Log Error - Could not locate signer certificate
        throw new SecurityLibException(
            "GfsPkcs7SignedFile::verifySignerCerts()",
            "could not find signer certificate in the database");
      }
    } // Walk through all signers
  }

  /**
   * Build certificate path from trust anchor certificate to signer certificate
   * 
   * @param rootCert - certificate trusted to sign signing certificates
   * @param signerConstraints - conditions for signing certificateSelector
   * @param certStore - signing certificate data
   * @param signTime - date of signing operation
   * @throws BadChainException
   */
  private PKIXCertPathBuilderResult buildCertPath( X509Certificate rootCert,
                                                   X509CertSelector signerConstraints,
                                                   CertStore certStore,
                                                   Date signTime ) throws BadChainException {
    // Builds against one anchor only. Revocation checking is off and validity is checked at
    // signTime. Any failure becomes BadChainException.
    PKIXCertPathBuilderResult certPathResult;
    try {
      CertPathBuilder x500CertPathBuilder = CertPathBuilder
          .getInstance("PKIX", provider);

      // Setup chain builder to run off of potentially disparate cert stores
      Set trustAnchors = Collections.singleton(new TrustAnchor(rootCert, null));
      PKIXBuilderParameters x500BuilderParams = new PKIXBuilderParameters(
          trustAnchors, signerConstraints);
      x500BuilderParams.addCertStore(certStore);
      
      // Turn CRL checking off
      x500BuilderParams.setRevocationEnabled(false);

      // Set date for checking to signature time
      x500BuilderParams.setDate(signTime);

      // Try to build a certificate path based on the signer's certificate...
      certPathResult = (PKIXCertPathBuilderResult) x500CertPathBuilder
          .build(x500BuilderParams);
    } catch (Exception e) {
      GfsLog.log("GfsPkcs7SignedFile::buildPath(...)", "Exception when "
          + "building path " + e.getMessage());
      throw new BadChainException("GfsPkcs7SignedFile::buildPath(...)",
          "Failed building cetificate path.");

    }
    return certPathResult;
  }
  
  public final String getDnName() {
    return dnName;
  }
  
  /**
   * Build a certificate store adding certificates from digital signatures
   * @param type - type of trust store
   * @param provider - provider to use, or null
   * @param sp - collection of signature PKCS#7 data trying to verify
   * @return CertStore - store containing signature's certificates and CRLs
   */
  private static CertStore buildCertStore( String type,
                                   Provider provider,
                                   org.spongycastle.cms.CMSSignedData sp )
      throws NoSuchAlgorithmException, CMSException {

    // NoSuchAlgorithmException is passed through unchanged; any other failure is wrapped in
    // CMSException.
    try {
        JcaCertStoreBuilder builder = new JcaCertStoreBuilder().setType( type );

        if( provider != null )
        {
            builder.setProvider( provider );
        }

        builder.addCertificates( sp.getCertificates() );
        builder.addCRLs( sp.getCRLs() );

          return builder.build();
      }
    
      catch( NoSuchAlgorithmException e )
      {
          throw e;
      }
      catch( Exception e )
      {
          throw new CMSException( "exception creating CertStore: " + e.getMessage(), e );
      }
  }
  
  private static boolean verifySignature(  PublicKey key,
                                          Provider provider,
                                          org.spongycastle.cms.SignerInformation information  )
      throws CMSException {
    // A provider named BC, ignoring case, uses one verifier builder. Any other provider also gets
    // a digest provider from JcaDigestCalculatorProviderBuilder. A null provider uses the builder
    // with no provider set.
    try {
        if( provider != null )
        {
            if (provider.getName().equalsIgnoreCase("BC")){
                return information.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(provider).build(key));
            } else {
                JcaDigestCalculatorProviderBuilder jcaDigestCalculatorProviderBuilder = new JcaDigestCalculatorProviderBuilder();
                return information.verify(new JcaSignerInfoVerifierBuilder(jcaDigestCalculatorProviderBuilder.build()).setProvider(provider).build(key));
              }
          }
          else
          {
              return information.verify(new JcaSimpleSignerInfoVerifierBuilder().build(key));
          }

      }
      catch( OperatorCreationException e )
      {
          throw new CMSException( "unable to create verifier: " + e.getMessage(), e );
      }
  }
  
  /**
   * An empty signaturePath means the signed content is embedded in the file at path.
   */
  protected String signaturePath = "";
  private Provider provider = null;
}
