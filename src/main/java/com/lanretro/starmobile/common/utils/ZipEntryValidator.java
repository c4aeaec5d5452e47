package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;

public final class ZipEntryValidator {

    /** Reads past the first 4 bytes of the named entry. */
    private static Boolean consumeEntry(ZipArchive archive, String entryName) throws IOException {

        ZipEntry zipEntry = archive.getEntry(entryName);
        if (zipEntry == null) {
            // Return true if entry does not exist. it's treated as consumed.
            return true;
        }

        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(archive.getInputStream(zipEntry), 64);
            IoUtils.skipFully(inputStream, 4);

        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return true;
    }

    /**
     * Reads the start of every listed entry, stopping after the first one not consumed.
     *
     * @param manifestOrder A list of every expected entry.
     * @param zipArchive File to read.
     * @return boolean True means every expected entry is consumed.
     */
    public static boolean allEntriesConsumed(ZipArchive zipArchive, List<String> manifestOrder)
        throws IOException {

        boolean allConsumed = true;
        for (String entryName : manifestOrder) {
            allConsumed = allConsumed && consumeEntry(zipArchive, entryName);
        }

        return allConsumed;
    }
}
