/*
 * Validates a zip-packaged definitions file and later reads its threat definitions, behavior
 * groups and per-language string tables from it. The constructor checks the header entry's tag,
 * reads format version, timestamp and type once, then closes the archive. Each later read takes
 * the shared lock, reopens the archive from the stored file and closes it in a finally block.
 * Every payload entry starts with a 16-byte AES key followed by ciphertext, which decryptStream
 * unwraps before protobuf parsing. The list getters return a new ArrayList, or an empty list when
 * the underlying reader yields null.
 */
package com.lanretro.starmobile.definitionsfiles;

import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.StringTablesBuilder;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public final class DefinitionsFile {
    /**
     * Expected leading bytes of the header entry; its length also decides how many bytes the
     * constructor reads before comparing with Arrays.equals.
     */
    private static final byte[] magicTag =  {0x4d, 0x53, 0x45, 0x44, 0x45, 0x46};
    private static final String FILE_HEADER_MAGIC_TAG_ENTRY = "movirsc0.bin";
    private static final String FILE_THREATS_ENTRY = "movirsc2.bin";
    private static final String FILE_BEHAVIOR_GROUPS_ENTRY = "movirsc1.bin";
    /**
     * A string table entry's name is this prefix followed by the language, so language "en" maps
     * to entry "movirstr.en".
     */
    private static final String FILE_STRINGTABLE_PREFIX = "movirstr.";

    private int formatVersion;
    private long timestamp;
    private DefinitionFileType fileType;
    private File file = null;
    /**
     * Serializes the instance methods that reopen the archive; the constructor does not take it
     * because no other thread can hold the instance yet.
     */
    private final Lock lock = new ReentrantLock();

    private List<MalwareDefsProtobuf.ThreatDefinition> readThreatDefinitions(boolean isClearText)
            throws ProtobufException, IOException {

        MessageLite threatTD;
        ZipArchive zipArchive = null;
        try {
            lock.lock();
            // A fresh archive is opened per call and closed in the finally block, so no open zip
            // handle outlives a read.
            zipArchive = new ZipArchive(file);
            threatTD = parseThreatDefinitions(zipArchive);
            if (threatTD == null) {
                return null;
            }
            MalwareDefsProtobuf.ThreatDefinitions threatDefinitions =
                    (MalwareDefsProtobuf.ThreatDefinitions) threatTD;

            DefinitionFileType threatTDType = DefinitionFileBuilder.fromProto(threatDefinitions);
            // Rejects a payload whose type, derived from the protobuf content, differs from the
            // type recorded in the header entry.
            if (threatTDType != fileType) {
                throw new ProtobufException("Protobuf defintion type not match to the meta type");
            }
            return threatDefinitions.getDefinitionsList();
        } finally {
            IoUtils.closeZipArchive(zipArchive);
            lock.unlock();
        }
    }

    private static MessageLite parseThreatDefinitions(ZipArchive zipArchive)
            throws ProtobufException, IOException {
        InputStream in = null;
        try {
            ZipEntry entry = zipArchive.getEntry(FILE_THREATS_ENTRY);
            if (entry == null) {
                // Unlike behavior groups, a missing threats entry is an error rather than an empty
                // result.
                throw new ProtobufException("Missing threat definitions in definitions file.");
            }
            in = zipArchive.getInputStream(entry);
            return MalwareDefsProtobuf.ThreatDefinitions.parseFrom(decryptStream(in));
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private DefinitionFileBuilder typeHelper;

    public DefinitionsFile(File definitionsFile) throws ProtobufException, IOException {
        this.typeHelper = new DefinitionFileBuilder();
        // Checked before opening the zip, so a missing path or a directory fails with IOException
        // instead of a zip error.
        if (!(definitionsFile.isFile() && definitionsFile.canRead()))
            throw new IOException("The definitions file is not a readable file.");
        ZipArchive zipArchive = null;
        try {
            zipArchive = new ZipArchive(definitionsFile);
            ZipEntry headerEntry = zipArchive.getEntry(FILE_HEADER_MAGIC_TAG_ENTRY);
            if (headerEntry == null) {
                throw new ProtobufException("Missing metadata in definitions file.");
            }
            InputStream inputStream = null;
            try {
                inputStream = zipArchive.getInputStream(headerEntry);
                byte[] buffer = new byte[magicTag.length];
                // readFully is used because a single read may return fewer bytes than requested; a
                // short count means the entry ended early.
                int read = readFully(inputStream, buffer);
                if (read != buffer.length) {
                    throw new ProtobufException("Invalid definition file: unexpected end of file while reading file tag");
                }
                if (!Arrays.equals(buffer, magicTag)) {
                    throw new ProtobufException("Invalid definition file: tag does not match");
                }
                try {
                    // DataInputStream reads big-endian values: an int version, a long timestamp
                    // and an int type, 16 bytes after the tag, so a valid header entry holds at
                    // least 22 bytes.
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    this.formatVersion = dataInputStream.readInt();
                    this.timestamp = dataInputStream.readLong();

                    int type = dataInputStream.readInt();
                    // An IllegalArgumentException from this lookup is rethrown below as an
                    // invalid-type ProtobufException.
                    this.fileType = DefinitionFileType.valueOf(type);
                }  catch (EOFException e) {
                    throw new ProtobufException("Invalid definition file: unexpected end of file while reading header", e);
                } catch (IllegalArgumentException e) {
                    throw new ProtobufException("Invalid definition file type", e);
                }

                // Checked only after the whole header is read, so a truncated header reports the
                // end-of-file error first; versions 7 and below pass.
                if (this.formatVersion > 7) {
                    throw new ProtobufException("Invalid definition file: unsupported format version: " + this.formatVersion);
                }
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            // The file is stored only after every check passes; any earlier exception aborts
            // construction, so no instance holds an unvalidated file.
            this.file = definitionsFile;
        } finally {
            IoUtils.closeZipArchive(zipArchive);
        }
    }

    private static MessageLite parseStringTables(ZipArchive zipArchive, Set<String> languages)
            throws ProtobufException, IOException {
        StringTablesBuilder stringTablesBuilder =
                MalwareDefsProtobuf.StringTables.newBuilder();
        for (String language : languages) {
            InputStream in = null;
            ZipEntry entry = zipArchive.getEntry(FILE_STRINGTABLE_PREFIX + language);
            // Languages with no matching entry are skipped silently, so the result can hold fewer
            // tables than requested, or none.
            if (entry == null) continue;
            try {
                in = zipArchive.getInputStream(entry);
                MalwareDefsProtobuf.StringTable stringTable = MalwareDefsProtobuf.StringTable.parseFrom(decryptStream(in));
                stringTablesBuilder.addStringTables(stringTable);
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        // Built even when no table was added, giving an empty StringTables message rather than
        // null.
        return stringTablesBuilder.build();
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            // A negative count marks end of stream; the loop stops and returns the short total,
            // e.g. 4 for a 6-byte buffer when the stream holds only 4 bytes.
            if (n < 0) break;
            total += n;
        }
        return total;
    }

    private static InputStream decryptStream(InputStream in) throws ProtobufException, IOException {
        // the first 16 bytes of each payload hold its AES key
        byte[] keyBuffer = new byte[16];
        // A payload shorter than 16 bytes cannot carry its key and is rejected before any cipher
        // is created.
        if (readFully(in, keyBuffer) != keyBuffer.length) {
            throw new ProtobufException(
                    "Invalid definition file: unexpected end of file while reading AES key");
        }

        try {
            Cipher cipher = Cipher.getInstance("AES");
            // A 16-byte key selects AES-128; the bytes after the key are decrypted only as the
            // protobuf parser pulls them through the returned stream.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBuffer, "AES"));
            in = new CipherInputStream(in, cipher);
        } catch (GeneralSecurityException e) {
            throw new ProtobufException("Unexpected error while decrypting payload: " + e.getMessage(), e);
        }
        return in;
    }

    private List<MalwareDefsProtobuf.StringTable> readStringTables(Set<String> languages,
                                                                   boolean isClearText)
            throws ProtobufException, IOException {
        MessageLite stringTables;
        ZipArchive zipArchive = null;
        try {
            lock.lock();
            zipArchive = new ZipArchive(file);
            // A null language set means every string table present in the archive, as listed from
            // the entry names.
            if (languages == null) {
                languages = listStringTableNames(zipArchive);
            }
            stringTables = parseStringTables(zipArchive, languages);
            if (stringTables == null) {
                return null;
            }
            return ((MalwareDefsProtobuf.StringTables) stringTables).getStringTablesList();
        } finally {
            IoUtils.closeZipArchive(zipArchive);
            lock.unlock();
        }
    }

    public static boolean isExclusion(String name) {
        // Case-insensitive match, so "Exclusion" and "EXCLUSION" both return true; a null name
        // throws NullPointerException.
        return name.equalsIgnoreCase("exclusion");
    }

    private static MessageLite parseBehaviorGroups(ZipArchive zipArchive)
            throws ProtobufException, IOException {
        InputStream in = null;
        try {
            ZipEntry entry = zipArchive.getEntry(FILE_BEHAVIOR_GROUPS_ENTRY);
            if (entry == null) {
                // Behavior groups are optional; a missing entry yields null, which
                // getBehaviorGroups turns into an empty list.
                return null;
            }
            in = zipArchive.getInputStream(entry);
            return MalwareDefsProtobuf.BehaviorGroups.parseFrom(decryptStream(in));
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private List<MalwareDefsProtobuf.BehaviorGroup> readBehaviorGroups(boolean isClearText)
            throws ProtobufException, IOException {

        MessageLite behaviorGroups;
        ZipArchive zipArchive = null;
        try {
            lock.lock();
            zipArchive = new ZipArchive(file);
            behaviorGroups = parseBehaviorGroups(zipArchive);
            if (behaviorGroups == null) {
                return null;
            }
            return ((MalwareDefsProtobuf.BehaviorGroups) behaviorGroups).getBehaviorGroupList();
        } finally {
            IoUtils.closeZipArchive(zipArchive);
            lock.unlock();
        }
    }

    private static Set<String> listStringTableNames(ZipArchive zipArchive) {
        Set<String> languages = new HashSet<>();
        for (Enumeration<? extends ZipEntry> e = zipArchive.entries(); e.hasMoreElements(); ) {
            String name = e.nextElement().getName();
            if (name.startsWith(FILE_STRINGTABLE_PREFIX)) {
                String lang = name.substring(FILE_STRINGTABLE_PREFIX.length());
                // Names are lowercased with toLowerEnglish, so entries differing only in case
                // collapse into one set element.
                languages.add(IoUtils.toLowerEnglish(lang));
            }
        }
        return languages;
    }

    /**
     * @return timestamp of definitions file
     *
     * */
    public final long getTimestamp() {

        return timestamp;
    }

    /**
     * @return all string tables for the languages needed.
     *
     * @param languages languages required
     * */
    public final List<MalwareDefsProtobuf.StringTable> getStringTables(Set<String> languages)
            throws ProtobufException, IOException {

        List<MalwareDefsProtobuf.StringTable> stringTables = readStringTables(languages, false);
        if (stringTables != null) {
            // Copies the parsed list so callers receive an ArrayList they can modify without
            // touching the protobuf message.
            return new ArrayList<>(stringTables);
        }
        return Collections.emptyList();
    }

    /**
     * @return definitions file type
     *
     * */
    public final DefinitionFileType getFileType() {

        return fileType;
    }

    /**
     * @return threat definitions
     *
     * */
    public final List<MalwareDefsProtobuf.ThreatDefinition> getThreatDefinitions()
            throws ProtobufException, IOException {

        List<MalwareDefsProtobuf.ThreatDefinition> defs = readThreatDefinitions(false);
        if (defs != null) {
            // Copy of the parsed list; reaching this point means the header type matched the
            // payload type.
            return new ArrayList<>(defs);
        }
        return Collections.emptyList();
    }

    /**
     * @return behavior groups
     *
     * */
    public final List<MalwareDefsProtobuf.BehaviorGroup> getBehaviorGroups()
            throws ProtobufException, IOException {
        List<MalwareDefsProtobuf.BehaviorGroup> behaviorGroups = readBehaviorGroups(false);
        if (behaviorGroups != null) {
            // Same copy-or-empty handling as the other list getters.
            return new ArrayList<>(behaviorGroups);
        }
        return Collections.emptyList();
    }

    /**
     *
     * @return available languages in the definitions file
     * */
    public final Set<String> getStringTableNames() {
        ZipArchive zipArchive = null;
        try {
            lock.lock();
            zipArchive = new ZipArchive(file);
            return listStringTableNames(zipArchive);
        } catch (IOException ex) {
            // Failing to open the archive yields an empty set instead of an exception, unlike the
            // other getters, which propagate IOException.
            return Collections.emptySet();
        } finally {
            IoUtils.closeZipArchive(zipArchive);
            lock.unlock();
        }
    }
}
