/*
 * Declares the read accessors that RecipeTask$Recipe implements, so code can read the type id,
 * instance id, name, description, recipe data and tasks through this interface. Each string field
 * has a presence check, a String getter and a ByteString getter, and each repeated field has list,
 * count, indexed and OrBuilder accessors.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RecipeTask$RecipeOrBuilder
        extends MessageOrBuilder {
    boolean hasTypeId();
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
    List<RecipeTask$NamedProtoUnionTuple>
    getRecipeDataList();
    RecipeTask$NamedProtoUnionTuple getRecipeData(int index);
    int getRecipeDataCount();
    List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
    getRecipeDataOrBuilderList();
    RecipeTask$NamedProtoUnionTupleOrBuilder getRecipeDataOrBuilder(
            int index);
    List<RecipeTask$Task>
    getTasksList();
    RecipeTask$Task getTasks(int index);
    int getTasksCount();
    List<? extends RecipeTask$TaskOrBuilder>
    getTasksOrBuilderList();
    RecipeTask$TaskOrBuilder getTasksOrBuilder(
            int index);
}
