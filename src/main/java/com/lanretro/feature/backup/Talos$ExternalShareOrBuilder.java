/*
 * Read access to one external share's fields: the id fields, created, updated and expiry values,
 * download count and limit, and file name and link id as String or ByteString. Each has method
 * reports whether that field is set.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Talos$ExternalShareOrBuilder extends MessageOrBuilder {
    long getCreatedAt();

    int getDownloads();

    long getExpiresAt();

    String getFileName();

    ByteString getFileNameBytes();

    long getId();

    String getLinkId();

    ByteString getLinkIdBytes();

    int getMaxDownloads();

    long getServiceId();

    long getServiceitemId();

    long getUpdatedAt();

    boolean hasCreatedAt();

    boolean hasDownloads();

    boolean hasExpiresAt();

    boolean hasFileName();

    boolean hasId();

    boolean hasLinkId();

    boolean hasMaxDownloads();

    boolean hasServiceId();

    boolean hasServiceitemId();

    boolean hasUpdatedAt();
}
