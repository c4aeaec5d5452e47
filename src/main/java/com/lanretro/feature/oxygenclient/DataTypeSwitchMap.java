/*
 * Builds a table once, when the class is initialized, that gives each listed
 * RecipeTask$ProtoUnion$DataType constant a case number from 1 to 17. The table is looked up by
 * the constant's ordinal, but the number stored is not the ordinal itself. The static block does
 * all the filling, and each assignment is guarded on its own so one unresolvable constant cannot
 * stop the rest.
 */
package com.lanretro.feature.oxygenclient;

final class DataTypeSwitchMap {
  /**
   * The array is indexed by ordinal, so its length is the enum's constant count and every ordinal
   * is in range. Slots the static block does not set keep Java's default 0, which no listed
   * constant uses, so 0 means no case number.
   */
  static final int[] $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType
    = new int[RecipeTask$ProtoUnion$DataType.values().length];
  
  /**
   * Each constant gets the next number in the order written here, not in ordinal order. For
   * example, BOOL maps to 14 whatever its ordinal is, so table[BOOL.ordinal()] == 14.
   */
  static
  {
    // If the named constant cannot be resolved at run time, the NoSuchFieldError is swallowed,
    // that slot stays 0 and initialization moves on to the next constant.
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.INT32.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.UINT32.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.SINT32.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.FIXED32.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.SFIXED32.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.INT64.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.UINT64.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError7) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.SINT64.ordinal()] = 8;
    }
    catch (NoSuchFieldError localNoSuchFieldError8) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.FIXED64.ordinal()] = 9;
    }
    catch (NoSuchFieldError localNoSuchFieldError9) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.SFIXED64.ordinal()] = 10;
    }
    catch (NoSuchFieldError localNoSuchFieldError10) {}
    try
    {
      // NULL is an ordinary constant here and gets case 11 like any other.
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.NULL.ordinal()] = 11;
    }
    catch (NoSuchFieldError localNoSuchFieldError11) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.DOUBLE.ordinal()] = 12;
    }
    catch (NoSuchFieldError localNoSuchFieldError12) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.FLOAT.ordinal()] = 13;
    }
    catch (NoSuchFieldError localNoSuchFieldError13) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.BOOL.ordinal()] = 14;
    }
    catch (NoSuchFieldError localNoSuchFieldError14) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.STRING.ordinal()] = 15;
    }
    catch (NoSuchFieldError localNoSuchFieldError15) {}
    try
    {
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.BYTES.ordinal()] = 16;
    }
    catch (NoSuchFieldError localNoSuchFieldError16) {}
    try
    {
      // PROTOUNIONS takes the last number, 17, which equals the count of guarded assignments.
      $SwitchMap$com$symantec$feature$oxygenclient$RecipeTask$ProtoUnion$DataType[RecipeTask$ProtoUnion$DataType.PROTOUNIONS.ordinal()] = 17;
    }
    catch (NoSuchFieldError localNoSuchFieldError17) {}
  }
}
