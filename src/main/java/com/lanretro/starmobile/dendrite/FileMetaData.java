/*
 * Holds one monitored file's metadata, with fields mirroring the columns of the fileMetaData table
 * in OsTamperDatabase.
 */
package com.lanretro.starmobile.dendrite;

/**
 * Snapshot metadata of a monitored file.
 */
public final class FileMetaData {

    public String path;
    public String name;
    public long lastModified;
    public Boolean readable;
    public Boolean writable;
    public Boolean executable;
    public long size;
    public String md5;
    public long timestamp;
}
