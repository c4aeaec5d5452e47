/*
 * Maps the error-code enum between wire numbers and Java constants. For every constant except
 * ERR_LAST_RESERVED_ERROR_ID, descriptor index and number are equal; that last one has index 11
 * but number 31. Lookup by number goes through valueOf(int). Lookup by descriptor goes through
 * valueOf(EnumValueDescriptor) and the VALUES array. Both descriptor methods read enum type
 * position 3 of the file descriptor held by BaseConsts.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BaseConsts$O2Error implements ProtocolMessageEnum {
   ERR_NO_ERROR(0, 0),
   ERR_INVALID_MESSAGE(1, 1),
   ERR_ACCESS_DENIED(2, 2),
   ERR_TIMEOUT(3, 3),
   ERR_INTERNAL_ERROR(4, 4),
   ERR_NO_REPLY(5, 5),
   ERR_SESSION_EXPIRED(6, 6),
   ERR_NODE_NOT_FOUND(7, 7),
   ERR_NOT_IMPLEMENTED(8, 8),
   ERR_INVALID_SENDER_UID(9, 9),
   ERR_INVALID_TOKEN(10, 10),
   ERR_LAST_RESERVED_ERROR_ID(11, 31);

   public static final int ERR_NO_ERROR_VALUE = 0;
   public static final int ERR_INVALID_MESSAGE_VALUE = 1;
   public static final int ERR_ACCESS_DENIED_VALUE = 2;
   public static final int ERR_TIMEOUT_VALUE = 3;
   public static final int ERR_INTERNAL_ERROR_VALUE = 4;
   public static final int ERR_NO_REPLY_VALUE = 5;
   public static final int ERR_SESSION_EXPIRED_VALUE = 6;
   public static final int ERR_NODE_NOT_FOUND_VALUE = 7;
   public static final int ERR_NOT_IMPLEMENTED_VALUE = 8;
   public static final int ERR_INVALID_SENDER_UID_VALUE = 9;
   public static final int ERR_INVALID_TOKEN_VALUE = 10;
   public static final int ERR_LAST_RESERVED_ERROR_ID_VALUE = 31;
   private final int index;
   private final int value;
   private static Internal.EnumLiteMap<BaseConsts$O2Error> internalValueMap = new O2ErrorValueMap();
   /**
    * Kept in declaration order, so each constant's array position equals its index field.
    */
   private static final BaseConsts$O2Error[] VALUES = values();

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Numbers 11 to 30, anything past 31 and negatives all hit default and return null. Zero maps
    * to ERR_NO_ERROR, not to null.
    */
   public static BaseConsts$O2Error valueOf(int value) {
      switch (value) {
         case 0:
            return ERR_NO_ERROR;
         case 1:
            return ERR_INVALID_MESSAGE;
         case 2:
            return ERR_ACCESS_DENIED;
         case 3:
            return ERR_TIMEOUT;
         case 4:
            return ERR_INTERNAL_ERROR;
         case 5:
            return ERR_NO_REPLY;
         case 6:
            return ERR_SESSION_EXPIRED;
         case 7:
            return ERR_NODE_NOT_FOUND;
         case 8:
            return ERR_NOT_IMPLEMENTED;
         case 9:
            return ERR_INVALID_SENDER_UID;
         case 10:
            return ERR_INVALID_TOKEN;
         case 31:
            return ERR_LAST_RESERVED_ERROR_ID;
         default:
            return null;
      }
   }

   public static Internal.EnumLiteMap<BaseConsts$O2Error> internalGetValueMap() {
      return internalValueMap;
   }

   @Override
   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      // Uses index, so ERR_LAST_RESERVED_ERROR_ID reads position 11 of the value list even though
      // its number is 31.
      return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
   }

   @Override
   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return (Descriptors.EnumDescriptor)BaseConsts.getDescriptor().getEnumTypes().get(3);
   }

   public static BaseConsts$O2Error valueOf(Descriptors.EnumValueDescriptor desc) {
      // Compares descriptor types by reference, so a value descriptor from another enum is
      // rejected before VALUES is indexed.
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         // The descriptor's index, not its number, picks the constant.
         return VALUES[desc.getIndex()];
      }
   }

   private BaseConsts$O2Error(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
