/*
 * Builds lookup tables from malware-definition property pairs, then matches scanned package
 * attributes against them and sets the id of each hit in a caller-supplied IntBitSet. During
 * loading, convert passes each pair to addPackagePropertyPair. That method checks the pair and
 * maps its value to an id taken from the shared nextId counter, so a repeated value gets the id it
 * already has. Depending on the property, the value goes into an exact-value map, a compiled-regex
 * list, an integral-expression map or one of two radix-trie builders. finalizePropertyPairs must
 * then run exactly once; it freezes the tries and the has-file table, and no pair may be added
 * after it. scanDex, scanResources and the hash and label matchers read only the frozen tables.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.ByteKey;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.definitionsfiles.PackageProperty;
import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.definitionsfiles.WildcardPattern;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Expression;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.HasFile;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.PackagePropertyPair;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipException;

/**
 * Handles translation of property pairs to property ids and property ids to info about related
 * signatures for package property pairs.
 * Ids increment monotonically and uniquely across id types.
 */
public final class PackagePropertyMatcher implements ProtoPropertyConverter
{
    // General mapping uses a monotonically increasing integer to identify pair lookups
    int nextId = 0;

    /**
     * Exact package names mapped to their ids. Names that contain wildcards are stored in
     * packageRegexIds and packageRegexes instead. The field is package-private, so code in the
     * same package can read it.
     */
    final Map<String, Integer> packageIds = new HashMap<String, Integer>();
    private final Map<String, Integer> applicationIds = new HashMap<String, Integer>();
    /**
     * Signature-file SHA-2 digests, each checked to be 32 bytes long when added, wrapped in
     * ByteKey so they can serve as map keys.
     */
    private final Map<ByteKey, Integer> sfSha2Hashes = new HashMap<ByteKey, Integer>();
    /**
     * Certificate public-key SHA-2 digests, checked and wrapped the same way as sfSha2Hashes.
     */
    private final Map<ByteKey, Integer> certPubKeySha2Hashes = new HashMap<ByteKey, Integer>();
    /**
     * Manifest SHA-1 values kept as the definition strings and looked up by exact string equality.
     */
    private final Map<String, Integer> manifestSha1Hashes = new HashMap<String, Integer>();
    /**
     * Permission strings; only the equality and inequality operators are accepted when they are
     * added.
     */
    final Map<String, Integer> permissions = new HashMap<String, Integer>();
    /**
     * Icon CRCs keyed by the definition's int64 value.
     */
    final Map<Long, Integer> iconCrcs = new HashMap<Long, Integer>();
    final Map<String, Integer> iconManifestSha1Hashes = new HashMap<String, Integer>();
    final Map<String, Integer> iconManifestSha2Hashes = new HashMap<String, Integer>();

    /**
     * Set at the end of finalizePropertyPairs. It makes any later addPackagePropertyPair call, or
     * a second finalize, throw IllegalStateException.
     */
    private boolean finalized = false;

    /**
     * Used only while loading, to give equal HasFile definitions one id. finalizePropertyPairs
     * empties it and sets it to null.
     */
    private Map<HasFileMatcher, Integer> hasFileIds =
            new HashMap<HasFileMatcher, Integer>();
    /**
     * Null until finalizePropertyPairs, which fills it with the entries of hasFileIds, indexed by
     * id instead of by matcher.
     */
    SparseArray<HasFileMatcher> hasFiles = null;

    // Full and prefix strings are kept in tries keyed by the string bytes
    private RadixTrieBuilder<MatchEntry> fullStringBuilder = new RadixTrieBuilder<MatchEntry>();
    /**
     * Built from fullStringBuilder at finalize time and read by scanDex. It holds both FULL_STRING
     * and PREFIX_STRING entries.
     */
    private RadixTrie<MatchEntry> fullStringTrie = null;
    /**
     * Collects RES_FULL_STRING and RES_PREFIX_STRING entries during loading; scanResources matches
     * against the trie built from it.
     */
    private RadixTrieBuilder<MatchEntry> resFullStringBuilder =
            new RadixTrieBuilder<MatchEntry>();
    private RadixTrie<MatchEntry> resFullStringTrie = null;

    /**
     * Maps regex text to its id so identical wildcard patterns share one id and one compiled
     * Pattern in packageRegexes.
     */
    private final Map<String, Integer> packageRegexIds = new HashMap<String, Integer>();
    final List<PatternGroup> packageRegexes = new ArrayList<PatternGroup>();
    private final Map<String, Integer> applicationRegexIds = new HashMap<String, Integer>();
    private final List<PatternGroup> applicationRegexes = new ArrayList<PatternGroup>();

    /**
     * Version names with wildcards go through these two regex members. Plain version names become
     * VersionConstraint keys in versionRanges.
     */
    private final Map<String, Integer> versionRegexIds = new HashMap<String, Integer>();
    final List<PatternGroup> versionRegexes = new ArrayList<PatternGroup>();
    /**
     * Keyed by operator and value, so two definitions with the same comparison share an id.
     */
    final Map<IntegralExpression, Integer> versionCodes =
            new HashMap<IntegralExpression, Integer>();
    final Map<VersionConstraint, Integer> versionRanges =
            new HashMap<VersionConstraint, Integer>();

    /**
     * Activity, receiver and service counts each get their own map, all filled by
     * addIntegralPropertyId.
     */
    final Map<IntegralExpression, Integer> activityCounts =
            new HashMap<IntegralExpression, Integer>();
    final Map<IntegralExpression, Integer> receiverCounts =
            new HashMap<IntegralExpression, Integer>();
    final Map<IntegralExpression, Integer> serviceCounts =
            new HashMap<IntegralExpression, Integer>();

