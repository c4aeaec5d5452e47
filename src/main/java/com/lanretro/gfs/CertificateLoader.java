/*
 * Fills the owner certificate's CertFields from its X.509 data when load is called. The loaded
 * flag tells callers whether fields is already filled.
 */
package com.lanretro.gfs;

import java.security.cert.X509Certificate;

import org.spongycastle.asn1.x500.X500Name;

final class CertificateLoader {

 CertificateLoader(GfsCertificate source) {
  owner = source;
  loaded = false;
  fields = new CertFields();
 }
 
 final GfsCertificate owner;
 boolean loaded;
 CertFields fields;
 

 final void load(GfsCertificate GfsCert) throws SecurityLibException {
  // Collect all of the parse-able fields.
  // Ensure that we've got a new instance.
  reset();
  
  X509Certificate cert = GfsCert.getCertificate();
  
  SerialNumber serial = new SerialNumber(cert.getSerialNumber());

  // Each setter copies into fields, so these local objects are not kept.
  fields.setSerialNumber(serial);
  
  BasicConstraintsInfo basicConstraint = new BasicConstraintsInfo(cert);

  fields.setBasicConstraints(basicConstraint);
  
  ExtendedKeyUsage extKeyUsage = new ExtendedKeyUsage(cert);
  
  fields.setExtendedKeyUsage(extKeyUsage);
  
  KeyUsage critKeyUsage = new KeyUsage(cert, true);
  
  fields.setCriticalKeyUsage(critKeyUsage);
  
  KeyUsage keyUsage =  new KeyUsage(cert, false);
  
  fields.setKeyUsage(keyUsage);
  
  X500Name x500Subject = new X500Name(cert.getSubjectDN().getName());
  
  DistinguishedName subject = new DistinguishedName(x500Subject);
  
  fields.setIssuer(subject);
  
  X500Name x500Issuer = new X500Name(cert.getIssuerDN().getName());
  
  DistinguishedName issuer = new DistinguishedName(x500Issuer);
  
  fields.setSubject(issuer);

  // Set only after every field has been parsed without an exception.
  loaded = true;
 }
 
 final void reset() {
  loaded = false;
  fields.clear();
 }

}
