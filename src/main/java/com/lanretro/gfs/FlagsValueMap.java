package com.lanretro.gfs;

import java.util.Vector;

/**
 * Fixed table of expected certificate fields for the known signing chain.
 */
public final class FlagsValueMap {

    protected Vector entries;

    public FlagsValueMap() {

        entries = new Vector();
    }

    private void addEntry(CertFields fields) {

        entries.addElement(fields);
    }

    public final void populate(String productName) throws BadDataException {
        // Create a map for roots, code signing CAs, and the SymSignature issuer.

        CertFields fields = new CertFields();

        DistinguishedName workDN = new DistinguishedName();
        DistinguishedName dn = new DistinguishedName();
        SerialNumber workSerial = new SerialNumber();
        BasicConstraintsInfo workBC = new BasicConstraintsInfo();
        ExtendedKeyUsage workEKG = new ExtendedKeyUsage();
        KeyUsage workKGI = new KeyUsage();

        // This one key usage instance is shared as the critical and plain usage in all entries.
        workKGI.setCritical(true);

        // Set known fields for the root certificate.
        dn.addOrganization("Symantec Corporation");
        dn.addCommonName("Symantec Root 2005 CA");

        workSerial.setValue("78962353894019350897396176007150413635");

        workBC.set(true, true, BasicConstraintsInfo.ONE);

        workEKG.setUsage(2, true);
        workEKG.setUsage(1, true);

        fields.setSubject(dn);
        fields.setIssuer(dn);
        fields.setSerialNumber(workSerial);
        fields.setBasicConstraints(workBC);
        fields.setExtendedKeyUsage(workEKG);
        fields.setKeyUsage(workKGI);

        addEntry(fields);

        // The finished entry's name becomes the next entry's issuer-side name.
        workDN.copyFrom(dn);
        dn.clear();
        workSerial.reset();
        workBC.reset();
        workEKG.reset();

        // Set known fields for the code signing CA.
        fields = new CertFields();
        dn.addOrganization("Symantec Corporation");
        dn.addCommonName("Code Signing 2005 CA");

        // Sets critical CA with path length 0 regardless of the arguments.
        workBC.setUnlimited(true, true, 0);
        workEKG.setUsage(2, true);
        workEKG.setUsage(1, true);

        fields.setSubject(workDN);
        fields.setIssuer(dn);
        fields.setBasicConstraints(workBC);
        fields.setExtendedKeyUsage(workEKG);
        fields.setCriticalKeyUsage(workKGI);
        fields.setKeyUsage(workKGI);

        addEntry(fields);

        workDN.copyFrom(dn);
        dn.clear();
        workSerial.reset();
        workBC.reset();
        workEKG.reset();

        // Set known fields for the SymSignature issuer.
        fields = new CertFields();
        dn.addOrganization("Symantec Corporation");
        dn.addOrganizationalUnit("SymSignature 2005");

        // An empty product name adds no extra organizational unit.
        if (productName.length() > 0)
            dn.addOrganizationalUnit(productName);

        dn.addCommonName("Symantec Corporation");

        workBC.set(false, false, BasicConstraintsInfo.ONE);
        workEKG.setUsage(7, true);
        workEKG.setUsage(5, true);

        fields.setSubject(workDN);
        fields.setIssuer(dn);
        fields.setBasicConstraints(workBC);
        fields.setExtendedKeyUsage(workEKG);
        fields.setCriticalKeyUsage(workKGI);
        fields.setKeyUsage(workKGI);

        addEntry(fields);
    }

    /**
     * Candidates are chosen by subject name, then narrowed by issuer name only when more than one
     * matches.
     */
    final boolean lookup(GfsCertificate GfsCert, CertFields found) throws NoValueException,
            SecurityLibException {

        // Ask the support instance whether the specified cert and issuer pair exists in the list.

        // First, create a DistinguishedName for the cert to be checked.
        DistinguishedName certificateCertDN = GfsCert.getSubjectDn();

        Vector subList = new Vector();

        // Find all certs that have a subject == certDN.
        for (int i = 0, len = entries.size(); i < len; i++) {
            CertFields fieldsToCheck = (CertFields) entries.elementAt(i);

            // If it's a match, add it to the subList.
            if (certificateCertDN.containsAllOf(fieldsToCheck.getIssuer()))
                subList.addElement(fieldsToCheck);
        }

        // If there aren't any candidates, erase the caller's GfsCertFields instance
        // and return false.

        int subListsize = subList.size();
        if (0 == subListsize) {
            found.clear();
            return false;
        }

        if (1 == subListsize) {
            // They match. There is just one item in the subList.
            found.copyFrom((CertFields) subList.elementAt(0));
            return true;
        }

        // Now, check the certificate's issuer.
        // Walk through the sublist, looking for entries that have a
        // matching subject.
        DistinguishedName certificateIssuerDN = GfsCert.getIssuerDn();
        Vector subList2 = new Vector();

        // Find all certs from the subList that have a subject == certIssuerDN.
        for (int i = 0, len = subList.size(); i < len; i++) {
            CertFields fieldsToCheck = (CertFields) subList.elementAt(i);

            // If it's a match, add it to the subList2.
            if (certificateIssuerDN.containsAllOf(fieldsToCheck.getSubject()))
                subList2.addElement(fieldsToCheck);
        }

        // Zero or several matches after narrowing both count as not found.
        if (1 == subList2.size()) {
            // Return the compared fields to the caller.
            found.copyFrom((CertFields) subList2.elementAt(0));
            return true;
        } else {
            // Too many. Return no fields.
            found.clear();
            return false;
        }
    }

    final void clear() {

        entries.removeAllElements();
    }

    final int size() {

        return entries.size();
    }
}
