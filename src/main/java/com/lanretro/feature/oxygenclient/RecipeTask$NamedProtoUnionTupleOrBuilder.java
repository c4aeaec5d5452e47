/*
 * Read-only view shared by a name/value tuple and its builder: presence checks, the name as text
 * or bytes, and the value.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.MessageOrBuilder;

public interface RecipeTask$NamedProtoUnionTupleOrBuilder
    extends MessageOrBuilder {

  public boolean hasName();
  public String getName();
  public com.google.protobuf.ByteString
      getNameBytes();

  public boolean hasValue();
  public RecipeTask$ProtoUnion getValue();
  public RecipeTask$ProtoUnionOrBuilder getValueOrBuilder();
}
