package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder.
 */
public  interface BackupContacts$RelatePeopleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.lanretro.nms.backup.RelatePeople)
        MessageOrBuilder {

    /**
     * <code>optional string label = 1;</code>
     */
    boolean hasLabel();
    /**
     * <code>optional string label = 1;</code>
     */
    String getLabel();
    /**
     * <code>optional string label = 1;</code>
     */
    ByteString
    getLabelBytes();

    /**
     * <code>optional string name = 2;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 2;</code>
     */
    String getName();
    /**
     * <code>optional string name = 2;</code>
     */
    ByteString
    getNameBytes();
}
