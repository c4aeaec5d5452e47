/*
 * Decides whether the APK held by an ApkEngine contains an entry that satisfies a HasFileMatcher:
 * exact size, size range, CRC, manifest SHA-1 and SHA-256 digests, and content. A plain name is
 * found with one direct lookup. Otherwise the entries are enumerated, narrowed by name prefix and
 * suffix when a name is given, and the first entry that passes every check yields true. The
 * archive and digest maps come from the ApkEngine on each call.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Enumeration;
import java.util.Map;

public final class ApkEntryMatcher {
    /**
     * Supplies the archive and the SHA-1 and SHA-256 digest maps, keyed by entry name, that the
     * checks below read.
     */
    ApkEngine params;

    public ApkEntryMatcher(ApkEngine params) {
        this.params = params;
    }

    /**
     * An entry with no digest in the map never matches, whatever value is expected.
     */
    private static boolean matchesHash(String expectedValue, ZipEntry entry, Map<String, String> hashes) {
        final String actualHash = hashes.get(entry.getName());
        return actualHash != null && expectedValue.equals(actualHash);
    }

    // A value of -1 marks a constraint that is not set.
    private boolean matchesEntry(HasFileMatcher matcher, ZipArchive zip, ZipEntry entry) throws StaplerException {
        if (matcher.size != -1L &&
                entry.getSize() != matcher.size)
            return false;
        // The range applies only when both bounds are set; with minSize 100 and maxSize -1 the
        // size is not range-checked at all.
        if (matcher.minSize != -1L &&
                matcher.maxSize != -1L &&
                !(matcher.minSize <= entry.getSize() && entry.getSize() <= matcher.maxSize))
            return false;
        if (matcher.crc != -1L &&
                matcher.crc != entry.getCrc())
            return false;
        // A failing digest lookup or content check is recorded rather than thrown at once, so the
        // later checks still run. A later check that returns false ends the method with false and
        // drops what was recorded. Otherwise the last failure recorded is thrown.
        StaplerException exception = null;
        try {
            if (matcher.manifestSha1 != null && !matchesHash(matcher.manifestSha1, entry, params.getPropertySync(PropertyKeys.sha1Digests)))
                return false;
        } catch (ApkException e) {
            exception = new StaplerException(e.getMessage(), e, 2);
        }
        try {
            if (matcher.manifestSha2 != null && !matchesHash(matcher.manifestSha2, entry, params.getPropertySync(PropertyKeys.sha256Digests)))
                return false;
        } catch (ApkException e) {
            exception = new StaplerException(e.getMessage(), e, 2);
        }
        try {
            if (matcher.hasContent() && !matcher.matches(zip, entry))
                return false;
        } catch (StaplerException e) {
            exception = e;
        }
        if (null != exception) {
            throw exception;
        }

        return true;
    }

    public final boolean matches(HasFileMatcher matcher) throws StaplerException {
        ZipArchive zip;
        try {
            zip = params.getArchive();
        } catch (ApkException e) {
            throw new StaplerException(e.getMessage(), e, 2);
        }

        // A plain name needs only one direct lookup, and a missing entry means no match.
        if (matcher.hasName() && matcher.plainName) { // Optimization for plain name.
            final ZipEntry ze = zip.getEntry(matcher.name);
            if (ze == null) {
                return false;
            }
            return matchesEntry(matcher, zip, ze);
        }

        Enumeration<? extends ZipEntry> entries;
        if (matcher.hasName()) {
            // Only entries whose names carry the matcher's prefix and suffix are visited.
            entries = zip.entriesWithAffixes(matcher.namePrefix, matcher.nameSuffix);
        } else {
            entries = zip.entries();
        }
        while (entries.hasMoreElements()) {
            final ZipEntry ze = entries.nextElement();
            // A null element ends the search as though the enumeration were exhausted.
            if (ze == null) {
                break;
            }
            if (matchesEntry(matcher, zip, ze)) {
                return true;
            }
        }
        return false;
    }
}
