/*
 * Exports data held by the collector content provider as one binary stream of typed records, and
 * stores new inventory reports. Stored rows keep deflate-compressed protobuf bytes in a "data"
 * column. Each write method queries one URI, inflates every row and hands the bytes to writeRecord
 * with a fixed type byte. The inventory and runtime writers also parse those bytes and add each
 * positive id they find to a set the caller supplies, so passing one set to both gathers the ids
 * of both. AP ping files are read from a directory, deleted, bundled into one list message and
 * written as a single record, and zipFiles packs files into an archive.
 */
package com.lanretro.starmobile.ncw.collector.export;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.callrepu.CallRepuUri;
import com.lanretro.starmobile.ncw.collector.mismatch.MismatchUri;
import com.lanretro.starmobile.ncw.collector.packageinfo.PackageInfoUri;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.trustedapp.TrustedAppUri;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.compression.ArchiveWriter;
import com.lanretro.starmobile.ncw.collector.util.compression.DeflatingOutputStream;
import com.lanretro.starmobile.ncw.collector.util.compression.InflatingInputStream;
import com.lanretro.starmobile.ncw.collector.util.compression.NamedEntry;
import com.lanretro.starmobile.ncw.proto.Counters;
import com.lanretro.starmobile.ncw.proto.DeviceInfo;
import com.lanretro.starmobile.ncw.proto.DeviceStats;
import com.lanretro.starmobile.ncw.proto.DeviceStatus;
import com.lanretro.starmobile.ncw.proto.Report;
import com.lanretro.starmobile.ncw.proto.CacheStatus;
import com.lanretro.starmobile.ncw.proto.ValueList;
import com.lanretro.starmobile.ncw.proto.ReportMessage;
import com.lanretro.starmobile.ncw.proto.PackageList;
import com.lanretro.starmobile.ncw.proto.StringList;
import com.lanretro.starmobile.ncw.proto.ByteStringListBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;

public final class StoredDataWriter {
    /**
     * Reads the whole file into memory in 1 KB chunks and returns a copy as a ByteString. Both
     * streams are closed even when reading fails, and the IOException reaches the caller.
     */
    private static ByteString readFileBytes(File xmlFile) throws IOException {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            byte[] buf = new byte[1024];
            out = new ByteArrayOutputStream();
            in = new FileInputStream(xmlFile);
            int bytesRead;
            while ((bytesRead = in.read(buf)) != -1) {
                out.write(buf, 0, bytesRead);
            }
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly((Closeable) in);
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so reading it after the
        // finally block still returns every byte written.
        byte[] bytes = out.toByteArray();
        return ByteString.copyFrom(bytes);
    }

    /**
     * Zero and negative values count as absent and are never added, and a repeated id is absorbed
     * by the set.
     */
    private static void addIfPositive(int value, HashSet<Integer> idSet) {
        if (value > 0) {
            idSet.add(value);
        }
    }

    /**
     * Compresses the serialized report and inserts it as a new row in the package info table. If
     * compression fails, the error is logged and the method returns without inserting, so the
     * caller gets no signal.
     */
    public static void storeInventory(ReportMessage report) {
        byte[] buffer;
        try {
            buffer = StoredDataWriter.compress(report.toByteArray());
        } catch (IOException e) {
            CollectorUtils.logErrorWithException("Failed to save package info.", e);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data", buffer);
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).insert(PackageInfoUri.URI, values);
    }

