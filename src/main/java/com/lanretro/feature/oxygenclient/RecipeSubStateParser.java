/*
 * Reads a RecipeTask$RecipeSubState from a protobuf stream by passing the stream and extension
 * registry to the message's stream-reading constructor.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code RecipeTask$RecipeSubState.PARSER}.
 */
final class RecipeSubStateParser extends AbstractParser<RecipeTask$RecipeSubState> {
  public RecipeTask$RecipeSubState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // No initialization check here; AbstractParser's non-partial parse methods run it on the
    // returned message.
    return new RecipeTask$RecipeSubState(input, extensionRegistry);
  }
}
