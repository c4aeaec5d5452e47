/*
 * Maps the four message-type numbers, 0 to 3, to Java constants and back. Each constant's index
 * equals its number, so descriptor lookups and number lookups land on the same position.
 * Descriptor access reads enum type position 1 of the file descriptor built by BaseConsts, and
 * internalValueMap exposes valueOf(int) through O2MessageTypesValueMap.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BaseConsts$O2MessageTypes implements ProtocolMessageEnum {
   MT_REQUEST(0, 0),
   MT_REPLY(1, 1),
   MT_CLOSE(2, 2),
   MT_ERROR(3, 3);

   public static final int MT_REQUEST_VALUE = 0;
   public static final int MT_REPLY_VALUE = 1;
   public static final int MT_CLOSE_VALUE = 2;
   public static final int MT_ERROR_VALUE = 3;
   private final int index;
   private final int value;
   private static Internal.EnumLiteMap<BaseConsts$O2MessageTypes> internalValueMap = new O2MessageTypesValueMap();
   private static final BaseConsts$O2MessageTypes[] VALUES = values();

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Any number outside 0 to 3, including negatives, returns null rather than throwing.
    */
   public static BaseConsts$O2MessageTypes valueOf(int value) {
      switch (value) {
         case 0:
            return MT_REQUEST;
         case 1:
            return MT_REPLY;
         case 2:
            return MT_CLOSE;
         case 3:
            return MT_ERROR;
         default:
            return null;
      }
   }

   public static Internal.EnumLiteMap<BaseConsts$O2MessageTypes> internalGetValueMap() {
      return internalValueMap;
   }

   @Override
   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
   }

   @Override
   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return (Descriptors.EnumDescriptor)BaseConsts.getDescriptor().getEnumTypes().get(1);
   }

   public static BaseConsts$O2MessageTypes valueOf(Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors belonging to other enum types by reference comparison, before the
      // index is used on VALUES.
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private BaseConsts$O2MessageTypes(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
