/*
 * Adds the client's auth token and endpoint id to each request's headers, throwing
 * BackupAuthFailedException when either is null or empty.
 */
package com.lanretro.feature.backup;

import android.text.TextUtils;

import java.util.Map;

class AuthenticatedRequest extends BackupRequest
{
    final BackupServiceClient backupClient;

    AuthenticatedRequest(BackupServiceClient backupClient2, String url)
    {
        super(url);
        backupClient = backupClient2;
    }

    @Override
    Map<String, String> buildHeaders() throws BackupException
    {
        // The client fields are read here, when headers are built, so setAuthToken and
        // setEndpointId must be called before the request is sent.
        Map<String, String> headers = super.buildHeaders();
        if (TextUtils.isEmpty(backupClient.authToken))
        {
            throw new BackupAuthFailedException();
        }
        headers.put("Authorization", backupClient.authToken);

        if (TextUtils.isEmpty(backupClient.endpointId))
        {
            throw new BackupAuthFailedException();
        }
        headers.put("x-mexico-endpointid", backupClient.endpointId);

        return headers;
    }
}
