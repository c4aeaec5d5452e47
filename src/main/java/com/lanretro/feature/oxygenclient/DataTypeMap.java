/*
 * Lets protobuf map a wire number to a RecipeTask$ProtoUnion$DataType constant by delegating to
 * that enum's valueOf(int).
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.Internal;

final class DataTypeMap
  implements Internal.EnumLiteMap<RecipeTask$ProtoUnion$DataType>
{
  @Override
  public final RecipeTask$ProtoUnion$DataType findValueByNumber(int paramInt)
  {
    return RecipeTask$ProtoUnion$DataType.valueOf(paramInt);
  }
}
