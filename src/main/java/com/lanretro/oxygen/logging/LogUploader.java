package com.lanretro.oxygen.logging;

import com.lanretro.oxygen.HttpResponse;
import com.lanretro.oxygen.logging.messages.Logging$LogArray;
import com.lanretro.oxygen.logging.messages.Logging$LogResult;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.rest.client.DefaultPropertyStore;
import com.lanretro.rest.client.WebResource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Posts one Logging$LogArray as protobuf and reduces the reply to a status code plus an optional body.
 */
final class LogUploader {
    private String baseUrl;
    private String userAgent;

    public LogUploader(String baseUrl, String userAgent) {
        this.baseUrl = baseUrl;
        this.userAgent = userAgent;
    }

    /**
     * Returns -1 when the request fails with an IOException. The body is non-null only on a 200
     * reply whose Logging$LogResult lists failed indexes, so callers must handle a null body.
     */
    public final HttpResponse upload(String accessToken, String entityId, Logging$LogArray logArray) {
        com.lanretro.rest.client.HttpResponse response = null;
        byte[] body = null;
        int statusCode = 0;
        DefaultPropertyStore defaultPropertyStore = new DefaultPropertyStore();
        // Timeouts are in milliseconds: 60 s to connect and 5 min to read.
        defaultPropertyStore.setConnectTimeout(60000);
        defaultPropertyStore.setReadTimeout(300000);
        new PropertyManager();
        String checkSsl = PropertyManager.getProperties().getProperty("ssl.check.certificate");
        // Certificate checks are skipped only when explicitly disabled.
        if ("false".equalsIgnoreCase(checkSsl))
            defaultPropertyStore.setBypassCertificate(true);

        // With entityId "42" this yields baseUrl + "/logging/v2/entity/42/logs".
        WebResource webResource = new WebResource(this.baseUrl + "/" + String.format("logging/v2/entity/%s/logs", entityId), defaultPropertyStore);
        webResource.addHeader("Content-Type", "application/x-protobuf");
        webResource.addHeader("Accept", "application/x-protobuf");
        webResource.addHeader("User-Agent", this.userAgent);
        // The token is sent as the whole header value, with no scheme prefix added.
        webResource.addHeader("Authorization", accessToken);

        try {
            response = webResource.post(logArray.toByteArray());
            statusCode = response.getStatusCode();
            if (statusCode == 200) {
                InputStream inputStream = response.getInputStream();

                if (inputStream != null) {
                    Logging$LogResult result = null;
                    try {
                        result = Logging$LogResult.parseFrom(inputStream);
                    } catch (IOException e) {
                        // The batch was accepted; an unreadable reply leaves the body null.
                    }
                    if (result != null) {
                        if (result.getFailedIndexCount() > 0) {
                            body = result.toByteArray();
                        }
                    }
                }
            }
        } catch (IOException e) {
           statusCode = -1;
        } finally {
            // Disconnects on every path, including after a parse failure.
            if(response!=null)
            response.disconnect();
        }

        return new HttpResponse(statusCode, body);
    }

}
