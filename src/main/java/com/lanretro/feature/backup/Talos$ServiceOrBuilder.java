/*
 * Read-only accessor contract shared by a service message and its builder, covering the service
 * id, account and application ids, space figures (used, maximum, trash and shared), creation and
 * update times, and storage pool id. Each field pairs a has-check with a getter, and the string
 * fields also come as UTF-8 bytes.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface Talos$ServiceOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasId();
  
  public abstract long getId();
  
  /**
   * Marked deprecated; callers should expect it may be unset and use the remaining id fields
   * instead.
   */
  @Deprecated
  public abstract boolean hasServiceGuid();
  
  @Deprecated
  public abstract String getServiceGuid();
  
  @Deprecated
  public abstract ByteString getServiceGuidBytes();
  
  public abstract boolean hasAccountId();
  
  public abstract String getAccountId();
  
  public abstract ByteString getAccountIdBytes();
  
  public abstract boolean hasApplicationId();
  
  public abstract String getApplicationId();
  
  public abstract ByteString getApplicationIdBytes();
  
  public abstract boolean hasUsedSpace();
  
  public abstract long getUsedSpace();
  
  public abstract boolean hasMaxSpace();
  
  public abstract long getMaxSpace();
  
  public abstract boolean hasTrashSpace();
  
  public abstract long getTrashSpace();
  
  public abstract boolean hasSharedSpace();
  
  public abstract long getSharedSpace();
  
  public abstract boolean hasCreatedAt();
  
  public abstract long getCreatedAt();
  
  public abstract boolean hasUpdatedAt();
  
  public abstract long getUpdatedAt();
  
  public abstract boolean hasStoragepoolId();
  
  public abstract long getStoragepoolId();
}
