/*
 * Read-only view shared by the message and its builder. Each of the twelve fields has a has method
 * reporting whether it is present and a get method returning its unsigned 32-bit value held in an
 * int.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.MessageOrBuilder;

public interface RecipeTask$RecipeSubStateOrBuilder extends MessageOrBuilder {
   /**
    * Check hasX before relying on getX, which still returns a value when the field is absent.
    */
   boolean hasSuccess();

   int getSuccess();

   boolean hasGenericFailure();

   int getGenericFailure();

   boolean hasInvalidRecipeData();

   int getInvalidRecipeData();

   boolean hasInvalidTaskData();

   int getInvalidTaskData();

   boolean hasDeviceLacksSupport();

   int getDeviceLacksSupport();

   boolean hasUnsupportedRecipe();

   int getUnsupportedRecipe();

   boolean hasRefused();

   int getRefused();

   boolean hasUnable();

   int getUnable();

   boolean hasCancelled();

   int getCancelled();

   boolean hasUnknownFormat();

   int getUnknownFormat();

   boolean hasDeserializationError();

   int getDeserializationError();

   boolean hasExpired();

   int getExpired();
}
