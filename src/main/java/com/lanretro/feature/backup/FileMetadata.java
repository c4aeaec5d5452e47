/*
 * Collects a downloaded file's name, size, hash and folder id from the response headers, the same
 * headers UploadRequest sends.
 */
package com.lanretro.feature.backup;

public final class FileMetadata
{
    private long fileSize;
    private long folderId;
    private String fileHash;
    private String fileName;

    FileMetadata(BackupResponse<?> response)
    {
        if (response.hasHeader("x-mexico-filename"))
        {
            fileName = response.getHeader("x-mexico-filename");
        }
        // An absent header leaves its field at null or 0. A size or folder header that is present
        // but not numeric makes the constructor throw NumberFormatException.
        if (response.hasHeader("x-mexico-filesize"))
        {
            fileSize = Long.parseLong(response.getHeader("x-mexico-filesize"));
        }
        if (response.hasHeader("x-mexico-filehash"))
        {
            fileHash = response.getHeader("x-mexico-filehash");
        }
        if (response.hasHeader("x-mexico-folder"))
        {
            folderId = Long.parseLong(response.getHeader("x-mexico-folder"));
        }
    }
}
