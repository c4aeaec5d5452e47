package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder, so code can take either one.
 */
public  interface BackupContacts$ProfileOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.lanretro.nms.backup.Profile)
        MessageOrBuilder {

    /**
     * <code>optional string service = 1;</code>
     */
    boolean hasService();
    /**
     * <code>optional string service = 1;</code>
     */
    String getService();
    /**
     * <code>optional string service = 1;</code>
     */
    ByteString
    getServiceBytes();

    /**
     * <code>optional string url = 2;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 2;</code>
     */
    String getUrl();
    /**
     * <code>optional string url = 2;</code>
     */
    ByteString
    getUrlBytes();

    /**
     * <code>optional string username = 3;</code>
     */
    boolean hasUsername();
    /**
     * <code>optional string username = 3;</code>
     */
    String getUsername();
    /**
     * <code>optional string username = 3;</code>
     */
    ByteString
    getUsernameBytes();
}