    /**
     * Requires finalizePropertyPairs to have run, because the matcher reads fullStringTrie. The
     * first flag of the result is the matcher's matchedOnStep and the second its matchedOnFinish.
     * Both stay false when classes.dex is missing or unreadable, or when an IllegalStateException
     * is raised while reading.
     */
    public final BooleanPair scanDex(ZipArchive zipFile, IntBitSet matches)
            throws StaplerException
    {
        boolean isDistinct = false;
        boolean isUnique = false;
        final PatternMatcher matcher = new PatternMatcher(fullStringTrie, matches);
        try
        {
            // Only the entry named classes.dex is read here; other entries of the archive are not
            // scanned.
            final ZipEntry zipEntry = zipFile.getEntry("classes.dex");
            if (zipEntry == null)
            {
                throw new MalformedDexException("ZipFile missing classes.dex entry");
            }

            final InputStream dexInput;
            try
            {
                // ZipException is a subclass of IOException, so it must be caught first. It counts
                // as a malformed archive and yields no match, while any other IO error while
                // opening aborts the scan with a StaplerException.
                dexInput = zipFile.getInputStream(zipEntry);
            }
            catch (final ZipException e)
            {
                throw new MalformedDexException("IOException while reading dex file, assuming zip is corrupt/encrypted", e);
            }
            catch (final IOException e)
            {
                throw new StaplerException("IO Exception opening zip input stream", e, 4);
            }

            try 
            {
                // Streams every dex string through the matcher. Read errors here are treated like
                // a corrupt archive, not as a fatal error.
                DexStringReader.readStrings(dexInput, matcher);
            } 
            catch (final IOException e) 
            {
                throw new MalformedDexException("IOException while reading dex file, assuming zip is corrupt/encrypted", e);
            }
            finally
            {
                // Closed in finally, so the entry stream is released whether reading succeeds or
                // throws.
                IoUtils.closeQuietly(dexInput);
            }
            // The flags are copied only after the whole string table was read, so a read that
            // fails leaves both results false.
            isDistinct = matcher.matchedOnStep;
            isUnique = matcher.matchedOnFinish;
        }
        catch (final MalformedDexException e)
        {
            // Malformed dexes should produce false matches;
            // no action needed, falls through to assignment below
        }
        catch (final IllegalStateException e)
        {
            // Logged with the archive name and swallowed, so one unreadable string never fails the
            // whole scan.
            StarMobileLog.info("Exception reading string from %s", e, zipFile.getName());
        }

        return new BooleanPair(isDistinct, isUnique);
        
    }

    // Adds a definitions property pair and returns its id.
    @Override
    public final ScoredProperty convert(Object packagePropertyPair)
            throws StaplerException
    {
        // The cast throws ClassCastException for anything that is not a PackagePropertyPair.
        return addPackagePropertyPair((MalwareDefsProtobuf.PackagePropertyPair) packagePropertyPair);
    }

    @Override
    public final List<MalwareDefsProtobuf.PackagePropertyPair> listPairs(MalwareDefsProtobuf.Expression expression)
    {
        // Supplies the converter with the property-pair operands of an expression; each of them is
        // later passed to convert.
        return expression.getPropertyPairOperandsList();
    }

    /**
     * Must be called exactly once, after every pair has been added and before any scan. A second
     * call throws IllegalStateException.
     */
    public final void finalizePropertyPairs()
    {
        if (finalized)
        {
            throw new IllegalStateException("finalizePropertyPairs called more than once");
        }
        // The builders are set to null once built, so the tries are fixed from here on. Any later
        // add is also rejected by the finalized check.
        fullStringTrie = fullStringBuilder.build();
        fullStringBuilder = null;

        resFullStringTrie = resFullStringBuilder.build();
        resFullStringBuilder = null;

        hasFiles = new SparseArray<HasFileMatcher>();

        // Moves each entry into the SparseArray keyed by its id. Removal goes through the
        // iterator, so the map can be emptied while it is being walked without a
        // ConcurrentModificationException.
        final Iterator<Entry<HasFileMatcher, Integer>> hasFileIdIt = hasFileIds.entrySet().iterator();
        while (hasFileIdIt.hasNext())
        {
            final Entry<HasFileMatcher, Integer> pair = hasFileIdIt.next();
            hasFileIdIt.remove();
            hasFiles.put(pair.getValue(), pair.getKey());
        }

        hasFileIds = null;
        // Set last, so the flag is only true once every table has been rebuilt.
        finalized = true;
    }

    /**
     * Match the installed package's application label, setting the matching ids in the provided
     * IntBitSet, and return if it matches any signatures.
     */
    public final boolean matchInstalledPackage(final ApkEngine packageAttributes, final Context context, final IntBitSet matches)
    {
        // Returns false at once unless the isDebuggable property is true, so labels are matched
        // only for packages reporting that property.
        if (!packageAttributes.getProperty(PropertyKeys.isDebuggable))
        {
            return false;
        }

        final PackageInfo packageInfo;
        try
        {
            final String packageName = packageAttributes.getProperty(PropertyKeys.packageName);
            // Flag 0 asks for the basic PackageInfo only. A package that is not installed lands in
            // the NameNotFoundException branch and gives no match.
            packageInfo = context.getPackageManager().getPackageInfo(
                packageName, 0);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // Not installed package, return early with no match
            return false;
        }
        // Without applicationInfo there is no label resource to read, so this counts as no match.
        if (packageInfo == null || packageInfo.applicationInfo == null)
        {
            return false;
        }
        return matchApplicationLabel(packageInfo, context, matches);
    }

