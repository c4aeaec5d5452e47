package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the ZipFile message and its builder.
 */
public interface Talos$ZipFileOrBuilder extends
    MessageOrBuilder {

  // optional uint64 id = 1;
  boolean hasId();

  long getId();

  // optional string name = 2;
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  // optional uint64 service_id = 3;
  boolean hasServiceId();

  long getServiceId();

  // optional uint64 size = 4;
  boolean hasSize();

  long getSize();

  // optional Talos$FileState state = 5;
  boolean hasState();

  Talos$FileState getState();

  // optional bool deleted = 6;
  boolean hasDeleted();

  boolean getDeleted();

  // optional uint64 created_at = 7;
  boolean hasCreatedAt();

  long getCreatedAt();

  // optional string link_id = 8;
  boolean hasLinkId();

  String getLinkId();

  ByteString getLinkIdBytes();

}