    /**
     * Collects every positive id referenced by the runtime report into the given set.
     */
    private static void collectRuntimeIds(Report report, HashSet<Integer> idSet) {
        // Each repeated group is checked for a non-zero count before it is walked, so an empty
        // group adds nothing. The variable total is reused for every group.
        int total = report.getScanReportsCount();
        if (total > 0) {
            for (CacheStatus scan : report.scanReports) {
                addIfPositive(scan.version, idSet);
                addIfPositive(scan.retries, idSet);
                addIfPositive(scan.errorCount, idSet);
            }
        }
        total = report.counters.size();
        if (total > 0) {
            for (Counters counter : report.counters) {
                addIfPositive(counter.first, idSet);
                addIfPositive(counter.second, idSet);
            }
        }
        total = report.getValueListsCount();
        if (total > 0) {
            for (ValueList list : report.valueLists) {
                addAllPositive(list.sampleValues, idSet);
                addAllPositive(list.otherValues, idSet);
            }
        }
        total = report.getDeviceStatsCount();
        if (total > 0) {
            for (DeviceStats subReport : report.deviceStats) {
                // Reusing total for the nested count does not disturb the outer loop, because that
                // loop walks the list directly rather than counting with total.
                total = subReport.getDeviceStatsCount();
                if (total > 0) {
                    for (DeviceStatus status : subReport.deviceStats) {
                        addIfPositive(status.minLevel, idSet);
                        addIfPositive(status.maxLevel, idSet);
                        addIfPositive(status.scale, idSet);
                    }
                }
                total = subReport.wakeLocks.size();
                if (total > 0) {
                    for (DeviceInfo deviceInfo : subReport.wakeLocks) {
                        addIfPositive(deviceInfo.level, idSet);
                        addIfPositive(deviceInfo.count, idSet);
                        addIfPositive(deviceInfo.limit, idSet);
                    }
                }
            }
        }
    }

    /**
     * Inflates every stored mismatch row and writes its bytes unparsed as a type 5 record. A null
     * cursor means nothing is written and no error is raised.
     */
    public static void writePqsMismatch(DataOutputStream o) throws IOException {
        Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(MismatchUri.URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int col = cursor.getColumnIndex("data");
            while (cursor.moveToNext()) {
                byte[] buffer = cursor.getBlob(col);
                // Twice the compressed size is only a starting capacity and the buffer grows as
                // needed. For example, a 300-byte blob starts with room for 600 bytes.
                int size = buffer.length << 1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                InflatingInputStream iis = new InflatingInputStream(bais);
                byte[] buf = new byte[1024];
                int bytesRead;
                try {
                    // Reading stops as soon as read returns 0 or -1.
                    while ((bytesRead = iis.read(buf)) > 0) {
                        baos.write(buf, 0, bytesRead);
                    }
                    byte[] bytes = baos.toByteArray();
                    // A row that inflates to no bytes is dropped silently by writeRecord.
                    StoredDataWriter.writeRecord(o, (byte) 5, bytes);
                } finally {
                    baos.close();
                    bais.close();
                    iis.close();
                }
            }
        } catch (IOException e) {
            CollectorUtils.logDebugWithException("Deserialize saved PQS and Stapler mismatch info fail.", e);
            // The exception is rethrown after logging, so the stream may already hold records for
            // the rows before the failing one.
            throw e;
        } finally {
            // The cursor is closed on every path, including the rethrow.
            cursor.close();
        }
    }

    /**
     * Writes one record as a type byte, the payload length and the payload; null or empty payloads are skipped.
     */
    public static void writeRecord(DataOutputStream o, byte type, byte[] result) throws IOException {
        if (result == null || result.length == 0) {
            return;
        }
        o.writeByte(type);
        // DataOutputStream writes the length as a 4-byte big-endian int, so a 10-byte payload
        // takes 1 + 4 + 10 = 15 bytes of output.
        o.writeInt(result.length);
        o.write(result);
    }

