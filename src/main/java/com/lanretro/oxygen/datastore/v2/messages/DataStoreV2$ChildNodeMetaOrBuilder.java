package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder for the two required strings.
 */
public interface DataStoreV2$ChildNodeMetaOrBuilder extends
    MessageOrBuilder {
    
    // required string nodeName = 1;
    /**
     * <code>required string nodeName = 1;</code>
     */
    boolean hasNodeName();
    /**
     * <code>required string nodeName = 1;</code>
     */
    String getNodeName();
    /**
     * <code>required string nodeName = 1;</code>
     */
    ByteString
        getNodeNameBytes();
    
    // required string nodeUrl = 2;
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    boolean hasNodeUrl();
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    String getNodeUrl();
    /**
     * <code>required string nodeUrl = 2;</code>
     */
    ByteString
        getNodeUrlBytes();

}
