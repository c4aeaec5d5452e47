/*
 * Scans the Android CA store, sorting aliases into user-installed certificates to be checked and
 * system certificates whose public keys form the trusted set. runCheck builds both collections and
 * then hands them to checkCertificates. That method removes each user alias whose certificate is
 * currently valid and verifies against some system key, so the aliases left over are reported as
 * untrusted. Both methods append to the shared records list, which becomes the evidence. System
 * snapshots are taken only while telemetry is allowed and the first-collection preference is still
 * "true"; user snapshots are taken whenever telemetry is allowed and the certificate loaded.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PreferenceStore;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Looks for user installed CA certs that don't verify against any system CA cert.
 * When telemetry is allowed, cert snapshots are collected:
 * 1. unknown system CA certs, as long as the first CA cert collection hasn't been done;
 * 2. the user installed CA certs that were checked.
 * @see com.lanretro.starmobile.dendrite.ConfigMapHolder
 */
public final class UntrustedCertificateChecker extends BaseChecker {
    /**
     * Neither method clears this list, so a second runCheck on the same instance appends to the
     * snapshots of earlier runs.
     */
    private List<CertificateSnapshot> records = new ArrayList<>();

    UntrustedCertificateChecker(Context context) {
        super(context);
        name = "UntrustedCertificate";
        priority = 0;
    }

