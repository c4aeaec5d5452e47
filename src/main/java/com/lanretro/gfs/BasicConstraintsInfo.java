package com.lanretro.gfs;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.X509Certificate;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x509.BasicConstraints;

public final class BasicConstraintsInfo {

 // Represents 'no limit' for pathLength.
 public static final BigInteger NO_PATH_LIMIT = BigInteger.ONE.negate();
 /**
  * Used as a path length of one in the fixed certificate map.
  */
 public static final BigInteger ONE = BigInteger.ONE;
 
 private boolean unloaded;
 private boolean critical;
 private boolean isCa;
 private BigInteger pathLength;
 
 /**
  * The no-argument default uses path length 0, while reset() uses NO_PATH_LIMIT.
  */
 public BasicConstraintsInfo() {
  // Initialize to defaults.
  unloaded = true;
  critical = false;
  isCa = true;
  pathLength = BigInteger.ZERO;
 }
 
 /**
  * With no Basic Constraints extension the instance stays unloaded and so matches anything.
  */
 public BasicConstraintsInfo(X509Certificate cert) throws SecurityLibException {
  this();
  // Load all data from the provided certificate.
  String methodName = "GfsBasicConstraints::load(X509Certificate)";

  // Certificate Basic Constraints
  byte[] bcbytes = cert.getExtensionValue("2.5.29.19");
  if(bcbytes != null)
  {
   // Reset switches the path length to NO_PATH_LIMIT before parsing.
   reset();
   
   try {
    
    // The extension value is an OCTET STRING wrapping the encoded BasicConstraints, hence the
    // double parse.
    BasicConstraints       bc          = BasicConstraints.getInstance(ASN1Primitive
      .fromByteArray(((ASN1OctetString) ASN1Primitive.fromByteArray(bcbytes)).getOctets()));
    
    if(bc.getPathLenConstraint() == null){
     pathLength = NO_PATH_LIMIT;
    }else{
     pathLength = bc.getPathLenConstraint();
    }
    
    this.isCa = bc.isCA(); 
    
    // True if BasicConstraints is critical.
    if (cert.getCriticalExtensionOIDs().contains("2.5.29.19")) critical = true;
    

    // Set loaded now.
    unloaded = false;
    
   } catch (IOException e) {
    throw new SecurityLibException(methodName, "", GfsLog.getStackTraceString(e));
   }
   
  }
 }
 
 public final void copyFrom(BasicConstraintsInfo other) {
  if (this == other) return;
  
  // Remove any current state.
  reset();
  // Recreate the instance from the provided instance.
  unloaded = other.unloaded;
  critical = other.critical;
  isCa = other.isCa;
  pathLength = other.pathLength;
 }
 
 public final void set(boolean critical_, boolean isCa_, BigInteger pathLength_) {
  
  // Create the instance based on the given parms.
  
  unloaded = false;
  
  critical = critical_;
  
  isCa = isCa_;
  
  if (true == isCa) {
   pathLength = pathLength_;
  }
  else {
   pathLength = NO_PATH_LIMIT;
  }
 }
 
 public final void setUnlimited(boolean critical, boolean isCa, int pathLength) {
	 
	 // The arguments are ignored; this always sets critical, CA and path length 0.
	 BigInteger bigD = BigInteger.valueOf(0) ;
	 set(true, true, bigD);
 }
 
 /**
  * An unloaded other side counts as a wildcard match.
  */
 public final boolean matches(BasicConstraintsInfo otherBasicConstraint) {
  // If the other instance is not loaded, then ignore it.
  if (true == otherBasicConstraint.unloaded) return true;
  // If this instance is not loaded, but the other is, then they can't
  // match.
  if (true == unloaded) return false;
  
  // Both instances are set. Do a field-by-field compare.
  boolean same = false;
  same = (critical == otherBasicConstraint.critical) && (isCa == otherBasicConstraint.isCa);
  // Path length is compared only for CA certificates.
  if ((true == same) && (true == isCa)) {
   same = pathLength.compareTo(otherBasicConstraint.pathLength) == 0;
  }
  return same;
 }
 
 public final void reset() {
  // Reset the instance to defaults.
  unloaded = true;
  critical = false;
  isCa = true;
  pathLength = NO_PATH_LIMIT;
 }
}
