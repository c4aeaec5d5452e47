package com.lanretro.feature.oxygenclient;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder, so callers can read either one without
 * building.
 */
public interface RecipeTask$TaskOrBuilder
        extends MessageOrBuilder {
    boolean hasTypeId();
    /**
     * Returns "" when the field is absent; use hasTypeId() to tell absent from empty.
     */
    String getTypeId();
    ByteString
    getTypeIdBytes();
    boolean hasInstanceId();
    String getInstanceId();
    ByteString
    getInstanceIdBytes();
    boolean hasName();
    String getName();
    ByteString
    getNameBytes();
    boolean hasDescription();
    String getDescription();
    ByteString
    getDescriptionBytes();
    /**
     * On the message this list is immutable; indexed getters throw for an index outside 0 to
     * count-1.
     */
    List<RecipeTask$NamedProtoUnionTuple>
    getTaskDataList();
    RecipeTask$NamedProtoUnionTuple getTaskData(int index);
    int getTaskDataCount();
    List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
    getTaskDataOrBuilderList();
    RecipeTask$NamedProtoUnionTupleOrBuilder getTaskDataOrBuilder(
            int index);
}
