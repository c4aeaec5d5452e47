/*
 * Read-only view of a data store node message, shared by the built message and its builder. It
 * holds an optional path, an optional node modification time, repeated values, repeated child-node
 * metadata and an optional deleted flag.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$NodeOrBuilder extends MessageOrBuilder {

    boolean hasPath();

    /**
     * The path can also be read as raw UTF-8 bytes through getPathBytes.
     */
    String getPath();

    ByteString getPathBytes();

    boolean hasNodeModified();

    long getNodeModified();

    /**
     * Each repeated field offers the whole list, indexed access and a count.
     */
    List<DataStoreV2$Value> 
        getValuesList();

    DataStoreV2$Value getValues(int index);

    int getValuesCount();

    List<? extends DataStoreV2$ValueOrBuilder> 
        getValuesOrBuilderList();

    DataStoreV2$ValueOrBuilder getValuesOrBuilder(
            int index);

    List<DataStoreV2$ChildNodeMeta> 
        getChildNodesList();

    DataStoreV2$ChildNodeMeta getChildNodes(int index);

    int getChildNodesCount();

    List<? extends DataStoreV2$ChildNodeMetaOrBuilder> 
        getChildNodesOrBuilderList();

    DataStoreV2$ChildNodeMetaOrBuilder getChildNodesOrBuilder(
            int index);

    boolean hasDeleted();

    boolean getDeleted();
}