    /**
     * Follows the same row loop as writePqsMismatch with type 2, but parses each inflated row as a
     * ReportMessage and adds its positive ids to idSet before writing the bytes.
     */
    public static void writeInventory(DataOutputStream o, HashSet<Integer> idSet) throws IOException {
        Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(PackageInfoUri.URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int col = cursor.getColumnIndex("data");
            while (cursor.moveToNext()) {
                byte[] buffer = cursor.getBlob(col);
                int size = buffer.length << 1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                InflatingInputStream iis = new InflatingInputStream(bais);
                byte[] buf = new byte[1024];
                int bytesRead;
                try {
                    while ((bytesRead = iis.read(buf)) >= 0) {
                        baos.write(buf, 0, bytesRead);
                    }
                    byte[] bytes = baos.toByteArray();
                    // Parsing comes before the write, so a row that fails to parse writes nothing
                    // of its own and stops the remaining rows.
                    ReportMessage msg = ReportMessage.parseFrom(bytes);
                    addIfPositive(msg.version, idSet);
                    addIfPositive(msg.count, idSet);
                    addIfPositive(msg.sequence, idSet);
                    addAllPositive(msg.ids, idSet);
                    addIfPositive(msg.level, idSet);
                    addIfPositive(msg.timeout, idSet);
                    int total = msg.records.size();
                    if (total > 0) {
                        for (PackageList packageList : msg.records) {
                            addAllPositive(packageList.codes, idSet);
                        }
                    }
                    StoredDataWriter.writeRecord(o, (byte) 2, bytes);
                } finally {
                    baos.close();
                    bais.close();
                    iis.close();
                }
            }
        } catch (IOException e) {
            CollectorUtils.logDebugWithException("Deserialize saved inventory info fail.", e);
            throw e;
        } catch (Exception e) {
            CollectorUtils.logDebugWithException("Deserialize saved inventory info fail.", e);
            throw new IOException("Deserialize saved inventory info fail.", e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the header and then one entry per file, in list order, named by the file's bare name
     * without its directory. Each file's bytes are streamed into the archive through
     * CollectorUtils.copyStream.
     */
    public static void zipFiles(List<File> files, File zipFile) throws IOException {
        ArchiveWriter zos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(zipFile);
            zos = new ArchiveWriter(fos);
            zos.writeHeader();
            for (File f : files) {
                String fname = f.getName();
                zos.putEntry(new NamedEntry(fname));
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    CollectorUtils.copyStream(fis, zos);
                } finally {
                    // The input file is closed even when copying fails, and that exception then
                    // leaves the loop.
                    if (fis != null) {
                        fis.close();
                    }
                }
                // Flushing after each file pushes its data toward fos before the next entry is
                // put.
                zos.flush();
            }
            zos.close();
        } finally {
            // The finally block closes both streams when an exception skips the normal close.
            if (zos != null) {
                zos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * A null list is treated as empty.
     */
    private static void addAllPositive(List<Integer> ints, HashSet<Integer> idSet) {
        if (ints == null) {
            return;
        }
        for (int i : ints) {
            if (i > 0) {
                idSet.add(i);
            }
        }
    }

    /**
     * Deflates the input in memory and returns the compressed bytes. The output buffer starts at
     * the input length, and the bytes are read only after dos has been flushed and closed.
     */
    public static byte[] compress(byte[] input) throws IOException {
        int len = input.length;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
        DeflatingOutputStream dos = new DeflatingOutputStream(baos);
        dos.write(input, 0, len);
        dos.flush();
        dos.close();
        return baos.toByteArray();
    }

    /**
     * Same row loop as writePqsMismatch: inflates every trusted app row and writes it unparsed as
     * a type 6 record.
     */
    public static void writeTrustedApps(DataOutputStream o) throws IOException {
        Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(TrustedAppUri.URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int col = cursor.getColumnIndex("data");
            while (cursor.moveToNext()) {
                byte[] buffer = cursor.getBlob(col);
                int size = buffer.length << 1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                InflatingInputStream iis = new InflatingInputStream(bais);
                byte[] buf = new byte[1024];
                int bytesRead;
                try {
                    while ((bytesRead = iis.read(buf)) > 0) {
                        baos.write(buf, 0, bytesRead);
                    }
                    byte[] bytes = baos.toByteArray();
                    StoredDataWriter.writeRecord(o, (byte) 6, bytes);
                } finally {
                    baos.close();
                    bais.close();
                    iis.close();
                }
            }
        } catch (IOException e) {
            CollectorUtils.logDebugWithException("Deserialize saved Trusted APP info failed.", e);
            throw e;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inflates each runtime row and parses it as a Report so collectRuntimeIds can add its ids to
     * idSet, then writes the unparsed bytes as a type 4 record.
     */
    public static void writeRuntime(DataOutputStream o, HashSet<Integer> idSet) throws IOException {
        Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(RuntimeInfoUri.URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int col = cursor.getColumnIndex("data");
            while (cursor.moveToNext()) {
                byte[] buffer = cursor.getBlob(col);
                int size = buffer.length << 1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                InflatingInputStream iis = new InflatingInputStream(bais);
                byte[] buf = new byte[1024];
                int bytesRead;
                try {
                    while ((bytesRead = iis.read(buf)) > 0) {
                        baos.write(buf, 0, bytesRead);
                    }
                    byte[] result = baos.toByteArray();
                    // Because parsing precedes the write, a row that fails to parse writes no
                    // record and ends the loop through the IOException handler.
                    Report report = Report.parseFrom(result);
                    collectRuntimeIds(report, idSet);
                    StoredDataWriter.writeRecord(o, (byte) 4, result);
                } finally {
                    baos.close();
                    bais.close();
                    iis.close();
                }
            }
        } catch (IOException e) {
            CollectorUtils.logDebugWithException("Deserialize saved runtime info fail.", e);
            throw e;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same row loop as writePqsMismatch: inflates every call reputation row and writes it unparsed
     * as a type 9 record.
     */
    public static void writeCallReputation(DataOutputStream o) throws IOException {
        Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(CallRepuUri.URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int col = cursor.getColumnIndex("data");
            while (cursor.moveToNext()) {
                byte[] buffer = cursor.getBlob(col);
                int size = buffer.length << 1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                InflatingInputStream iis = new InflatingInputStream(bais);
                byte[] buf = new byte[1024];
                int bytesRead;
                try {
                    while ((bytesRead = iis.read(buf)) > 0) {
                        baos.write(buf, 0, bytesRead);
                    }
                    byte[] bytes = baos.toByteArray();
                    StoredDataWriter.writeRecord(o, (byte) 9, bytes);
                } finally {
                    baos.close();
                    bais.close();
                    iis.close();
                }
            }
        } catch (IOException e) {
            CollectorUtils.logDebugWithException("Deserialize saved Call Reputation info failed.", e);
            throw e;
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects every file accepted by PingFileFilter from the AP telemetry directory and writes
     * their contents together as one StringList record of type 7. Each file is deleted once it has
     * been read.
     */
    public static void writeApPingData(DataOutputStream o) throws IOException {
        String apPingDirStr = CollectorSettings.getApTelemetryDir();
        // When no directory is configured, setApTelemetryDir is called and the setting is read
        // again.
        if (apPingDirStr == null || apPingDirStr.length() == 0) {
            CollectorSettings.setApTelemetryDir();
            apPingDirStr = CollectorSettings.getApTelemetryDir();
        }
        CollectorUtils.logDebug("AP ping path defined: " + apPingDirStr);
        File apPingDir = new File(apPingDirStr);
        // A missing path, or a path that is not a directory, returns quietly with nothing written.
        if (!apPingDir.exists() || !apPingDir.isDirectory()) {
            return;
        }
        File[] pingFiles = apPingDir.listFiles(new PingFileFilter());
        // File.listFiles returns null on an I/O error, so null and an empty array both end the
        // method without writing.
        if (pingFiles == null || pingFiles.length == 0) {
            CollectorUtils.logDebug("AP ping data empty. Skip uploading.");
            return;
        }
        ByteStringListBuilder builder = StringList.newBuilder();
        for (int i = 0; i < pingFiles.length; i++) {
            ByteString pingData;
            try {
                pingData = StoredDataWriter.readFileBytes(pingFiles[i]);
                // The delete happens only after the bytes have been read, and its boolean result
                // is not checked.
                pingFiles[i].delete();
            } catch (IOException ex) {
                // A file that cannot be read is skipped, left on disk and kept out of the list.
                continue;
            }
            if (pingData == null) {
                throw new NullPointerException();
            }
            // The item list is made mutable before each add to the builder.
            builder.ensureItemsIsMutable();
            builder.items.add(pingData);
        }
        StringList sl = builder.build();
        // Only one record is written for all files. If every read fails and the list serializes to
        // no bytes, writeRecord writes nothing.
        writeRecord(o, (byte) 7, sl.toByteArray());
        CollectorUtils.logDebug("AP ping data write to outputstream.");
    }
}
