/*
 * Read access to the external share list, shared by the message and its builder: the whole list,
 * its size, or one entry by index.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Talos$ExternalShareListOrBuilder extends MessageOrBuilder {
    Talos$ExternalShare getExternalShares(int index);

    int getExternalSharesCount();

    List<Talos$ExternalShare> getExternalSharesList();

    Talos$ExternalShareOrBuilder getExternalSharesOrBuilder(int index);

    List<? extends Talos$ExternalShareOrBuilder> getExternalSharesOrBuilderList();
}
