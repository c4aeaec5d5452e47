/*
 * A read-only view of a NodeList's entity id and nodes, so callers can read these fields without
 * depending on whether they hold the message or its builder.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$NodeListOrBuilder
        extends MessageOrBuilder {

    boolean hasEntityId();

    String getEntityId();

    ByteString getEntityIdBytes();

    List<DataStoreV2$Node> getNodesList();

    DataStoreV2$Node getNodes(int index);

    int getNodesCount();

    List<? extends DataStoreV2$NodeOrBuilder> getNodesOrBuilderList();

    DataStoreV2$NodeOrBuilder getNodesOrBuilder(int index);
}
