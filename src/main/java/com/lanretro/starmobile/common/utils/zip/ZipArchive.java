package com.lanretro.starmobile.common.utils.zip;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

/**
 * Reads a ZIP file from its central directory. Unlike java.util.zip.ZipFile it keeps every entry
 * of a duplicated name (reachable through {@link ZipEntry#getNext()}), so APKs that hide a
 * second entry under the same name can be inspected.
 */
public final class ZipArchive implements Closeable {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int CENTRAL_SIGNATURE = 0x02014b50;
    private static final int LOCAL_SIGNATURE = 0x04034b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File file;
    private final RandomAccessFile raf;
    private final FileChannel channel;
    // first entry of each name, in central-directory order
    private final Map<String, ZipEntry> entries = new LinkedHashMap<String, ZipEntry>();
    private long centralDirectoryOffset;
    // inconsistencies found in local headers read so far (Android bugs 9950697 and 9695860)
    private ZipException masterKey9950697Error;
    private ZipException masterKey9695860Error;

    public ZipArchive(File file) throws IOException {
        this.file = file;
        this.raf = new RandomAccessFile(file, "r");
        this.channel = raf.getChannel();
        try {
            readCentralDirectory();
        } catch (IOException e) {
            raf.close();
            throw e;
        }
    }

    private void readCentralDirectory() throws IOException {
        long length = channel.size();
        if (length < EOCD_MIN_SIZE) {
            throw new ZipException("File too short to be a zip: " + file);
        }
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT);
        ByteBuffer tail = read(length - tailSize, tailSize);
        int eocd = -1;
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new ZipException("End of central directory not found: " + file);
        }
        int count = tail.getShort(eocd + 10) & 0xffff;
        long cdSize = tail.getInt(eocd + 12) & 0xffffffffL;
        long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        if (cdOffset + cdSize > length) {
            throw new ZipException("Bad central directory: " + file);
        }
        centralDirectoryOffset = cdOffset;
        ByteBuffer cd = read(cdOffset, (int) cdSize);
        int pos = 0;
        for (int i = 0; i < count; i++) {
            if (pos + 46 > cdSize || cd.getInt(pos) != CENTRAL_SIGNATURE) {
                throw new ZipException("Bad central directory entry " + i + ": " + file);
            }
            int method = cd.getShort(pos + 10) & 0xffff;
            long crc = cd.getInt(pos + 16) & 0xffffffffL;
            long compressedSize = cd.getInt(pos + 20) & 0xffffffffL;
            long size = cd.getInt(pos + 24) & 0xffffffffL;
            int nameLength = cd.getShort(pos + 28) & 0xffff;
            int extraLength = cd.getShort(pos + 30) & 0xffff;
            int commentLength = cd.getShort(pos + 32) & 0xffff;
            long localOffset = cd.getInt(pos + 42) & 0xffffffffL;
            if (pos + 46 + nameLength > cdSize) {
                throw new ZipException("Bad central directory entry " + i + ": " + file);
            }
            byte[] nameBytes = new byte[nameLength];
            for (int j = 0; j < nameLength; j++) {
                nameBytes[j] = cd.get(pos + 46 + j);
            }
            ZipEntry entry = new ZipEntry(new String(nameBytes, UTF8), method, crc, compressedSize,
                    size, localOffset);
            ZipEntry first = entries.get(entry.name);
            if (first == null) {
                entries.put(entry.name, entry);
            } else {
                while (first.next != null) {
                    first = first.next;
                }
                first.next = entry;
            }
            pos += 46 + nameLength + extraLength + commentLength;
        }
    }

    private ByteBuffer read(long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new ZipException("Unexpected end of file: " + file);
            }
        }
        buffer.flip();
        return buffer;
    }

    public String getName() {
        return file.getPath();
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * The first entry of each name; the others follow through getNext.
     */
    public Enumeration<ZipEntry> entries() {
        return Collections.enumeration(new ArrayList<ZipEntry>(entries.values()));
    }

    /**
     * Entries whose name starts with prefix and ends with suffix; a null affix matches any name.
     */
    public Enumeration<ZipEntry> entriesWithAffixes(String prefix, String suffix) {
        List<ZipEntry> matching = new ArrayList<ZipEntry>();
        for (ZipEntry entry : entries.values()) {
            if ((prefix == null || entry.name.startsWith(prefix))
                    && (suffix == null || entry.name.endsWith(suffix))) {
                matching.add(entry);
            }
        }
        return Collections.enumeration(matching);
    }

    /**
     * The APK Signing Block (v2/v3 signatures) that sits right before the central directory, or
     * null when the file has none.
     */
    public byte[] getSigningBlock() {
        if (centralDirectoryOffset < 32) {
            return null;
        }
        try {
            ByteBuffer footer = read(centralDirectoryOffset - 24, 24);
            byte[] magic = new byte[16];
            for (int i = 0; i < 16; i++) {
                magic[i] = footer.get(8 + i);
            }
            if (!"APK Sig Block 42".equals(new String(magic, UTF8))) {
                return null;
            }
            long total = footer.getLong(0) + 8;
            if (total < 32 || total > centralDirectoryOffset || total > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer block = read(centralDirectoryOffset - total, (int) total);
            byte[] bytes = new byte[(int) total];
            block.get(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The JAR signature file (META-INF/*.SF) of a v1-signed APK, or null.
     */
    public ZipEntry getSignatureFileEntry() {
        for (ZipEntry entry : entries.values()) {
            String name = entry.name;
            if (name.regionMatches(true, 0, "META-INF/", 0, 9)
                    && name.regionMatches(true, name.length() - 3, ".SF", 0, 3)) {
                return entry;
            }
        }
        return null;
    }

    public ZipEntry getEntry(String name) {
        return entries.get(name);
    }

    /**
     * Opens the data of the entry, inflated when it is deflated.
     */
    public InputStream getInputStream(ZipEntry entry) throws IOException {
        ByteBuffer header = read(entry.localHeaderOffset, 30);
        if (header.getInt(0) != LOCAL_SIGNATURE) {
            throw new ZipException("Bad local header for " + entry.name);
        }
        int nameLength = header.getShort(26) & 0xffff;
        int extraLength = header.getShort(28) & 0xffff;
        // Older Android installers read the local name length from the central directory and the
        // local extra length as a signed short; an archive that differs there hides other data.
        if (nameLength != entry.name.getBytes(UTF8).length && masterKey9950697Error == null) {
            masterKey9950697Error = new ZipException("Local name length differs for " + entry.name);
        }
        if (extraLength > 0x7fff && masterKey9695860Error == null) {
            masterKey9695860Error = new ZipException("Negative local extra length for " + entry.name);
        }
        long dataOffset = entry.localHeaderOffset + 30 + nameLength + extraLength;
        InputStream raw = new EntryInputStream(dataOffset, entry.compressedSize);
        if (entry.method == 0) {
            return raw;
        }
        if (entry.method == 8) {
            return new InflaterInputStream(raw, new Inflater(true), 4096);
        }
        throw new ZipException("Unsupported compression method " + entry.method + " for " + entry.name);
    }

    public ZipException getMasterKey9950697Error() {
        return masterKey9950697Error;
    }

    public ZipException getMasterKey9695860Error() {
        return masterKey9695860Error;
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    /**
     * Reads a range of the file with positional reads, so several streams can be open at once.
     */
    private final class EntryInputStream extends InputStream {
        private long position;
        private long remaining;

        EntryInputStream(long offset, long length) {
            this.position = offset;
            this.remaining = length;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            int toRead = (int) Math.min(len, remaining);
            int read = channel.read(ByteBuffer.wrap(b, off, toRead), position);
            if (read < 0) {
                return -1;
            }
            position += read;
            remaining -= read;
            return read;
        }

        @Override
        public int available() {
            return (int) Math.min(Integer.MAX_VALUE, remaining);
        }
    }
}
