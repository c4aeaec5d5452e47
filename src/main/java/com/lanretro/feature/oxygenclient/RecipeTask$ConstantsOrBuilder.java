/*
 * Read view of the recipe class id, with its presence check, shared by message and builder.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RecipeTask$ConstantsOrBuilder extends MessageOrBuilder {

   boolean hasRecipeClassId();

   String getRecipeClassId();

   ByteString getRecipeClassIdBytes();
}