    /**
     * Hashes the DER encoding with SHA-1 and returns it as hex. It returns null on any failure,
     * and runCheck then treats that certificate as not unknown, so no snapshot is taken for it.
     */
    private static String fingerprint(X509Certificate certificate) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(certificate.getEncoded());
            return IoUtils.toHex(sha1.digest());
        } catch (Exception e) {
            StarMobileLog.error("failed to get fingerprint from %s", e,
                    certificate.getIssuerDN().getName());
            return null;
        }
    }

    private void checkCertificates(KeyStore keystore, ArrayList<String> untrustedAliases,
            HashSet<PublicKey> trustedKeyStore) {
        // An empty list means no user certs were found at all, so only system snapshots are published.
        if (untrustedAliases.isEmpty()) {
            evidence = records;
            result.report(ResultLevel.INFO, "Untrusted certificates are not found");
            return;
        }

        // An explicit iterator is needed so that it.remove() can drop verified aliases during the
        // loop; removing from the list directly inside a for-each would throw
        // ConcurrentModificationException.
        Iterator<String> it = untrustedAliases.iterator();
        while (it.hasNext()) {
            String alias = it.next();
            X509Certificate cert = null;
            boolean verified = false;
            try {
                cert = (X509Certificate) keystore.getCertificate(alias);
                // An expired or not-yet-valid certificate throws here and jumps to the outer
                // catch, so its alias stays in the untrusted list with verified false. Its
                // snapshot is still recorded in finally because cert was already assigned.
                cert.checkValidity();
                // Stops at the first key that verifies. For example, with three system keys where
                // the second signed the cert, the first throws and continues, the second sets
                // verified, and break skips the third.
                for (PublicKey key : trustedKeyStore) {
                    try {
                        cert.verify(key);
                        verified = true;
                    } catch (Exception e) {
                        // Verification failed against this key; try next
                        continue;
                    }
                    break;
                }
                if (verified) {
                    StarMobileLog.debug("Verification passed for cert: %s", alias);
                    // delete the verified cert, so the final alias list contains only the
                    // unverified (i.e. Untrusted) certs
                    it.remove();
                } else {
                    StarMobileLog.warn("Verification failed for cert: %s", alias);
                }
            } catch (Exception e) {
                StarMobileLog.info("Validity Check failed for cert: %s", e, alias);
            } finally {
                // Runs for valid, invalid and failed certificates alike. cert stays null if
                // getCertificate threw or returned null, and then no snapshot is taken.
                if (ApTelemetryCollector.getInstance(context).isTelemetryAllowed() && cert != null) {
                    try {
                        List<byte[]> certs = new ArrayList<>();
                        certs.add(cert.getEncoded());
                        CertificateSnapshot snapshot =
                                new CertificateSnapshot(certs, verified);
                        records.add(snapshot);
                    } catch (CertificateEncodingException cee) {
                        StarMobileLog.error("Certificate encoding exception", cee);
                    }
                }
            }
        }

        evidence = records;

        // At this point the list holds only the aliases that failed validity or verification, so
        // an empty list means every user certificate chained to a system key.
        if (untrustedAliases.isEmpty()) {
            result.report(ResultLevel.INFO, "User certificate(s) found, but they are not untrusted");
        } else {
            result.report(ResultLevel.WARNING, "Untrusted certificate(s) found");
            // The result keeps a reference to this same list object.
            result.untrustedCertificates = untrustedAliases;
        }
    }

    @Override
    public final void runCheck() {
        try {
            KeyStore keystore = KeyStore.getInstance("AndroidCAStore");
            if (keystore == null) {
                result.report(ResultLevel.INFO, "Untrusted certificates are not found");
                return;
            }
            // The store must be loaded before aliases() can be used; this store needs no input
            // stream or password.
            keystore.load(null, null);
            Enumeration<String> enumeration = keystore.aliases();
            ArrayList<String> untrustedAliases = new ArrayList<>();
            HashSet<PublicKey> trustedKeyStore = new HashSet<>();

            PreferenceStore pref = PreferenceStore.getInstance(context);
            // The flag is stored as a string, and Boolean.valueOf gives true only for "true"
            // ignoring case. Any other stored value turns system collection off.
            boolean firstCollectStatus =
                    Boolean.valueOf(pref.getString("first_ca_cert_collect", "true"));
            while (enumeration.hasMoreElements()) {
                String alias = enumeration.nextElement();
                if (alias == null || alias.length() == 0) {
                    continue;
                }
                X509Certificate cert = (X509Certificate) keystore.getCertificate(alias);
                StarMobileLog.info("%s:%s:%s", alias, cert.getSubjectX500Principal().getName("RFC2253"), cert.getIssuerX500Principal().getName("RFC2253"));
                // Aliases are matched on a case-insensitive prefix, and an alias with neither
                // "user:" nor "system:" is skipped.
                if (alias.toLowerCase().startsWith("user:")) {
                    untrustedAliases.add(alias);
                } else if (alias.toLowerCase().startsWith("system:")) {
                    trustedKeyStore.add(cert.getPublicKey());
                    //Only collect system installed CA cert this time
                    if (ApTelemetryCollector.getInstance(context).isTelemetryAllowed()
                        && firstCollectStatus) {
                        String fp = fingerprint(cert);
                        boolean unknownSystemCert =
                            (fp != null) && !ConfigMapHolder.CONFIG.containsKey(fp);
                        if (unknownSystemCert) {
                            StarMobileLog.debug("%s: unknown System installed CA cert, thus collect it.",
                                    cert.getIssuerDN().getName());
                            // The flag is flipped on the first unknown cert, but
                            // firstCollectStatus was read once before the loop. So every unknown
                            // system cert in this run is collected, and later runs skip
                            // collection.
                            CertificateSnapshot snapshot =
                                new CertificateSnapshot(Arrays.asList(cert.getEncoded()));
                            records.add(snapshot);
                            //first CA-cert collection finish
                            pref.putString("first_ca_cert_collect", "false");
                        }
                    }
                }
            }

            checkCertificates(keystore, untrustedAliases, trustedKeyStore);
        } catch (RuntimeException re) {
            // Runtime exceptions reach the caller unchanged. Only checked exceptions are logged
            // and reported as error code 2.
            throw re;
        } catch (Exception e) {
            StarMobileLog.error("Unable to verify Untrusted certificate", e);
            result.reportError(2, "Untrusted certificates presence check failed");
        }
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
