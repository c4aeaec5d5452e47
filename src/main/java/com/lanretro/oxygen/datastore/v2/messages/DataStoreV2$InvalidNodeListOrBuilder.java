/*
 * Read-only view shared by the InvalidNodeList message and its builder: an optional entity id,
 * readable as a String or as raw bytes, and a repeated list of InvalidNode entries.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$InvalidNodeListOrBuilder extends MessageOrBuilder
{
    String getEntityId();
    
    ByteString getEntityIdBytes();
    
    DataStoreV2$InvalidNode getNodes(final int index);
    
    int getNodesCount();
    
    List<DataStoreV2$InvalidNode> getNodesList();
    
    DataStoreV2$InvalidNodeOrBuilder getNodesOrBuilder(final int index);
    
    List<? extends DataStoreV2$InvalidNodeOrBuilder> getNodesOrBuilderList();
    
    boolean hasEntityId();
}
