/*
 * Read-only view of the repeated entityError field, implemented by DataStoreV2$ErrorResultList.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$ErrorResultListOrBuilder extends
        MessageOrBuilder {
    // repeated ErrorResult entityError, field 1
    List<DataStoreV2$ErrorResult> getEntityErrorList();


    /**
     * index must be below getEntityErrorCount().
     */
    DataStoreV2$ErrorResult getEntityError(int index);

    int getEntityErrorCount();

    List<? extends DataStoreV2$ErrorResultOrBuilder>
            getEntityErrorOrBuilderList();

    DataStoreV2$ErrorResultOrBuilder getEntityErrorOrBuilder(
            int index);
  }