    /**
     * Add the scanned package property pair to the provided IntBitSet and return if it matches
     * any signatures.
     */
    public final boolean matchSfSha2Hashes(final List<byte[]> sfSha2Hashes, final IntBitSet matches)
    {
        // Uses |= instead of returning on the first hit, so the id of every matching digest in the
        // list is set. An empty list returns false.
        boolean matched = false;
        for (final byte[] signatureFileSha2 : sfSha2Hashes)
        {
            matched |= matchExactId(this.sfSha2Hashes, new ByteKey(signatureFileSha2), matches);
        }
        return matched;
    }

    /**
     * Add the scanned package property pair to the provided IntBitSet and return if it matches
     * any signatures.
     */
    public final boolean matchCertPubKeySha2Hashes(final List<byte[]> certPubKeySha2Hashes,
        final IntBitSet matches)
    {
        // Same pattern as matchSfSha2Hashes: every matching public-key digest sets its id, and the
        // result is true if at least one matched.
        boolean matched = false;
        for (final byte[] publicKeySha2 : certPubKeySha2Hashes)
        {
            matched |= matchExactId(this.certPubKeySha2Hashes, new ByteKey(publicKeySha2), matches);
        }
        return matched;
    }

    /**
     * Add the scanned package property pair to the provided IntBitSet and return if it matches
     * any signatures.
     */
    public final boolean matchManifestSha1Hashes(final List<String> manifestMfSha1Hashes,
        final IntBitSet matches)
    {
        // Checks each manifest SHA-1 string by exact lookup. No hits, or an empty list, returns
        // false.
        boolean matched = false;
        for (final String manifestSha1 : manifestMfSha1Hashes)
        {
            matched |= matchExactId(this.manifestSha1Hashes, manifestSha1, matches);
        }
        return matched;
    }

