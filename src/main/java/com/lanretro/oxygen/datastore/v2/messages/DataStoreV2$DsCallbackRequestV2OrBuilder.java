/*
 * Read-only accessors for DsCallbackRequestV2: the repeated node changes by index, count or list,
 * and each optional string as text or raw bytes, with has-methods reporting presence.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$DsCallbackRequestV2OrBuilder extends MessageOrBuilder {
    DataStoreV2$NodeChange getChangedNodes(int i);

    int getChangedNodesCount();

    List<DataStoreV2$NodeChange> getChangedNodesList();

    DataStoreV2$NodeChangeOrBuilder getChangedNodesOrBuilder(int i);

    List<? extends DataStoreV2$NodeChangeOrBuilder> getChangedNodesOrBuilderList();

    String getEntityId();

    ByteString getEntityIdBytes();

    String getRequestId();

    ByteString getRequestIdBytes();

    String getSourceUserAgent();

    ByteString getSourceUserAgentBytes();

    /**
     * A false result means the field was absent; the string getter then gives its empty default.
     */
    boolean hasEntityId();

    boolean hasRequestId();

    boolean hasSourceUserAgent();
}
