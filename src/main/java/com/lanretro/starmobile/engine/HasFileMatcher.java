package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Construct a {@link ScoredProperty<com.lanretro.starmobile.definitionsfiles.HasFileContentProperty>}
 * objects from
 * {@link com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.HasFileContentPropertyPair}
 * as well as {@link com.lanretro.starmobile.engine.MatchState} objects for has_file(HasFileType)
 */
public final class HasFileMatcher implements
        ProtoPropertyConverter<MalwareDefsProtobuf.HasFileContentPropertyPair, HasFileContentProperty> {

    /** crc of the file. */
    long crc = -1;
    /** manifest SHA-1 digest of the file. */
    String manifestSha1 = null;
    /** manifest SHA-2 digest of the file. */
    String manifestSha2 = null;
    /** maximum size of the file the matcher needs to match. */
    long maxSize = -1;
    /** minimum size of the file the matcher needs to match. */
    long minSize = -1;
    /** file name of the file without wildcard. */
    String name = null;
    /** file size of the file. */
    long size = -1;

    /** content of the file, transform into tree of
     * {@link com.lanretro.starmobile.engine.Condition} objects. */
    private Condition content = null;

    /** flag denoting if file name is plain. */
    boolean plainName = true;
    /** prefix of the file name. */
    String namePrefix = null;
    /** suffix of the file name. */
    String nameSuffix = null;

    /** cached hashCode of the HasFileMatcher. */
    private Integer cachedHashCode = null;

    /** smallest start offset among the byte sequences. */
    private long minStart = Long.MAX_VALUE;

    /** a map from ByteSequence in MD file to ByteSequence id. */
    private Map<MalwareDefsProtobuf.ByteSequence, Integer> sequenceIndices;

    /** maximum size of content can be tested. */
    private static final int MAX_BYTE_SEQUENCE_SIZE = 4096;

    /**
     * matches a wildcard that is not escaped.
     */
    private static final Pattern wildcardPattern = Pattern.compile("(?<!\\\\)\\*");

    /**
     * create HasFileMatcher from {@link com.lanretro.starmobile.definitionsfiles
     * .generated.MalwareDefsProtobuf.HasFile}.
     *
     * @param proto of HasFile definition
     * @throws StaplerException throws if fails to parse protobuf
     */
    public HasFileMatcher(MalwareDefsProtobuf.HasFile proto) throws StaplerException {
        if (proto.hasCrc()) {
            crc = proto.getCrc();
        }
        if (proto.hasManifestSha1()) {
            manifestSha1 = proto.getManifestSha1();
        }
        if (proto.hasManifestSha2()) {
            manifestSha2 = proto.getManifestSha2();
        }
        if (proto.hasMaxSize()) {
            maxSize = proto.getMaxSize();
        }
        if (proto.hasMinSize()) {
            minSize = proto.getMinSize();
        }
        if (proto.hasName()) {
            name = proto.getName();
            // Only the first unescaped '*' splits the name; any '*' after it stays literal in the
            // suffix once unescaped.
            String[] parts = wildcardPattern.split(name, 2);
            if (parts.length == 2) {
                plainName = false;
                namePrefix = unescape(parts[0]);
                nameSuffix = unescape(parts[1]);
                // For a wildcard name, name stays null and the prefix and suffix are used instead,
                // as hasName shows.
                name = null;
            } else {
                name = unescape(name);
            }
        }
        if (proto.hasSize()) {
            size = proto.getSize();
        }
        if (proto.hasContent()) {
            // The map must exist before build, because parseProperty fills it through the
            // callback.
            sequenceIndices = new HashMap<MalwareDefsProtobuf.ByteSequence, Integer>();
            content = ExpressionBuilder.build(proto.getContent(), this);
        }
    }

    /**
     * Transform a protobuf property pair representing a has-file content property to it's higher-level
     * representation.
     *
     * <p>
     *     This method does a sanity check on the validity of the values in a property pair, and throws a
     *     {@link StaplerException} if malformed entries are found.
     * </p>
     *
     * @param protoPropertyPair The property pair to transform.
     * @return A transformed has file property, representing the passed property pair.
     * @throws StaplerException If the property pair is malformed or has unsupported values.
     */
    private ScoredProperty<HasFileContentProperty> parseProperty(
            MalwareDefsProtobuf.HasFileContentPropertyPair protoPropertyPair) throws StaplerException {
        HasFileContentProperty propertyName = null;
        try {
            propertyName = HasFileContentProperty.valueOf(protoPropertyPair.getProperty());
        } catch (IllegalArgumentException e) {
            throw new StaplerException("Invalid property pair value in definitions", e, 2);
        }

        if (!protoPropertyPair.hasByteSequenceVal()) {
            throw new StaplerException("Missing byte sequence.", 2);
        }
        MalwareDefsProtobuf.ByteSequence sequence = protoPropertyPair.getByteSequenceVal();
        // Longer patterns are rejected, because a pattern must fit within a single 4096-byte
        // search window.
        if (sequence.getPattern().toByteArray().length > MAX_BYTE_SEQUENCE_SIZE) {
            throw new StaplerException("Byte sequence too long.", 2);
        }

        // The stream scan begins at the smallest start over all sequences, so it skips the bytes
        // before that point.
        minStart = Math.min(sequence.getStart(), minStart);

        // Ids are assigned in insertion order; an equal ByteSequence seen again reuses its
        // existing id.
        Integer existing = sequenceIndices.get(sequence);
        int id = (existing != null) ? existing : sequenceIndices.size();
        sequenceIndices.put(sequence, id);
        return new HasFileContentScore(propertyName, id);
    }

    /**
     * Unescape the matcher expressions.
     *
     * @param value which might contain escaped wildcard characters.
     * @return String with unescaped characters.
     */
    private static String unescape(String value) {
        if (value != null) {
            return value.replace("\\*", "*");
        } else {
            return null;
        }
    }

    @Override
    public ScoredProperty<HasFileContentProperty> convert(
            MalwareDefsProtobuf.HasFileContentPropertyPair protoPair) throws StaplerException {
        return parseProperty(protoPair);
    }

    @Override
    public List<MalwareDefsProtobuf.HasFileContentPropertyPair> listPairs(
            MalwareDefsProtobuf.Expression expr) {
        return expr.getHasFileContentPropertyPairOperandsList();
    }

    /**
     * check if the matcher has content statement, if so, the matcher has to inflate the file entry.
     *
     * @return true if the matcher has content statement, otherwise false
     */
    public boolean hasContent() {
        return content != null;
    }

    /**
     * helper function to determine whether the file matches.
     *
     * @param archive Archive in which the has_file definition is trying to match
     * @param entry entry in the archive
     * @return true if the file matches this matcher, otherwise false
     */
    public boolean matches(ZipArchive archive, ZipEntry entry) throws StaplerException {
        // Matchers that have no content expression never match by content.
        if (!hasContent()) {
            return false;
        }
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        try {
            inputStream = archive.getInputStream(entry);
            bis = new BufferedInputStream(inputStream);
            boolean r = content.evaluate(
                    new ByteSequenceStreamMatcher(sequenceIndices,
                            bis, minStart));
            StarMobileLog.debug("%s, matched? %b", entry.getName(), r);
            return r;
        } catch (IOException e) {
            // An IO failure is reported as a StaplerException with code 4.
            throw sneakyThrow(new StaplerException(e, 4));
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * helper function to determine whether the matcher has file name.
     *
     * @return true if the matcher has name, otherwise false
     */
    public boolean hasName() {
        return name != null || (namePrefix != null && nameSuffix != null);
    }

    /**
     * checks the rough equality of two matchers.
     *
     * @param otherElement object to check rough equality
     * @return true if equal, otherwise false
     */
    @Override
    public boolean equals(Object otherElement) {
        if (!(otherElement instanceof HasFileMatcher)) return false;
        if (otherElement == this) return true;

        HasFileMatcher otherObject = (HasFileMatcher) otherElement;

        return otherObject.plainName == this.plainName
            && otherObject.crc == this.crc
            && otherObject.size == this.size
            && otherObject.minSize == this.minSize
            && otherObject.maxSize == this.maxSize
            && equalsNullable(otherObject.name, this.name)
            && equalsNullable(otherObject.namePrefix, this.namePrefix)
            && equalsNullable(otherObject.nameSuffix, this.nameSuffix)
            && equalsNullable(otherObject.manifestSha1, this.manifestSha1)
            && equalsNullable(otherObject.manifestSha2, this.manifestSha2)
            && (otherObject.content == null && this.content == null);
    }

    /**
     * equalsNullable - compare two string
     * @param a arg1
     * @param b arg2
     * @return true if equals or both are null
     */
    private static boolean equalsNullable(String a, String b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    /**
     * compute the hash code of the matcher.
     *
     * @return hashCode of the matcher
     */
    @Override
    public int hashCode() {
        // The hash is computed once; the fields it covers must not change after first use, or the
        // cached value would go stale.
        if (cachedHashCode == null) {
            cachedHashCode  = 1;
            cachedHashCode = 31 * cachedHashCode + hashOrZero(plainName);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(crc);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(size);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(minSize);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(maxSize);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(name);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(namePrefix);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(nameSuffix);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(manifestSha1);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(manifestSha2);
            cachedHashCode = 31 * cachedHashCode + hashOrZero(content);
        }
        return cachedHashCode;
    }

    /**
     * Hash the object or return 0 on null.
     *
     * @param value the value for which a hash code is being requested
     * @return the specified object's hash code or 0 for null objects
     */
    private static int hashOrZero(Object value) {
        return (value == null) ? 0 : value.hashCode();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
