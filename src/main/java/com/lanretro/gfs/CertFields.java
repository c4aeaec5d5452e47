/*
 * Holds seven certificate field descriptors that serve as a pattern to compare against another
 * set. Each descriptor is created once in the constructor and never reassigned. The setters and
 * copyFrom copy values into these objects through their own copyFrom methods, while getSubject and
 * getIssuer return the live objects. matches checks the fields in a fixed order and stops at the
 * first mismatch.
 */
package com.lanretro.gfs;

import java.security.PublicKey;

public final class CertFields {

 private SerialNumber serialNumber;
 private DistinguishedName subject;
 private DistinguishedName issuer;
 private BasicConstraintsInfo basicConstraints;
 private ExtendedKeyUsage extendedKeyUsage;
 private KeyUsage criticalKeyUsage;
 private KeyUsage keyUsage;

 
 /**
  * Allocating every field here lets the setters and copyFrom copy into them without null checks.
  */
 public CertFields() {	 
	 serialNumber = new SerialNumber();
	 subject = new DistinguishedName();
	 issuer = new DistinguishedName();
	 basicConstraints = new BasicConstraintsInfo();
	 extendedKeyUsage = new ExtendedKeyUsage();
	 criticalKeyUsage = new KeyUsage();
	 keyUsage = new KeyUsage();
	 
 }
 
 public final void copyFrom(CertFields source) {
  // Does a new deep copy of the incoming fields into this instance.
  // No data is shared between 'this' and 'source'; the 'this' is an 
  // independent instance whose fields were set by the incoming 'source' instance.
  serialNumber.copyFrom(source.serialNumber);
  subject.copyFrom(source.subject);
  issuer.copyFrom(source.issuer);
  basicConstraints.copyFrom(source.basicConstraints);
  extendedKeyUsage.copyFrom(source.extendedKeyUsage);
  criticalKeyUsage.copyFrom(source.criticalKeyUsage);
  keyUsage.copyFrom(source.keyUsage);
  
 }
 
 public final void setSerialNumber(SerialNumber set) {

	 serialNumber.copyFrom(set); 
 }
 
 public final void setSubject(DistinguishedName set) {
  
  subject.copyFrom(set);
 }
 
 public final void setIssuer(DistinguishedName set) {
  
  issuer.copyFrom(set);
 }
 
 /**
  * Returns the internal object, so edits made through it change this instance.
  */
 public final DistinguishedName getSubject() {
 	
 	return subject;
   }
 
 public final DistinguishedName getIssuer() {
	 	
	 	return issuer;
	   }
 
 public final void setBasicConstraints(BasicConstraintsInfo set) {
  
  basicConstraints.copyFrom(set);
 }
 
 public final void setExtendedKeyUsage(ExtendedKeyUsage set) {
  
  extendedKeyUsage.copyFrom(set);
 }
 
 public final void setCriticalKeyUsage(KeyUsage set) {
  
  criticalKeyUsage.copyFrom(set);
 }
 
 public final void setKeyUsage(KeyUsage set) {
  
  keyUsage.copyFrom(set);
 }
 
 /**
  * Serial number, issuer, subject and basic constraints are checked before the usages. The
  * critical key usage is tested with myKey and the plain key usage with otherKey. Exceptions from
  * the field checks propagate to the caller.
  */
 public final boolean matches(CertFields other, PublicKey myKey, PublicKey otherKey) throws SecurityLibException {
  
  // A serial number is only compared when the other instance has one.
  if (null != other.serialNumber.getValue() && false == serialNumber.matches(other.serialNumber)) return false;
  
  if (false == issuer.containsAllOf(other.issuer)) return false;
  
  if (false == subject.containsAllOf(other.subject)) return false;
  
  if (false == basicConstraints.matches(other.basicConstraints)) return false;
  
  if (false == extendedKeyUsage.isCompatibleWith(other.extendedKeyUsage)) return false;
  
  if (false == criticalKeyUsage.matches(other.criticalKeyUsage, myKey)) return false;
  
  if (false == keyUsage.matches(other.keyUsage, otherKey)) return false;
  
  // All fields match.
  return true;
 }
 
 /**
  * Resets the serial number, the basic constraints and all usage fields through their reset
  * methods.
  */
 public final void clear() {
  
  serialNumber.reset();
  basicConstraints.reset();
  extendedKeyUsage.reset();
  criticalKeyUsage.reset();
  keyUsage.reset();
 }
}
