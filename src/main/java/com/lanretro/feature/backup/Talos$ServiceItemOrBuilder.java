/*
 * Declares read access to a service item message. For each field, a has method reports whether the
 * field is set, and a getter returns its value. Talos$ServiceItemList hands out its items through
 * this type via getServiceItemsOrBuilder and getServiceItemsOrBuilderList.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public  interface Talos$ServiceItemOrBuilder extends MessageOrBuilder {
    boolean hasId();
    long getId();

    boolean hasName();
    /**
     * Text fields come in two forms: a decoded String and a ByteString of the raw bytes, which
     * lets a caller skip the character conversion.
     */
    String getName();
    ByteString
    getNameBytes();

    boolean hasType();
    Talos$ServiceItemType getType();

    boolean hasShared();
    boolean getShared();

    boolean hasDeleted();
    boolean getDeleted();

    boolean hasFavorite();
    boolean getFavorite();

    boolean hasMimeType();
    String getMimeType();
    ByteString
    getMimeTypeBytes();

    boolean hasImageWidth();
    int getImageWidth();

    boolean hasImageHeight();
    int getImageHeight();

    boolean hasCategoryId();
    int getCategoryId();

    boolean hasHash();
    String getHash();
    ByteString
    getHashBytes();

    boolean hasState();
    Talos$FileState getState();

    boolean hasServiceId();
    long getServiceId();

    boolean hasSize();
    long getSize();

    boolean hasPath();
    String getPath();
    ByteString
    getPathBytes();

    boolean hasRevision();
    int getRevision();

    boolean hasCreatedAt();
    long getCreatedAt();

    boolean hasUpdatedAt();
    long getUpdatedAt();

    boolean hasOsCreatedAt();
    long getOsCreatedAt();

    boolean hasOsUpdatedAt();
    long getOsUpdatedAt();

    boolean hasHashType();
    Talos$HashType getHashType();

    boolean hasChildItemCount();
    int getChildItemCount();

    boolean hasParentServiceitemId();
    long getParentServiceitemId();

    boolean hasShareId();
    long getShareId();

    boolean hasSharedItemPermissions();
    Talos$Permission getSharedItemPermissions();

    boolean hasChangeType();
    Talos$ChangeType getChangeType();

    boolean hasChangedAt();
    long getChangedAt();

    boolean hasLastScannedAt();
    long getLastScannedAt();
}
