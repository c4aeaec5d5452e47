/*
 * Sends a request that binds an endpoint on the backup server and parses the JSON reply.
 * bindEndpoint builds the URL from the base URL and the st value. It posts a JSON body made from
 * the endpoint name and acc through the injected HTTP client. It then decodes the response body as
 * UTF-8 and returns the parsed entity together with the raw response.
 */
package com.lanretro.feature.backup;

import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;
import java.text.MessageFormat;

public final class BackupApiClient {
    private BackupHttpClient httpClient;
    private String baseUrl;

    BackupApiClient(String baseUrl, BackupHttpClient httpClient) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    protected final BackupResponse<BackupBindResponseEntity> bindEndpoint(String endpointName,
            String acc, String st) throws BackupException {
        String url = MessageFormat.format("{0}/backup/api/endpoint?st={1}", baseUrl, st);
        BackupRequest request = new BackupRequest(url);

        BackupBindRequestEntity requestEntity = new BackupBindRequestEntity(endpointName, acc);
        String jsonBody = requestEntity.toJson();

        request.setJsonBody(jsonBody);
        request.acceptJson();

        BackupResponse response = httpClient.post(request);
        String bodyString;

        try {
            bodyString = new String(response.getBody(), Charset.forName("UTF-8"));
            BackupBindResponseEntity result = BackupBindResponseEntity.fromJson(bodyString);
            return new BackupResponse<>(result, response);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is rethrown as the checked BackupException, so callers do not receive
            // an unchecked Gson error.
            throw new BackupException("parse string to json failed.", e);
        }
    }
}
