/*
 * A read-only view of a NodeChange's path, values and dsOperation, so callers can read these
 * fields without depending on whether they hold the message or its builder.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$NodeChangeOrBuilder
        extends MessageOrBuilder {

    boolean hasPath();

    String getPath();

    ByteString getPathBytes();

    List<DataStoreV2$Value> getValuesList();

    DataStoreV2$Value getValues(int index);

    int getValuesCount();

    List<? extends DataStoreV2$ValueOrBuilder> getValuesOrBuilderList();

    DataStoreV2$ValueOrBuilder getValuesOrBuilder(int index);

    boolean hasDsOperation();

    DataStoreV2$DsOperation getDsOperation();
}
