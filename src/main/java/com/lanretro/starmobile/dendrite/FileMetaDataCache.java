/*
 * Acts as a file visitor that captures each visited file's path, name, modification time,
 * permission flags and size. It writes them as a new row in the fileMetaData table, stamped with
 * the current time. The accept filter lets a file through only when its canonical path can be
 * resolved. metaDataMap is not filled here; subclasses can use it to keep results in memory
 * instead.
 */
package com.lanretro.starmobile.dendrite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileMetaDataCache implements FileVisitor {

    Map<String, FileMetaData> metaDataMap = new HashMap<String, FileMetaData>();
    private OsTamperDatabase dbHelper;

    FileMetaDataCache(OsTamperDatabase dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void visitFile(File file) {
        FileMetaData fileMetaData = new FileMetaData();
        fileMetaData.path = file.getPath();
        fileMetaData.name = file.getName();
        fileMetaData.timestamp = System.currentTimeMillis();
        fileMetaData.lastModified = file.lastModified();
        fileMetaData.readable = file.canRead();
        fileMetaData.writable = file.canWrite();
        fileMetaData.executable = file.canExecute();
        fileMetaData.size = file.length();
        // No digest is computed; this column is always stored as an empty string.
        fileMetaData.md5 = "";
        SQLiteDatabase mDatabase = dbHelper.database;
        ContentValues values = new ContentValues();
        values.put("path", fileMetaData.path);
        values.put("name", fileMetaData.name);
        values.put("last_modified", fileMetaData.lastModified);
        values.put("readable", fileMetaData.readable);
        values.put("writable", fileMetaData.writable);
        values.put("executable", fileMetaData.executable);
        values.put("size", fileMetaData.size);
        values.put("md5", fileMetaData.md5);
        values.put("timestamp", fileMetaData.timestamp);
        // Each visit inserts a fresh row, and insertOrThrow raises SQLException if the insert
        // fails, so a failed row stops the visit instead of being skipped.
        mDatabase.insertOrThrow("fileMetaData", null, values);
        StarMobileLog.debug("Successfully cached the fileMetaData: %s",
                fileMetaData);
    }

    @Override
    public boolean accept(File parent, String fileName) {
        File file = new File(parent, fileName);
        try {
            // The resolved path is discarded; the call only probes whether resolution throws.
            file.getCanonicalPath();
            return true;
        } catch (IOException e) {
            StarMobileLog.error("OSTampering Error when getting the file path: ", e);
            return false;
        }
    }
}
