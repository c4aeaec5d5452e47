/*
 * Reads a RecipeTask$Constants from a protobuf stream by passing the stream and extension registry
 * to the message's stream-reading constructor.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code RecipeTask$Constants.PARSER}.
 */
final class ConstantsParser extends AbstractParser<RecipeTask$Constants> {
  public RecipeTask$Constants parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // No required-field check happens here; AbstractParser's non-partial parse methods add it
    // after this returns.
    return new RecipeTask$Constants(input, extensionRegistry);
  }
}
