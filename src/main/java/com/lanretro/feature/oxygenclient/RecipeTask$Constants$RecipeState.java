/*
 * Converts recipe states between enum constants, their wire numbers and their entries in the
 * protobuf descriptor. Each constant carries two ints: index, its position in the descriptor's
 * value list, and value, the number written on the wire. getNumber and valueOf(int) go by number,
 * while getValueDescriptor and valueOf(descriptor) go by index through the cached VALUES array.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum RecipeTask$Constants$RecipeState implements ProtocolMessageEnum {
   /**
    * The first argument must equal the constant's declaration position, because
    * valueOf(descriptor) returns VALUES[index]; reordering these constants would map descriptors
    * to the wrong state.
    */
   Unread(0, 0),
   ReceivedByClient(1, 100),
   Initializing(2, 200),
   Running(3, 210),
   Paused(4, 220),
   Waiting(5, 230),
   Complete(6, 1000);

   public static final int Unread_VALUE = 0;
   public static final int ReceivedByClient_VALUE = 100;
   public static final int Initializing_VALUE = 200;
   public static final int Running_VALUE = 210;
   public static final int Paused_VALUE = 220;
   public static final int Waiting_VALUE = 230;
   public static final int Complete_VALUE = 1000;
   private static Internal.EnumLiteMap<RecipeTask$Constants$RecipeState> internalValueMap = new RecipeStateMap();
   private static final RecipeTask$Constants$RecipeState[] VALUES = values();
   private final int index;
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   public static RecipeTask$Constants$RecipeState valueOf(int value) {
      // Only the seven listed numbers match: valueOf(210) returns Running, while valueOf(150)
      // falls to default and returns null, which callers must check.
      switch(value) {
      case 0:
         return Unread;
      case 100:
         return ReceivedByClient;
      case 200:
         return Initializing;
      case 210:
         return Running;
      case 220:
         return Paused;
      case 230:
         return Waiting;
      case 1000:
         return Complete;
      default:
         return null;
      }
   }

   public static Internal.EnumLiteMap<RecipeTask$Constants$RecipeState> internalGetValueMap() {
      return internalValueMap;
   }

   @Override
   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      // Looks up by position, not by number: Running has index 3 and value 210, so it reads entry
      // 3.
      return getDescriptor().getValues().get(this.index);
   }

   @Override
   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return RecipeTask$Constants.getDescriptor().getEnumTypes().get(0);
   }

   public static RecipeTask$Constants$RecipeState valueOf(Descriptors.EnumValueDescriptor descriptor) {
      if(descriptor.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[descriptor.getIndex()];
      }
   }

   private RecipeTask$Constants$RecipeState(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
