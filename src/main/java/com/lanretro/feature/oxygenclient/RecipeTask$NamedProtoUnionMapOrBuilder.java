/*
 * Read-only view of the repeated tuple list, shared by the message and its builder: the whole
 * list, the count, indexed access, and OrBuilder variants of each.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RecipeTask$NamedProtoUnionMapOrBuilder
    extends MessageOrBuilder {

  public List<RecipeTask$NamedProtoUnionTuple> getNamedProtoUnionTuplesList();
  public RecipeTask$NamedProtoUnionTuple getNamedProtoUnionTuples(int index);
  public int getNamedProtoUnionTuplesCount();
  public List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
      getNamedProtoUnionTuplesOrBuilderList();
  public RecipeTask$NamedProtoUnionTupleOrBuilder getNamedProtoUnionTuplesOrBuilder(
      int index);
}
