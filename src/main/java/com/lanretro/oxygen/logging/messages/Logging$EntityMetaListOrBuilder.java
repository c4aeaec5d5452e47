/*
 * Read access to the repeated metaList field, implemented by Logging$EntityMetaList: the whole
 * list, access by index, the count, and OrBuilder-typed views.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$EntityMetaListOrBuilder extends MessageOrBuilder {

    List<Logging$EntityMeta> getMetaListList();

    Logging$EntityMeta getMetaList(int i);

    int getMetaListCount();

    List<? extends Logging$EntityMetaOrBuilder> getMetaListOrBuilderList();

    Logging$EntityMetaOrBuilder getMetaListOrBuilder(int i);
}
