/*
 * An authenticated request that gives the TransferSource's output stream as its output, passes
 * progress to the source, and resumes a partial download with a Range header.
 */
package com.lanretro.feature.backup;

import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Map;

final class DownloadRequest extends AuthenticatedRequest
{
    final TransferSource source;
    final BackupServiceClient client;

    DownloadRequest(BackupServiceClient _client, String url, TransferSource src)
    {
        super(_client, url);
        client = _client;
        source = src;
    }

    @Override
    final Map<String, String> buildHeaders() throws BackupException
    {
        Map<String, String> headers = super.buildHeaders();
        // Resumes from the bytes already on disk: a 2048-byte local file sends "bytes=2048-",
        // while 0 sends no Range and fetches the whole file.
        long leftSize = source.getFileSize();
        if (leftSize != 0L)
        {
            headers.put("Range", MessageFormat.format("bytes={0}-", Long.toString(leftSize)));
        }
        return headers;
    }

    @Override
    final OutputStream getOutputStream() throws BackupException
    {
        return source.openOutputStream();
    }

    @Override
    final void onProgress(int increase)
    {
        source.setProgress(increase);
    }
}
