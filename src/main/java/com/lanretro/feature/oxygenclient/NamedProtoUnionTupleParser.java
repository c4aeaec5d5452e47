/*
 * Reads a RecipeTask$NamedProtoUnionTuple from a protobuf stream by passing the stream and
 * extension registry to the message's stream-reading constructor.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code RecipeTask$NamedProtoUnionTuple.PARSER}.
 */
final class NamedProtoUnionTupleParser extends AbstractParser<RecipeTask$NamedProtoUnionTuple> {
  public RecipeTask$NamedProtoUnionTuple parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Being the partial variant, it skips the initialization check, which AbstractParser's
    // parseFrom methods add on top of this call.
    return new RecipeTask$NamedProtoUnionTuple(input, extensionRegistry);
  }
}
