/*
 * Read-only accessor contract shared by a service-item revision message and its builder, so
 * callers can read either one the same way. It covers the revision number, service and item ids,
 * parent item id, item type and file state, path, name, hash and MIME type, sizes and timestamps,
 * image dimensions, change type and sharing fields. Each field pairs a has-check with a getter, in
 * the protobuf optional-field style: the has method tells whether the field was set, and the
 * getter returns a default when it was not.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface Talos$ServiceItemRevisionOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasRevision();
  
  public abstract int getRevision();
  
  public abstract boolean hasServiceId();
  
  public abstract long getServiceId();
  
  public abstract boolean hasServiceitemId();
  
  public abstract long getServiceitemId();
  
  /**
   * Parent item id, presumably linking a revision to its containing item; check
   * hasParentServiceitemId first, since an unset field reads as the default value.
   */
  public abstract boolean hasParentServiceitemId();
  
  public abstract long getParentServiceitemId();
  
  public abstract boolean hasType();
  
  public abstract Talos$ServiceItemType getType();
  
  public abstract boolean hasState();
  
  public abstract Talos$FileState getState();
  
  public abstract boolean hasPath();
  
  public abstract String getPath();
  
  /**
   * Returns the path as its UTF-8 encoded bytes, next to the decoded String form; name, hash and
   * MIME type follow the same String and ByteString pattern.
   */
  public abstract ByteString getPathBytes();
  
  public abstract boolean hasName();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract boolean hasHashType();
  
  /**
   * The hash type goes with getHash below; check both has flags before treating the hash text as
   * meaningful.
   */
  public abstract Talos$HashType getHashType();
  
  public abstract boolean hasHash();
  
  public abstract String getHash();
  
  public abstract ByteString getHashBytes();
  
  public abstract boolean hasMimeType();
  
  public abstract String getMimeType();
  
  public abstract ByteString getMimeTypeBytes();
  
  public abstract boolean hasSize();
  
  public abstract long getSize();
  
  public abstract boolean hasCreatedAt();
  
  public abstract long getCreatedAt();
  
  public abstract boolean hasUpdatedAt();
  
  public abstract long getUpdatedAt();
  
  public abstract boolean hasOsCreatedAt();
  
  public abstract long getOsCreatedAt();
  
  public abstract boolean hasOsUpdatedAt();
  
  public abstract long getOsUpdatedAt();
  
  public abstract boolean hasChildItemCount();
  
  public abstract int getChildItemCount();
  
  public abstract boolean hasFavorite();
  
  public abstract boolean getFavorite();
  
  public abstract boolean hasCategoryId();
  
  public abstract int getCategoryId();
  
  public abstract boolean hasImageWidth();
  
  public abstract int getImageWidth();
  
  public abstract boolean hasImageHeight();
  
  public abstract int getImageHeight();
  
  public abstract boolean hasChangeType();
  
  public abstract Talos$ChangeType getChangeType();
  
  public abstract boolean hasChangedAt();
  
  public abstract long getChangedAt();
  
  public abstract boolean hasDeleted();
  
  public abstract boolean getDeleted();
  
  public abstract boolean hasShareId();
  
  public abstract long getShareId();
  
  public abstract boolean hasShared();
  
  public abstract boolean getShared();
  
  public abstract boolean hasSharedItemPermissions();
  
  /**
   * Enum of permissions on a shared item; the getter returns the enum's default constant when
   * hasSharedItemPermissions is false.
   */
  public abstract Talos$Permission getSharedItemPermissions();
}
