/*
 * Reads a RecipeTask$ProtoUnion from a protobuf stream by passing the stream and extension
 * registry to the message's stream-reading constructor.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code RecipeTask$ProtoUnion.PARSER}.
 */
final class ProtoUnionParser extends AbstractParser<RecipeTask$ProtoUnion> {
  public RecipeTask$ProtoUnion parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // AbstractParser builds its byte-array, ByteString and stream parse methods on this one,
    // adding the initialization check where needed.
    return new RecipeTask$ProtoUnion(input, extensionRegistry);
  }
}
