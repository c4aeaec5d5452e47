/*
 * Read-only calls shared by the storage pool message and its builder, so code can read either
 * alike: has* reports presence, getters return value or default.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface Talos$StoragePoolOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasId();

  public abstract long getId();

  public abstract boolean hasOwnerId();

  public abstract String getOwnerId();

  public abstract ByteString getOwnerIdBytes();

  public abstract boolean hasMaxSpace();

  public abstract long getMaxSpace();

  public abstract boolean hasMinAekTime();

  public abstract long getMinAekTime();

  public abstract boolean hasUsedSpace();

  public abstract long getUsedSpace();
}
