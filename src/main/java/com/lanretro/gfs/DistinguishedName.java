/*
 * Holds an X500Name that is built up one attribute at a time and compared by content. Each add
 * method turns the string into that attribute's value through BCStyle and appends it as a new RDN
 * at the end, rebuilding the whole name. containsAllOf reduces both names to sets of "type=value"
 * strings, so RDN order and grouping do not matter. A null name counts as having no attributes:
 * format returns "" and comparisons see an empty set.
 */
package com.lanretro.gfs;

import java.util.HashSet;
import java.util.Set;

import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;

public final class DistinguishedName {

  private X500Name dn;

  public DistinguishedName() {
    dn = null;
  }

  public DistinguishedName(X500Name dnData) {
    assignName(dnData);
  }

  /**
   * Both names are re-wrapped through assignName, so a copied name is rebuilt under BCStyle.
   */
  public final void copyFrom(DistinguishedName other) {
    if ( this != other ) {
      dn = null;
      assignName(other.dn);
    }
  }

  public final void addCommonName(String dnField) {
    appendRdn(new RDN(BCStyle.CN,
                      BCStyle.INSTANCE.stringToValue(BCStyle.CN, dnField)));
  }

  public final void addOrganization(String dnField) {
    appendRdn(new RDN(BCStyle.O,
              BCStyle.INSTANCE.stringToValue(BCStyle.O, dnField)));
  }

  public final void addOrganizationalUnit(String dnField) {
    appendRdn(new RDN(BCStyle.OU,
                      BCStyle.INSTANCE.stringToValue(BCStyle.OU, dnField)));
  }

  public final String format() {
    if (dn == null) {
      return "";
    } else {
      return dn.toString();
    }
  }

  public final boolean containsAllOf(DistinguishedName other) {
    Set<String> myRdns = toAttributeSet(dn);
    Set<String> otherRdns = toAttributeSet(other.dn);
    // Example: this holds CN=a,O=b and other holds O=b, so the result is true; an other with no
    // name is contained in every receiver.
    return myRdns.containsAll(otherRdns);
  }

  // Collects every attribute of the name as a "type=value" string
  private static Set<String> toAttributeSet(X500Name x500name) {
    Set<String> attributes = new HashSet<String>();

    if (x500name != null) {
      for (RDN rdn : x500name.getRDNs()) {
        for (AttributeTypeAndValue tv : rdn.getTypesAndValues()) {
          // The type is printed as its dotted OID, so equal strings require the same OID and the
          // same value text.
          attributes.add(tv.getType() + "=" + tv.getValue());
        }
      }
    }
    return attributes;
  }

  public final void clear() {
    dn = null;
  }

  private void assignName(X500Name dnData) {
    dn = null;
    if (dnData != null) {
      dn = new X500Name(BCStyle.INSTANCE, dnData);
    }
  }

  /**
   * The existing RDNs are copied into an array one slot longer, and the new RDN goes in the last
   * slot: two existing RDNs give length three, with the new one at index two.
   */
  private void appendRdn(RDN rdn) {
    RDN[] rdnList = null;
    int newPos = 0;
    if (dn != null) {
      // make local array from RDnSequence and add to it
      rdnList = this.dn.getRDNs();
      RDN[] newList = new RDN[rdnList.length + 1];
      for (int index = 0; index != rdnList.length; index++) {
        newList[index] = rdnList[index];
      }

      newPos = newList.length - 1;
      rdnList = newList;
    } else {
      rdnList = new RDN[1];
      newPos = 0;
    }
    rdnList[newPos] = rdn;
    dn = null;
    dn = new X500Name(BCStyle.INSTANCE, rdnList);
  }
}