    /**
     * Parses the string pool of resources.arsc by hand and feeds each string to a matcher over
     * resFullStringTrie. It returns the matcher's step and finish flags. A missing entry, a read
     * error or an IllegalStateException leaves both flags false. Requires finalizePropertyPairs to
     * have run.
     */
    public final BooleanPair scanResources(final ZipArchive zipFile, final IntBitSet matches) 
    {
        boolean matchedOnStep = false;
        boolean matchedOnFinish = false;

        // scan resources for full_string
        PatternMatcher matcher = new PatternMatcher(resFullStringTrie, matches);
        try {
            // A missing resources.arsc is raised as MalformedDexException, so it ends in the empty
            // catch below and yields no match instead of an error.
            final ZipEntry zipEntry = zipFile.getEntry("resources.arsc");
            if (zipEntry == null)
            {
                throw new MalformedDexException("ZipFile missing resources.arsc entry");
            }
            // Starts as null so the finally block can still run when getInputStream itself throws.
            InputStream arscInput = null;
            try
            {
                //Resource parsing
                arscInput = zipFile.getInputStream(zipEntry);
                final StreamBuffer buf = new StreamBuffer(arscInput);
                // The entry's reported size bounds every count and offset read below, so a forged
                // header cannot make the loop allocate or seek without limit.
                final long limit = zipEntry.getSize();

                Checks.checkEquals(buf.readShort(), 0x0002);   // TYPE_TABLE
                // The table header is 12 bytes: type, header size, chunk size and package count.
                // Two were read as the type, so the remaining 10 are skipped.
                buf.pos += 10;                            // rest of TYPE_TABLE
                // Absolute stream position of the string pool chunk. The pool's stringsStart is
                // measured from here.
                final long tableStart = buf.offset + buf.pos;

                Checks.checkEquals(buf.readShort(), 0x0001);   // TYPE_STRINGPOOL
                // Skips the pool's 2-byte header size and 4-byte chunk size, leaving the stream at
                // the string count.
                buf.pos += 6;                             // rest of TYPE_STRINGPOOL

                final int stringCount = buf.readInt();
                buf.pos += 4;                             // styleCount
                final int flags = buf.readInt();
                final int stringsStart = buf.readInt();
                buf.pos += 4;                             // stylesStart

                Checks.checkRange(stringCount, limit);
                Checks.checkRange(stringsStart, limit);

                // Bit 8 is the string pool's UTF-8 flag. When it is clear, the strings are UTF-16.
                final boolean utf8 = (flags & (1 << 8)) > 0;

                // first read offsets array, and then read the strings corresponding to it
                final int[] stringOffs = Checks.allocIntArray(stringCount);
                // Each offset is relative to the start of string data and is range-checked on its
                // own before it is stored.
                for (int i = 0; i < stringCount; i++)
                {
                    final int strOff = buf.readInt();
                    Checks.checkRange(strOff, limit);
                    stringOffs[i] = strOff;
                }
                // we need to sort stringOffs so that we only seek forward in the stream
                Arrays.sort(stringOffs);

                for (int index = 0; index < stringCount; ++index) 
                {
                    final int myOff = stringOffs[index];

                    // check to make sure that the position we seek to doesnt exceed our allowed limits
                    Checks.checkRange(tableStart + stringsStart + myOff, limit);
                    // Absolute position of this string, for example tableStart 12, stringsStart
                    // 100 and offset 40 give 152.
                    final long nextSeekPos = tableStart + stringsStart + myOff;
                    // Happens when two offsets are equal or overlap. Reading the first string
                    // moved past the start of the second, so the repeat is skipped and the read
                    // position never goes backward.
                    if (nextSeekPos < buf.offset + buf.pos)
                    {
                        // seeks backward
                        StarMobileLog.warn("String #%d: Skipping a resource string because it would require us to seek backwards...", index);
                        continue;
                    }

                    // StreamBuffer positions are relative to buf.offset, so the absolute target is
                    // converted back before it is assigned.
                    buf.pos = (int) (nextSeekPos - buf.offset);
                    boolean shouldFinish = false;

                    // Each string is matched from a fresh start. A string abandoned part way does
                    // not affect the next one, because the next iteration seeks to its own offset.
                    matcher.start();
                    if (utf8)
                    {
                        // utf-16 and utf-8 lengths
                        buf.readCompactInt();
                        buf.readCompactInt();
                        int strLen = 0;
                        while (true)
                        {
                            // Refills when the buffered bytes run out, then loops again to check
                            // the new limit before reading.
                            if (buf.pos >= buf.limit)
                            {
                                buf.fill();
                                continue;
                            }
                            final byte b = buf.buffer[buf.pos++];
                            if (b == 0)
                            {
                                // Only a non-empty string that reaches its terminator is finished.
                                // An empty string, or one abandoned early, never calls finish.
                                shouldFinish = strLen > 0;
                                break;
                            }
                            strLen++;
                            // A byte whose top four bits are all set (0xF0 to 0xFF) ends the
                            // string without finish. A false from step also ends it, and the
                            // remaining bytes of that string are not read.
                            if ((b & 0xF0) == 0xF0 || !matcher.step(b))
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        // UTF-16 strings are re-encoded as UTF-8 bytes before they are fed to the matcher
                        if ((buf.readShort() & 0xFFFF & 0x8000) != 0)
                        {
                            buf.readShort(); // skip extended utf-16 length
                        }
                        int strLen = 0;
                        while (true)
                        {
                            if (buf.pos >= buf.limit)
                            {
                                buf.fill();
                                continue;
                            }
                            // UTF-16 units are little-endian: the low byte comes first. For
                            // example, the bytes 0x41 0x00 form the unit 0x0041.
                            int utf16Char = buf.buffer[buf.pos++] & 0xFF;
                            // The loop makes sure the second byte of the unit is buffered before
                            // it is read.
                            while (buf.pos >= buf.limit)
                            {
                                buf.fill();
                            }
                            utf16Char = (utf16Char | (buf.buffer[buf.pos++] & 0xFF) << 8) & 0xFFFF;

                            // A zero unit terminates the string, with the same finish rule as the
                            // UTF-8 branch.
                            if (utf16Char == 0)
                            {
                                shouldFinish = strLen > 0;
                                break;
                            }
                            strLen++;

                            final byte c, c2, c3;
                            // Each unit is re-encoded as one, two or three UTF-8 bytes so it can
                            // walk the same byte-keyed trie. For example, 0x00E9 becomes 0xC3 0xA9
                            // and 0x20AC becomes 0xE2 0x82 0xAC.
                            if (utf16Char >= 0x0000 && utf16Char <= 0x007F)
                            {
                                c2 = c3 = 0;
                                c = (byte)(utf16Char & 0x007F);
                            }
                            else if (utf16Char >= 0x0080 && utf16Char <= 0x07FF)
                            {
                                c3 = 0;
                                c2 = (byte)((utf16Char & 0x003F) | 0x0080);
                                c = (byte)(((utf16Char >> 6) & 0x001F) | 0x00C0);
                            }
                            else if (utf16Char >= 0x0800 && utf16Char <= 0xFFFF)
                            {
                                c3 = (byte)((utf16Char & 0x003F) | 0x0080);
                                c2 = (byte)(((utf16Char >> 6) & 0x003F) | 0x0080);
                                c = (byte)(((utf16Char >> 12) & 0x000F) | 0x00E0);
                            }
                            else
                            {
                                // >= 0x10000 should be unreachable
                                break;
                            }
                            // c is non-zero for every unit that reaches this point, and the
                            // continuation bytes always carry 0x80, so a non-zero c2 or c3 marks
                            // that those bytes exist. The bytes are stepped in order, and the
                            // first false from step abandons the string.
                            if (c != 0 && (!matcher.step(c)
                                    || (c2 != 0 && (!matcher.step(c2)
                                    || (c3 != 0 && !matcher.step(c3))))))
                            {
                                break;
                            }
                        }
                    }

                    // Runs after either branch. Only a string read all the way to its terminator
                    // reaches finish.
                    if (shouldFinish)
                    {
                        matcher.finish();
                    }
                }
                // Copied only after every string has been processed; an exception thrown earlier
                // leaves both flags false.
                matchedOnStep = matcher.matchedOnStep;
                matchedOnFinish = matcher.matchedOnFinish;
            }
            catch (final IOException e)
            {
                // Read failures inside the table count as a malformed archive and end in the empty
                // catch below.
                throw new MalformedDexException("IOException while reading arsc file, assuming zip is corrupt/encrypted", e);
            }
            finally
            {
                // Closes the stream if it was opened. arscInput is still null when getInputStream
                // threw.
                IoUtils.closeQuietly(arscInput);
            }
        }
        catch (final MalformedDexException e)
        {
        }
        catch (final IllegalStateException e)
        {
            // Logged with the archive name and swallowed; the method still returns the false,
            // false result.
            StarMobileLog.info("Exception reading string from %s", e, zipFile.getName());
        }
        return new BooleanPair(matchedOnStep, matchedOnFinish);
    }

    /**
     * Find the definition ID matching the given pair (creating one if it doesn't exist yet)
     * and return that raw ID together with the property and, if present, its signature id.
     */
    private ScoredProperty<PackageProperty> addPackagePropertyPair(
        final MalwareDefsProtobuf.PackagePropertyPair propertyPair) throws StaplerException
    {
        // Every pair must be added before finalizePropertyPairs, because the builders and
        // hasFileIds no longer exist after it.
        if (finalized)
        {
            throw new IllegalStateException("addPackagePropertyPair called after finalizePropertyPairs");
        }
        final PackageProperty property;
        try
        {
            // The numeric property code from the definitions is mapped to the enum. An unknown
            // code becomes a StaplerException instead of escaping as IllegalArgumentException.
            property = PackageProperty.valueOf(propertyPair.getProperty());
        }
        catch (IllegalArgumentException e)
        {
            throw new StaplerException("Invalid property pair value in definitions", e, 2);
        }
        final int rawId;
        switch (property)
        {
            // Package and application names accept only equality operators. Each name becomes an
            // exact-map entry or, when it has wildcards, a regex entry.
            case PACKAGE_NAME:
                checkStringValue(property, propertyPair, true);
                rawId = addStringPropertyId(
                        propertyPair,
                        packageIds,
                        packageRegexIds,
                        packageRegexes,
                        "package");
                break;
            case APPLICATION_NAME:
                checkStringValue(property, propertyPair, true);
                rawId = addStringPropertyId(
                        propertyPair,
                        applicationIds,
                        applicationRegexIds,
                        applicationRegexes,
                        "application");
                break;
            case VERSION_NAME:
            {
                // The operator is not checked here, because the code below decides which operators
                // a version name allows.
                checkStringValue(property, propertyPair, false);
                final String name = propertyPair.getStringVal();
                final String regex = WildcardPattern.toRegex(name);
                if (regex == null)
                {
                    // Numerical versions support all operators, other versions only (in)equality
                    final PropertyOperator operator = toPropertyOperator(propertyPair.getOperator());
                    // When the name parses into numeric parts, any operator is allowed, for
                    // example GREATER_THAN with 1.2.3. A non-numeric name is kept as text and
                    // allows only EQUAL or NOT_EQUAL, so GREATER_THAN with beta is rejected.
                    final List<Integer> versionParts = VersionConstraint.parseParts(name);
                    final VersionConstraint constraint;
                    if (versionParts != null)
                    {
                        constraint = new VersionConstraint(operator, null, versionParts);
                    }
                    else if (!operator.equals(PropertyOperator.EQUAL)
                            && !operator.equals(PropertyOperator.NOT_EQUAL))
                    {
                        constraint = null;
                    }
                    else
                    {
                        constraint = new VersionConstraint(operator, name, null);
                    }
                    if (constraint == null)
                    {
                        throw new StaplerException("Invalid inequality operator used with non-numerical package version: "
                                + operator + " " + propertyPair.getStringVal(), 2);
                    }
                    rawId = getOrAddId(versionRanges, constraint);
                }
                else
                {
                    // A wildcard version name is matched by regex, and the operator is not
                    // consulted.
                    rawId = addRegexId(versionRegexIds, versionRegexes, regex, "version", name);
                }
                break;
            }
            case PERMISSION:
                checkStringValue(property, propertyPair, true);
                rawId = getOrAddId(permissions, propertyPair.getStringVal());
                break;
            case MANIFEST_SHA1:
                checkStringValue(property, propertyPair, true);
                rawId = getOrAddId(manifestSha1Hashes, propertyPair.getStringVal());
                break;
            case CERT_PUB_KEY_SHA2:
                // Both SHA-2 properties require a 32-byte value and an equality operator before
                // the bytes are wrapped.
                checkSha2Value(property, propertyPair);
                rawId = getOrAddId(certPubKeySha2Hashes,
                    new ByteKey(propertyPair.getBytesVal().toByteArray()));
                break;
            case SF_SHA2:
                checkSha2Value(property, propertyPair);
                rawId = getOrAddId(sfSha2Hashes,
                    new ByteKey(propertyPair.getBytesVal().toByteArray()));
                break;
            case VERSION_CODE:
                // Integral properties accept any operator that toPropertyOperator knows;
                // matchIntegralValues later evaluates the comparison.
                rawId = addIntegralPropertyId(
                        propertyPair,
                        property,
                        versionCodes);
                break;
            case ACTIVITY_COUNT:
                rawId = addIntegralPropertyId(
                        propertyPair,
                        property,
                        activityCounts);
                break;
            case RECEIVER_COUNT:
                rawId = addIntegralPropertyId(
                        propertyPair,
                        property,
                        receiverCounts);
                break;
            case SERVICE_COUNT:
                rawId = addIntegralPropertyId(
                        propertyPair,
                        property,
                        serviceCounts);
                break;
            case FULL_STRING:
            {
                // FULL_STRING and PREFIX_STRING share fullStringBuilder, so the same bytes can
                // carry both a full-match id and a prefix id in one MatchEntry.
                checkBytesValue(property, propertyPair);
                final byte[] bytes = propertyPair.getBytesVal().toByteArray();
                rawId = addFullStringId(bytes, fullStringBuilder);
                break;
            }
            case PREFIX_STRING:
            {
                checkBytesValue(property, propertyPair);
                final byte[] bytes = propertyPair.getBytesVal().toByteArray();
                rawId = addPrefixStringId(bytes, fullStringBuilder);
                break;
            }
            case RES_FULL_STRING:
            {
                // Resource strings use a separate trie, so dex string definitions never match
                // resource strings and resource definitions never match dex strings.
                checkBytesValue(property, propertyPair);
                final byte[] bytes = propertyPair.getBytesVal().toByteArray();
                rawId = addFullStringId(bytes, resFullStringBuilder);
                break;
            }
            case RES_PREFIX_STRING:
            {
                checkBytesValue(property, propertyPair);
                final byte[] bytes = propertyPair.getBytesVal().toByteArray();
                rawId = addPrefixStringId(bytes, resFullStringBuilder);
                break;
            }
            case HAS_FILE:
            {
                if (!propertyPair.hasHasFileVal())
                {
                    throw new StaplerException("Package property pair " + property
                            + " missing string value", 2);
                }
                checkEqualityOperator(property, propertyPair);
                final MalwareDefsProtobuf.HasFile hasFile = propertyPair.getHasFileVal();
                // Relies on HasFileMatcher equality to spot repeats. An equal definition gets its
                // earlier id instead of a new one.
                final HasFileMatcher insert = new HasFileMatcher(hasFile);

                // Reuse the id of an equal HasFile so duplicates are not stored twice.
                final Integer id = hasFileIds.get(insert);
                if (id != null)
                {
                    rawId = id;
                }
                else
                {
                    // Draws from the same nextId counter as getOrAddId, so has-file ids never
                    // collide with the ids of other property types.
                    rawId = nextId++;
                    hasFileIds.put(insert, rawId);
                }
                break;
            }
            case ICON_CRC:
                if (!propertyPair.hasInt64Val())
                {
                    throw new StaplerException("Package property pair " + property
                            + " missing int64 value", 2);
                }
                checkEqualityOperator(property, propertyPair);
                // The raw int64 value is the key, so ICON_CRC lookups must use the same long
                // value.
                rawId = getOrAddId(iconCrcs, propertyPair.getInt64Val());
                break;
            case ICON_MANIFEST_SHA1:
                checkStringValue(property, propertyPair, true);
                rawId = getOrAddId(iconManifestSha1Hashes, propertyPair.getStringVal());
                break;
            case ICON_MANIFEST_SHA2:
                checkStringValue(property, propertyPair, true);
                rawId = getOrAddId(iconManifestSha2Hashes, propertyPair.getStringVal());
                break;
            default:
                throw new StaplerException("Unexpected PackageProperty value: " + property, 2);
        }
        final ScoredProperty<PackageProperty> scoredProperty;
        // The signature id is optional. Without one, the score carries only the property and its
        // raw id.
        if (propertyPair.hasSignatureId())
        {
            scoredProperty = new PackagePropertyScore(property, rawId,
                    Integer.valueOf(propertyPair.getSignatureId()));
        }
        else
        {
            scoredProperty = new PackagePropertyScore(property, rawId);
        }
        return scoredProperty;
    }

    /**
     * Get the definition id used to define this property. If the property contains a wildcard, it 
     * will be converted to a regular expression and the regular expression mapped to a unique id. 
     * Otherwise, the property is mapped to a unique id. Return the appropriate id.
     */
    private int addStringPropertyId(
        final MalwareDefsProtobuf.PackagePropertyPair propertyPair,
        final Map<String, Integer> exacts,
        final Map<String, Integer> regexPatterns,
        final List<PatternGroup> patternGroups,
        final String messagePart) throws StaplerException
    {
        final String regex;
        final String name = propertyPair.getStringVal();
        final int rawId;
        // toRegex returns null for a name without wildcards. That name is stored exactly, and any
        // other name is stored as its generated regex.
        final boolean isExact = (regex = WildcardPattern.toRegex(name)) == null;
        if (isExact)
        {
            rawId = getOrAddId(exacts, name);
        }
        else
        {
            rawId = addRegexId(regexPatterns, patternGroups, regex, messagePart, name);
        }
        return rawId;
    }

    // Get the id of the key, assigning the next id and adding it to the map if it has none.
    private <T> int getOrAddId(final Map<T, Integer> map, final T key)
    {
        // For example, with nextId at 5, a new key gets id 5 and nextId becomes 6. The same key
        // added again returns 5 and leaves the counter alone. Because every map shares the
        // counter, ids are unique across all property types.
        Integer id = map.get(key);
        if (id != null)
        {
            return id.intValue();
        }
        else
        {
            int returnId = nextId++;
            map.put(key, returnId);
            return returnId;
        }
    }

    private int addRegexId(Map<String, Integer> regexMap, List<PatternGroup> patterns, String regex, String messagePart, String name) throws StaplerException {
        Integer id;
        int returnId;
        // Keyed by the generated regex text, so two names that produce the same regex share one id
        // and one compiled Pattern.
        if ((id = regexMap.get(regex)) != null)
        {
            returnId = id.intValue();
        }
        else
        {
            returnId = nextId++;
            regexMap.put(regex, returnId);
            try
            {
                // Compiled once here, when the id is created. A syntax error becomes a
                // StaplerException that quotes both the regex and the source name.
                final Pattern p = Pattern.compile(regex);
                patterns.add(new PatternGroup(p, returnId));
            }
            catch (final PatternSyntaxException e)
            {
                throw new StaplerException("Created invalid regex \"" + regex + "\" " +
                        "from " + messagePart + " name pattern \"" + name + "\"", e, 2);
            }
        }
        return returnId;
    }
    /**
     * Add id for full string match.
     */
    private final int addFullStringId(final byte[] stringVal, RadixTrieBuilder<MatchEntry> fullStringBuilder) throws StaplerException
    {
        // An empty value is rejected, because it could not be stored as a trie key.
        if (stringVal.length <= 0)
        {
            throw new StaplerException("Empty full string value.", 2);
        }
        // An entry may already exist because a prefix string with the same bytes was added. The
        // full-match id lives in fallbackId and the prefix id in matchId. For example, prefix abc
        // first gets 7 as its matchId, and full abc added later gets 8 as fallbackId in the same
        // entry.
        MatchEntry keyIds = fullStringBuilder.get(stringVal);
        Integer rawId;
        if (keyIds != null)
        {
            rawId = keyIds.fallbackId;
            if (rawId == null)
            {
                rawId = nextId++;
                keyIds.fallbackId = rawId;
            }
        }
        else
        {
            rawId = nextId++;
            keyIds = new MatchEntry();
            keyIds.fallbackId = rawId;
            fullStringBuilder.put(stringVal, keyIds);
        }
        return rawId;
    }

    /**
     * Add id for prefix string match. Prefix strings share the trie with full strings.
     */
    private final int addPrefixStringId(final byte[] stringVal, RadixTrieBuilder<MatchEntry> fullStringBuilder) throws StaplerException
    {
        if (stringVal.length <= 0)
        {
            throw new StaplerException("Empty prefix string value.", 2);
        }
        MatchEntry keyIds = fullStringBuilder.get(stringVal);
        Integer rawIds;
        // Mirrors addFullStringId but uses matchId. Repeating the same prefix returns its existing
        // id, and an entry created by a full string gains a matchId here.
        if (keyIds == null)
        {
            rawIds = nextId++;
            keyIds = new MatchEntry();
            keyIds.matchId = rawIds;
            fullStringBuilder.put(stringVal, keyIds);
        }
        else
        {
            // use the matchId in MatchEntry for prefix strings
            rawIds = keyIds.matchId;
            if (rawIds == null)
            {
                rawIds = nextId++;
                keyIds.matchId = rawIds;
            }
        }
        return rawIds;
    }

    /**
     * Check for invalid string val or invalid operator.
     */
    private static void checkStringValue(
        final PackageProperty property,
        final MalwareDefsProtobuf.PackagePropertyPair pair,
        final boolean checkOperator) throws StaplerException
    {
        if (!pair.hasStringVal())
        {
            throw new StaplerException("Package property pair " + property
                    + " missing string value", 2);
        }
        // Callers pass false only for VERSION_NAME, whose operators are checked later in
        // addPackagePropertyPair.
        if (checkOperator) { checkEqualityOperator(property, pair); }
    }

    /**
     * Check for invalid bytes val or invalid operator.
     */
    private static void checkBytesValue(
        final PackageProperty property,
        final MalwareDefsProtobuf.PackagePropertyPair pair) throws StaplerException
    {
        // Requires a present bytes value before checking the operator. Empty byte arrays are
        // rejected later, by the add methods.
        if (!pair.hasBytesVal() || pair.getBytesVal() == null || pair.getBytesVal().toByteArray() == null)
        {
            throw new StaplerException("Package property pair" + property + " missing bytes values", 2);
        }
        checkEqualityOperator(property, pair);
    }

    /**
     * Check for invalid bytes val, a bytes val that is not 32 bytes long or invalid operator.
     */
    private static void checkSha2Value(
        final PackageProperty property,
        final MalwareDefsProtobuf.PackagePropertyPair pair) throws StaplerException
    {
        checkBytesValue(property, pair);
        final int length = pair.getBytesVal().size();
        // Reads the length without copying the bytes. Any length other than 32 is rejected, for
        // example a 20-byte digest.
        if (length != 32)
        {
            throw new StaplerException("Invalid bytes size in " + property + " property pair.  Expected 32, got " + length,
                    2);
        }
    }

    /**
     * Check for invalid operator. Only equal or not equal operator is allowed for this pair.
     */
    private static void checkEqualityOperator(
        final PackageProperty property,
        final MalwareDefsProtobuf.PackagePropertyPair pair) throws StaplerException
    {
        final int operator = pair.getOperator();
        // Compares the raw operator code with the numeric values of the two enum constants, so an
        // unknown code is rejected here as well.
        if (operator != PropertyOperator.EQUAL.getValue()
                && operator != PropertyOperator.NOT_EQUAL.getValue())
        {
            throw new StaplerException("Invalid operator in "
                    + property + " property pair: " + operator +
                    ". Only equality and inequality are supported.", 2);
        }
    }

    private static PropertyOperator toPropertyOperator(final int operator) throws StaplerException
    {
        PropertyOperator o;
        try
        {
            // An operator code with no matching enum constant is raised as a StaplerException with
            // the definitions error code.
            o = PropertyOperator.valueOf(operator);
        }
        catch (IllegalArgumentException e)
        {
            throw new StaplerException("Invalid property operator value in definitions", e, 2);
        }
        return o;
    }

    private int addIntegralPropertyId(
        final MalwareDefsProtobuf.PackagePropertyPair propertyPair,
        final PackageProperty property, final Map<IntegralExpression, Integer> map) throws StaplerException
    {
        // Count and version-code properties require an int32 value. A pair without one is rejected
        // before its operator is read.
        if (!propertyPair.hasInt32Val())
        {
            throw new StaplerException("Package property pair " + property
                    + " missing int32 value", 2);
        }
        final PropertyOperator operator = toPropertyOperator(propertyPair.getOperator());
        // Equal operator and value pairs share one map key, and so one id, through getOrAddId.
        final IntegralExpression expression =
                new IntegralExpression(operator, propertyPair.getInt32Val());
        return getOrAddId(map, expression);
    }

    private boolean matchApplicationLabel(
        final PackageInfo packageInfo, final Context context, final IntBitSet matches)
    {
        boolean exactMatched = false;
        boolean regexMatched = false;
        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // Try to get the resources for the application itself
        // But, if it throws a NameNotFoundException (which it shouldn't), use the local resources
        Resources resources = null;
        try
        {
            // The package's own resources are requested only when it has a source path. Otherwise
            // the fallback below is used.
            if (applicationInfo.sourceDir != null || applicationInfo.publicSourceDir != null)
            {
                resources = pm.getResourcesForApplication(applicationInfo);
            }
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // NO-OP. Just use the local application resources as the default
        }
        if (resources == null)
        {
            // Falls back to the caller's own resources, so labelRes is then resolved against this
            // app's resource table.
            resources = context.getResources();
        }
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The locale is changed on this copy, so the Configuration object held by resources is not
        // modified directly.
        final Configuration config = new Configuration(resources.getConfiguration());
        final Locale defaultLocale = resources.getConfiguration().locale;
        final List<Locale> scanlocales = new ArrayList<Locale>();
        // Locales are tried in order: root first, then the current locale, then every locale the
        // runtime reports. A locale already tried can appear again in the full list.
        scanlocales.add(Locale.ROOT);
        scanlocales.add(defaultLocale);
        scanlocales.addAll(Arrays.asList(Locale.getAvailableLocales()));
        final Iterator<Locale> it = scanlocales.iterator();
        while (it.hasNext())
        {
            final Locale locale = it.next();
            config.locale = locale;
            final String label;
            try
            {
                // updateConfiguration changes the shared Resources object. The finally block
                // restores the original locale even when the label is missing in this locale.
                resources.updateConfiguration(config, displayMetrics);
                label = trimToString(resources.getText(applicationInfo.labelRes));
            }
            catch (final Resources.NotFoundException e)
            {
                // NO-OP, no label in the locale
                continue;
            }
            finally
            {
                // restore the default locale
                config.locale = defaultLocale;
                resources.updateConfiguration(config, displayMetrics);
            }
            // Checks both lookups for this locale, then stops at the first locale that matches
            // anything. Ids that a later locale would have matched are never set.
            if (label == null) { continue; }
            // Using |= on separate variables is not ideal code, but it allows interrupting the loop as soon as a match is found
            exactMatched |= matchExactId(applicationIds, label, matches);
            regexMatched |= matchRegexes(label, applicationRegexes, matches);
            if (exactMatched || regexMatched)
            {
                break;
            }
        }
        return exactMatched || regexMatched;
    }

    /**
     * Returns a new string consisting of the trimmed character sequence and its contents, or null if the string is null
     */
    private static String trimToString(final CharSequence string)
    {
        // Character.isSpaceChar covers Unicode space separators but not tabs or newlines. For
        // example, two spaces, App and a space become App, and a string of only spaces becomes
        // empty: with a single space, start ends at 1 and end at 0, so subSequence(1, 1) is empty.
        if (string == null) { return null; }
        int start = 0;
        int end = string.length() - 1;
        while (start < string.length() && Character.isSpaceChar(string.charAt(start))) { start++; }
        while (end > start && Character.isSpaceChar(string.charAt(end))) { end--; }
        return string.subSequence(start, end + 1).toString();
    }

    /**
     * @return Whether or not the key matches exactly a pattern defined by a key in the map.
     */
    static <T> boolean matchExactId(final Map<T, Integer> map, final T key, final IntBitSet matches)
    {
        // A null key counts as no match, so a label or hash that could not be read never sets an
        // id.
        if (key == null) { return false; }
        final Integer rawId = map.get(key);
        if (rawId != null)
        {
            matches.set(rawId);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Test the value against all the regular expressions in the given list of patterns and group numbers,
     * setting each of the corresponding groups in the integer array.
     *
     * @return Whether or not the key matches a pattern defined by a regex in the list
     */
    static boolean matchRegexes(final String key, final List<PatternGroup> list, final IntBitSet matches)
    {
        boolean matched = false;
        for (final PatternGroup pattern : list)
        {
            // matches() requires the whole key to fit the pattern, not just a part of it. Every
            // pattern that matches sets its id, not only the first.
            final Matcher matcher = pattern.pattern.matcher(key);
            if (matcher.matches())
            {
                matched = true;
                matches.set(pattern.group);
            }
        }
        return matched;
    }

    static void matchIntegralValues(final int key,
    final IntBitSet matches,
    final Map<IntegralExpression, Integer> map)
    {
        // Checks every stored expression against the key. For example, with key 10, GREATER_THAN 5
        // sets its id, LESS_THAN 5 does not, and NOT_EQUAL 3 sets its id too.
        for (Entry<IntegralExpression, Integer> entry : map.entrySet())
        {
            final IntegralExpression expression = entry.getKey();
            final boolean match;
            switch (expression.operator)
            {
                case EQUAL:
                    match = key == expression.value;
                    break;
                case NOT_EQUAL:
                    match = key != expression.value;
                    break;
                case GREATER_THAN:
                    match = key > expression.value;
                    break;
                case GREATER_OR_EQUAL:
                    match = key >= expression.value;
                    break;
                case LESS_THAN:
                    match = key < expression.value;
                    break;
                case LESS_OR_EQUAL:
                    match = key <= expression.value;
                    break;
                default:
                    // Only the six comparison operators are evaluated. Any other operator stored
                    // in the map throws IllegalArgumentException.
                    throw new IllegalArgumentException(
                        "Unknown integral expression operator: " + expression.operator);
            }
            if (match)
            {
                matches.set(entry.getValue());
            }
        }
    }

}
