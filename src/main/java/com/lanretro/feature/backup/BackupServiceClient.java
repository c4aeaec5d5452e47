/*
 * Builds REST URLs under baseUrl's /fileservice path, wraps each in a request object that receives
 * this client instance, sends it through the BackupHttpClient and parses the protobuf body into
 * the matching Talos message. The token and endpoint id are plain mutable fields changed only
 * through their setters. Each call that parses a body wraps InvalidProtocolBufferException in a
 * BackupException; delete returns the raw response and download builds FileMetadata instead of
 * parsing protobuf.
 */
package com.lanretro.feature.backup;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.text.MessageFormat;

public final class BackupServiceClient
{
    private BackupHttpClient httpClient;
    private String baseUrl;
    String authToken;
    String endpointId;

    BackupServiceClient(String _baseUrl, BackupHttpClient httpClient2)
    {
        baseUrl = _baseUrl;
        httpClient = httpClient2;
    }

    protected final void setEndpointId(String id)
    {
        endpointId = id;
    }

    protected final void setAuthToken(String token)
    {
        authToken = token;
    }

    protected final BackupResponse<Talos$EndpointList> getEndpoints() throws BackupException
    {
        // Formatting an empty string into {1} leaves a URL ending in "/fileservice/endpoint/", the
        // endpoint collection itself.
        String url = MessageFormat.format("{0}/fileservice/endpoint/{1}", baseUrl, "");
        BackupRequest request = new AuthenticatedRequest(this, url);
        request.acceptProtobuf();
        BackupResponse response = httpClient.get(request);
        try
        {
            Talos$EndpointList epList = Talos$EndpointList.parseFrom(response.getBody());
            return new BackupResponse<>(epList, response);
        }
        catch (InvalidProtocolBufferException exception)
        {
            throw new BackupException("parse response entity failed.", exception);
        }
    }

    protected final BackupResponse<Talos$Endpoint> updateEndpoint(Talos$Endpoint ep) throws BackupException
    {
        // The endpoint's guid goes straight into the path; the whole message is also sent as the
        // PUT body.
        String url = MessageFormat.format("{0}/fileservice/endpoint/{1}", baseUrl,
                ep.getGuid());
        BackupRequest request = new AuthenticatedRequest(this, url);
        request.setProtobufBody(ep.toByteArray());
        request.acceptProtobuf();
        BackupResponse response = httpClient.put(request);
        try
        {
            Talos$Endpoint endpoint = Talos$Endpoint.parseFrom(response.getBody());
            return new BackupResponse<>(endpoint, response);
        }
        catch (InvalidProtocolBufferException exception)
        {
            throw new BackupException("parse response entity failed.", exception);
        }
    }

    protected final BackupResponse<Talos$ServiceItemList> getServiceItems(long folderId) throws BackupException
    {
        // No type filter, so this uses the plain listing URL, and recursive has no effect.
        return this.listServiceItems(folderId, null, false);
    }

    protected final BackupResponse<Talos$ServiceItemList> listServiceItems(long folderId, String type,
            boolean recursive) throws BackupException
    {
        String url;
        if (TextUtils.isEmpty(type))
        {
            // Ids go through Long.toString because MessageFormat would insert locale grouping into
            // a raw number (1234 as "1,234"). A folderId of 0 leaves the path segment empty;
            // folderId 42 with type "photo" and recursive true gives
            // ".../fileservice/listings/42?query=photo&recursive=true". recursive only takes
            // effect when a type is given.
            url = MessageFormat.format("{0}/fileservice/listings/{1}", baseUrl, (folderId != 0) ? Long.toString(folderId) : "");
        }
        else if (recursive)
        {
            url = MessageFormat.format("{0}/fileservice/listings/{1}?query={2}&recursive=true", baseUrl, (folderId != 0)
                    ? Long.toString(folderId) : "", type);
        }
        else
        {
            url = MessageFormat.format("{0}/fileservice/listings/{1}?query={2}", baseUrl, (folderId != 0)
                    ? Long.toString(folderId) : "", type);
        }
        BackupRequest request = new AuthenticatedRequest(this, url);
        request.acceptProtobuf();
        BackupResponse response = httpClient.get(request);
        try
        {
            Talos$ServiceItemList serviceItemList = Talos$ServiceItemList.parseFrom(response.getBody());
            return new BackupResponse<>(serviceItemList, response);
        }
        catch (InvalidProtocolBufferException exception)
        {
            throw new BackupException("parse response entity failed.", exception);
        }
    }

    protected final BackupResponse<Talos$ServiceItem> createServiceItem(Talos$ServiceItem item) throws BackupException
    {
        String url = MessageFormat.format("{0}/fileservice/serviceitems", baseUrl);
        BackupRequest request = new AuthenticatedRequest(this, url);
        request.setProtobufBody(item.toByteArray());
        request.acceptProtobuf();
        BackupResponse response = httpClient.post(request);
        try
        {
            Talos$ServiceItem serviceItem = Talos$ServiceItem.parseFrom(response.getBody());
            return new BackupResponse<>(serviceItem, response);
        }
        catch (InvalidProtocolBufferException exception)
        {
            throw new BackupException("parse response entity failed.", exception);
        }
    }

    protected final BackupResponse<?> deleteServiceItem(long siId) throws BackupException
    {
        // Sends hard_delete=true; the response is returned as is with no body parsing.
        String url = MessageFormat.format("{0}/fileservice/serviceitems/{1}?hard_delete=true", baseUrl, Long.toString(siId));
        AuthenticatedRequest request = new AuthenticatedRequest(this, url);
        return httpClient.delete(request);
    }

    protected final BackupResponse<Talos$ServiceItem> uploadFile(TransferSource source, long folder) throws BackupException
    {
        // No id in the path; UploadRequest sends the target folder and file details as headers
        // instead.
        String url = MessageFormat.format("{0}/fileservice/files/{1}", baseUrl, "");
        UploadRequest request = new UploadRequest(this, url, source, folder);
        BackupResponse response = httpClient.put(request);
        try
        {
            Talos$ServiceItem serviceItem = Talos$ServiceItem.parseFrom(response.getBody());
            return new BackupResponse<>(serviceItem, response);
        }
        catch (InvalidProtocolBufferException exception)
        {
            throw new BackupException("parse response entity failed.", exception);
        }
    }

    protected final BackupResponse<FileMetadata> downloadFile(TransferSource source, long fileId) throws BackupException
    {
        String url = MessageFormat.format("{0}/fileservice/files/{1}", baseUrl, Long.toString(fileId));
        DownloadRequest request = new DownloadRequest(this, url, source);
        BackupResponse response = httpClient.get(request);
        // The body is not parsed as protobuf; FileMetadata is built from the whole response.
        FileMetadata metadata = new FileMetadata(response);
        return new BackupResponse<>(metadata, response);
    }
}
