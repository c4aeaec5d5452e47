package com.lanretro.starmobile.common.utils;

import android.content.pm.Signature;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApkSignatures {
    /**
     * Extract signer certificate keys and check the certificate chains for fake IDs.
     * <p>
     * This method only examines candidate certificates.
     * These certificate candidates are in the META-INF folder and have the extension ".RSA" or
     * ".DSA" (case insensitive).
     * <p>
     * Each certificate candidate contains zero or more certificates. The keys of all certificates
     * are added to the list. A fake ID is reported if two certificates of a candidate have the same
     * subject (compared via {@link Principal#equals(Object)}), or if the signature of a certificate
     * cannot be validated by the certificate of its issuer in the same candidate.
     *
     * @param zipArchive Archive to examine.
     * @param signerKeys List for signer keys.
     * @return True if fake ID is detected.
     * @throws IOException on errors reading APK, if no signer key was found.
     * @throws CertificateException on parsing errors, if no signer key was found.
     */
    public static boolean verifyCertChains(ZipArchive zipArchive, List<byte[]> signerKeys)
            throws IOException, CertificateException {
        // Only signature block files in META-INF ending in .RSA or .DSA are parsed for
        // certificates. Matching is case-insensitive.
        final List<String> candidateExtensions = Arrays.asList(".rsa", ".dsa");
        final String metafPrefix = "meta-inf/";

        // Find candidates.
        final Enumeration<? extends ZipEntry> zipEntries = zipArchive.entries();
        final List<ZipEntry> foundEntries = new ArrayList<>();
        while(zipEntries.hasMoreElements()) {
            // Follows the getNext links from each enumerated entry so that every linked entry is
            // checked as well.
            for (ZipEntry entry =
                 zipEntries.nextElement(); entry != null; entry =
                 entry.getNext()) {
                if (!entry.isDirectory()) {
                    final String entryName = entry.getName();
                    // The case-insensitive prefix match accepts both "META-INF/" and "meta-inf/".
                    if (entryName.regionMatches(true, 0, metafPrefix, 0, metafPrefix.length())) {
                        for (String extension : candidateExtensions) {
                            // The length must be strictly greater than the extension, so an entry
                            // named exactly ".rsa" is never matched. A name can end with only one
                            // of the two extensions, so each entry is added at most once.
                            if (entryName.length() > extension.length() && entryName.regionMatches(true, entryName.length() - extension.length(), extension, 0, extension.length())) {
                                foundEntries.add(entry);
                            }
                        }
                    }
                }
            }
        }

        // Read candidates.
        CertificateException ce = null;
        // Only the last exception of each kind is kept. It is rethrown only if no key was
        // collected from any candidate.
        IOException ioe = null;
        // Once set, this flag stays true for all later candidates. Their keys are still collected,
        // but they are no longer checked.
        boolean foundFakeId = false;
        for (final ZipEntry candidate : foundEntries) {
            InputStream input_raw = null;
            BufferedInputStream input = null;

            try {
                // A failure on one candidate is logged and the loop moves on, so one bad file does
                // not hide the keys from the others.
                input_raw = zipArchive.getInputStream(candidate);
                input = new BufferedInputStream(input_raw);
                // One block may hold several certificates, such as a chain. An empty collection
                // adds no keys and cannot trigger a fake ID.
                final Collection<? extends Certificate> certificates =
                        CertificateFactory.getInstance("X.509").generateCertificates(input);

                // Match non-fake certificate chain.
                final Map<Principal, X509Certificate> map = new HashMap<>();

                for (final Certificate certificate : certificates) {
                    final X509Certificate x509Certificate = (X509Certificate) certificate;
                    // Keys are appended before the fake-ID checks, so the caller receives every
                    // key even when a fake ID is reported.
                    signerKeys.add(x509Certificate.getPublicKey().getEncoded());

                    if (!foundFakeId) {
                        final Principal subject = x509Certificate.getSubjectDN();
                        // A repeated subject within one block is treated as a fake ID. The first
                        // certificate with that subject stays in the map.
                        if (!map.containsKey(subject)) {
                            map.put(subject, x509Certificate);
                        } else {
                            StarMobileLog.debug("Fake ID detected: two keys with the same subject in the same chain.");
                            foundFakeId = true;
                        }
                    }
                }

                // A single certificate has no chain to check. This also skips the self-signature
                // check for a lone self-signed certificate.
                if (!foundFakeId && map.size() > 1) {
                    for (final X509Certificate x509Certificate: map.values()) {
                        final Principal issuer = x509Certificate.getIssuerDN();
                        // If the issuer is not in this block, map.get returns null and isSignedBy
                        // accepts it. So only issuers that are present must actually verify. A
                        // self-issued certificate is verified against its own key.
                        if (issuer != null && !isSignedBy(x509Certificate, map.get(issuer))) {
                            StarMobileLog.debug("Fake ID detected: invalid issuer (typical case).");
                            foundFakeId = true;
                            // One failed link is enough to report a fake ID, so the remaining
                            // links are not checked.
                            break;
                        }
                    }
                }

            } catch (final CertificateException e) {
                ce = e;
                StarMobileLog.error("CertificateException when reading certificates.", ce, new Object[0]);
            } catch (final IOException e) {
                ioe = e;
                StarMobileLog.error("IOException when reading certificates.", ioe, new Object[0]);
            } finally {
                // Closes the buffered wrapper first, then the raw stream. Both calls tolerate null
                // if opening failed part way.
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(input_raw);
            }
        }

        // The errors are only rethrown if the list is still empty. The list belongs to the caller
        // and may already hold entries, in which case the errors are suppressed.
        if (signerKeys.isEmpty()) {
            if (ce != null) {
                throw ce;
            }

            if (ioe != null) {
                throw ioe;
            }
        }

        return foundFakeId;
    }

    /**
     * Get signing file digests.
     * <p>
     * This method examines file that matches the following criteria:
     * <ul>
     * <li>File is in META-INF/ folder.</li>
     * <li>Filename ends with ".SF" (case insensitive).</li>
     * </ul>
     *
     * @param zipArchive Archive to examine.
     * @return A list of SFs' SHA-2s. May be empty.
     * @throws NoSuchAlgorithmException if SHA-256 algorithm not available for use.
     * @throws IOException on errors reading APK.
     */
    public static List<byte[]> getSfDigests(ZipArchive zipArchive)
            throws IOException, NoSuchAlgorithmException {
        // Unlike verifyCertChains, any read failure here propagates and aborts the whole list.
        List<ZipEntry> candidates = findEntries(zipArchive, "meta-inf/", ".sf");

        // Digests are in the same order as the entries were found. Zero .SF files give an empty
        // list, not an exception.
        final List<byte[]> digests = new ArrayList<>(candidates.size());
        for (final ZipEntry candidate : candidates) {
            InputStream input_raw = null;
            BufferedInputStream input = null;

            try {
                input_raw = zipArchive.getInputStream(candidate);
                input = new BufferedInputStream(input_raw);
                digests.add(digestStream(input));
            } finally {
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(input_raw);
            }
        }

        return digests;
    }

    /**
     * Find entries.
     *
     * @param zipArchive Archive to examine.
     * @param prefix Prefix (case independent).
     * @param suffix Suffix (case independent).
     * @return Result entries.
     */
    private static List<ZipEntry> findEntries(ZipArchive zipArchive, String prefix, String suffix) {
        // Generic form of the candidate search in verifyCertChains: skips directories, matches the
        // prefix and suffix case-insensitively, and follows getNext links.
        final Enumeration<? extends ZipEntry> zipEntries = zipArchive.entries();
        final List<ZipEntry> foundEntries = new ArrayList<>();
        while(zipEntries.hasMoreElements()) {
            for (ZipEntry entry =
                 zipEntries.nextElement(); entry != null; entry =
                 entry.getNext()) {
                if (!entry.isDirectory()) {
                    final String entryName = entry.getName();
                    if (entryName.regionMatches(true, 0, prefix, 0, prefix.length())) {
                        // The name must be strictly longer than the suffix. For example, with
                        // suffix ".sf", "meta-inf/cert.sf" is accepted, and a name of exactly
                        // ".sf" could not match even with an empty prefix.
                        if (entryName.length() > suffix.length() && entryName.regionMatches(true, entryName.length() - suffix.length(), suffix, 0, suffix.length())) {
                            foundEntries.add(entry);
                        }
                    }
                }
            }
        }
        return foundEntries;
    }

    /**
     * Extract certificates from signatures, if available.
     * @param signatures Signatures to be checked.
     * @return A list of keys that belong to all certificates in the certificate chain.
     * @throws CertificateException on parsing errors.
     */
    public static List<byte[]> getSignatureKeys(Signature[] signatures) throws CertificateException {
        // Keys from all signatures and all certificates in each are returned in order. A parse
        // failure on any signature aborts with CertificateException.
        final List<byte[]> signerKeys = new ArrayList<>();
        for (final Signature signature : signatures) {
            ByteArrayInputStream input = null;
            try {
                input = new ByteArrayInputStream(signature.toByteArray());
                final Collection<? extends Certificate> certificates =
                        CertificateFactory.getInstance("X.509").generateCertificates(input);
                for (final Certificate rawCertificate : certificates) {
                    final X509Certificate certificate = (X509Certificate) rawCertificate;
                    signerKeys.add(certificate.getPublicKey().getEncoded());
                }
            } finally {
                IoUtils.closeQuietly(input);
            }
        }
        return signerKeys;
    }

    /**
     * Verify if a certificate is signed by the specified CA certificate.
     * @param certificate Certificate to be verified.
     * @param caCertificate Supposedly the CA certificate (called immediate issuer).
     * @return True if the certificate is signed by the cert.
     */
    private static boolean isSignedBy(final Certificate certificate, final Certificate caCertificate) {
        try {
            // A missing issuer counts as signed, so an issuer outside the examined set is not
            // treated as a fake ID.
            if (caCertificate == null) {
                return true;
            }
            certificate.verify(caCertificate.getPublicKey());
            return true;
        } catch (final GeneralSecurityException e) {
            // Thrown when verifying certificate fails
            return false;
        } catch (Exception ex) {
            // Thrown when the certificate or key cannot be processed
            return false;
        }
    }

    /**
     * Compute SHA-2 digest from input stream.
     * @param input Input stream to be read.
     * @return SHA-2 digest.
     * @throws IOException Thrown when reading input stream.
     * @throws NoSuchAlgorithmException SHA-256 algorithm not available.
     */
    private static byte[] digestStream(final InputStream input) throws IOException, NoSuchAlgorithmException {
        final MessageDigest sha2 = IoUtils.newSha256Digest();

        final byte[] buffer = new byte[8192];
        int bytesRead;
        // read returns -1 at end of stream. The 8192-byte buffer never makes it return 0, so the
        // loop runs until end of stream.
        while ((bytesRead = input.read(buffer)) > 0) {
            sha2.update(buffer, 0, bytesRead);
        }

        return sha2.digest();
    }

    /**
     * Calculate digest of underlying input stream using specified message digest.
     * @param input Input stream to be computed.
     * @param sha MessageDigest object for computing the digest.
     * @return Computed digest.
     * @throws IOException Thrown when reading input stream.
     */
    public static byte[] digest(InputStream input, MessageDigest sha) throws IOException {
        final byte[] buffer = new byte[8192];
        int bytesRead;

        while ((bytesRead = input.read(buffer)) > 0) {
            sha.update(buffer, 0, bytesRead);
        }

        // digest() also resets sha, so the caller can reuse it for another stream.
        return sha.digest();
    }

    /**
     * Read the SHA-1 digest from the the entry.
     *
     * @param input Input stream to be read.
     * @return SHA-1 digest if found; otherwise, null.
     * @throws IOException Thrown when reading input stream.
     */
    private static String readSha1Digest(InputStream input) throws IOException {
        final String sha1TagName = "SHA1-Digest-Manifest: ";
        final int sha1TagNameLength = sha1TagName.length();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));

            String line, sha1;
            int sha1Offset;
            while ((line = reader.readLine()) != null) {
                // Only the first matching line is used, and the tag may appear anywhere in that
                // line. For "SHA1-Digest-Manifest: abc= ", the result is "abc=".
                if ((sha1Offset = line.indexOf(sha1TagName)) >= 0) {
                    sha1 = line.substring(sha1Offset + sha1TagNameLength);
                    return sha1.trim();
                }
            }

            return null;
        } finally {
            // Closing the reader also closes the given input, so callers closing it again must
            // tolerate a double close.
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Get a list of SHA1-Digest-Manifest.
     *
     * @param zipArchive APK to be scanned.
     * @return A list of SHA1-Digest-Manifest.
     * @throws IOException Thrown when getting SHA1-Digest-Manifest from APK.
     */
    public static List<String> getSha1DigestManifests(final ZipArchive zipArchive) throws IOException {
        List<ZipEntry> sfEntries = findEntries(zipArchive, "meta-inf/", ".sf");

        List<String> digestList = new ArrayList<>(sfEntries.size());
        for (final ZipEntry entry : sfEntries) {
            InputStream i = null;
            BufferedInputStream b = null;
            try {
                i = zipArchive.getInputStream(entry);
                b = new BufferedInputStream(i);
                String digest;
                // .SF files without the tag are skipped, so this list can be shorter than the
                // number of .SF files.
                if ((digest = readSha1Digest(b)) != null) {
                    digestList.add(digest);
                }
            } finally {
                IoUtils.closeQuietly(b);
                IoUtils.closeQuietly(i);
            }
        }
        return digestList;
    }
}
