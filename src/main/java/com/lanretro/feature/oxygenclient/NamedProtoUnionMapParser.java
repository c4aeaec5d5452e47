/*
 * Reads a RecipeTask$NamedProtoUnionMap from a protobuf stream by passing the stream and extension
 * registry to the message's stream-reading constructor.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code RecipeTask$NamedProtoUnionMap.PARSER}.
 */
final class NamedProtoUnionMapParser extends AbstractParser<RecipeTask$NamedProtoUnionMap> {
  public RecipeTask$NamedProtoUnionMap parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Parse errors surface as InvalidProtocolBufferException from the constructor;
    // AbstractParser's non-partial methods then add the initialization check.
    return new RecipeTask$NamedProtoUnionMap(input, extensionRegistry);
  }
}
