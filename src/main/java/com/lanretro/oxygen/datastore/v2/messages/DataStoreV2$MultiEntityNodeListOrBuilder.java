/*
 * Read-only view shared by the MultiEntityNodeList message and its builder, exposing the repeated
 * NodeList entries by index, by count, and as a whole list.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$MultiEntityNodeListOrBuilder extends MessageOrBuilder
{
    DataStoreV2$NodeList getNodeLists(final int index);
    
    int getNodeListsCount();
    
    List<DataStoreV2$NodeList> getNodeListsList();
    
    DataStoreV2$NodeListOrBuilder getNodeListsOrBuilder(final int index);
    
    List<? extends DataStoreV2$NodeListOrBuilder> getNodeListsOrBuilderList();
}
