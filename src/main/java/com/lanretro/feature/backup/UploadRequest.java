/*
 * Upload form of AuthenticatedRequest, built by BackupServiceClient.uploadFile. It adds the file's
 * hash, size, encoded name and target folder to the inherited headers, streams the body from the
 * TransferSource, and passes transfer progress back to that source.
 */
package com.lanretro.feature.backup;

import java.io.InputStream;
import java.util.Map;

final class UploadRequest extends AuthenticatedRequest
{
    final long folderId;
    final TransferSource source;
    final BackupServiceClient client;

    UploadRequest(BackupServiceClient _client, String url, TransferSource src, long folderId)
    {
        super(_client, url);
        client = _client;
        source = src;
        this.folderId = folderId;
    }

    @Override
    protected final String getContentType()
    {
        // The content type comes from TransferSource's static placeholder, not from the file.
        return TransferSource.getPlaceholder();
    }

    @Override
    final Map<String, String> buildHeaders() throws BackupException
    {
        // Starts from the parent's headers so they are kept; put replaces any of the same name. A
        // folderId of 0 is still sent, as "0".
        Map<String, String> headers = super.buildHeaders();
        headers.put("x-mexico-filehash", source.getHash());
        headers.put("x-mexico-filesize", Long.toString(source.getFileSize()));
        headers.put("x-mexico-filename", source.getEncodedName());
        headers.put("x-mexico-folder", Long.toString(folderId));
        return headers;
    }

    @Override
    final InputStream getBodyStream() throws BackupException
    {
        return source.openInputStream();
    }

    @Override
    final void checkCancelled(int increase) throws BackupCancelException
    {
        // Only forwards the increment to source.advanceProgress; any BackupCancelException must
        // come from that call.
        source.advanceProgress(increase);
    }
}
