/*
 * Declares read access to the repeated int32 failed-index list, implemented by Logging$LogResult.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$LogResultOrBuilder extends MessageOrBuilder {
    int getFailedIndex(final int p0);
    
    int getFailedIndexCount();
    
    List<Integer> getFailedIndexList();
}
