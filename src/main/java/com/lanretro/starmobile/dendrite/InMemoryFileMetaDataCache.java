/*
 * Builds metadata entries from live files into the inherited metaDataMap, keyed by path, and keeps
 * a reference to its owning store.
 */
package com.lanretro.starmobile.dendrite;

import java.io.File;

final class InMemoryFileMetaDataCache extends FileMetaDataCache {
    final OsTamperSnapshotStore owner;

    InMemoryFileMetaDataCache(OsTamperSnapshotStore owner, OsTamperDatabase dbHelper) {
        super(dbHelper);
        this.owner = owner;
    }

    @Override
    public final void visitFile(File file) {
        // The md5 and timestamp are not set here; a later visit to the same path replaces the
        // earlier entry.
        FileMetaData fileMetaData = new FileMetaData();
        fileMetaData.size = file.length();
        fileMetaData.path = file.getPath();
        fileMetaData.name = file.getName();
        fileMetaData.lastModified = file.lastModified();
        fileMetaData.readable = file.canRead();
        fileMetaData.writable = file.canWrite();
        fileMetaData.executable = file.canExecute();
        metaDataMap.put(fileMetaData.path, fileMetaData);
    }
}
