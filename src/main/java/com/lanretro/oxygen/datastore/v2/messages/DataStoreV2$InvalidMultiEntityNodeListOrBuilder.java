package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder, so callers can read nodeLists without
 * caring which one they hold.
 */
public interface DataStoreV2$InvalidMultiEntityNodeListOrBuilder extends MessageOrBuilder {

  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  List<DataStoreV2$InvalidNodeList> 
      getNodeListsList();
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  DataStoreV2$InvalidNodeList getNodeLists(int index);
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  int getNodeListsCount();
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  List<? extends DataStoreV2$InvalidNodeListOrBuilder> 
      getNodeListsOrBuilderList();
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  DataStoreV2$InvalidNodeListOrBuilder getNodeListsOrBuilder(
      int index);
}
