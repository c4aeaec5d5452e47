/*
 * Abstract base for one file being uploaded or downloaded. Subclasses supply the on-disk path,
 * name, hash, streams and progress hooks. From these, this class derives the file size, a
 * header-safe name and temp-file cleanup.
 */
package com.lanretro.feature.backup;

import android.util.Base64;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class TransferSource
{
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    long size;

    protected final boolean deleteTempFile()
    {
        new StringBuilder("Delete temp file.").append(getFilePath());
        File file = new File(getFilePath());
        // Returns true when the file is already gone or was deleted, and false only when deletion
        // fails.
        return !file.exists() || file.delete();
    }

    protected final long getFileSize()
    {
        // File.length gives 0 for a missing file, which makes DownloadRequest fetch from the
        // start.
        return new File(getFilePath()).length();
    }

    protected final String getEncodedName()
    {
        // UTF-8 bytes in Base64 with NO_WRAP keep the name on one header-safe line; "a" becomes
        // "YQ==".
        return new String(Base64.encode(getName().getBytes(UTF8_CHARSET), Base64.NO_WRAP));
    }

    protected static int fnvHash(byte[] data)
    {
        int const_fnv32_offset_basis = 0x811c9dc5;
        int const_fnv32_prime = 0x01000193;
        // Starts from the 32-bit FNV offset basis. Each byte is sign-extended, XORed in, then
        // multiplied by the FNV prime, with int overflow wrapping. Empty input returns the basis.
        int result = const_fnv32_offset_basis;

        for (byte aData : data)
        {
            result ^= aData;
            result *= const_fnv32_prime;
        }

        return result;
    }

    protected static String getPlaceholder()
    {
        return "";
    }

    protected abstract String getFilePath();

    protected abstract void advanceProgress(int delta) throws BackupCancelException;

    protected abstract void setCompleted(boolean success) throws BackupException;

    protected abstract String getName();

    protected abstract void setProgress(int delta);

    protected abstract void release();

    protected abstract InputStream openInputStream() throws BackupException;

    protected abstract String getHash() throws BackupException;

    protected abstract OutputStream openOutputStream() throws BackupException;
}
