/*
 * Lets protobuf map a wire number to a RecipeTask$Constants$RecipeState constant through that
 * enum's valueOf(int).
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.Internal;

final class RecipeStateMap
  implements Internal.EnumLiteMap<RecipeTask$Constants$RecipeState>
{
  @Override
  public final RecipeTask$Constants$RecipeState findValueByNumber(int paramInt)
  {
    return RecipeTask$Constants$RecipeState.valueOf(paramInt);
  }
}
