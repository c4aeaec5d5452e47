/*
 * Converts between wire numbers and Java constants for a message-kind enum. Numbers are sparse (0
 * to 3, then 8 to 10, then 31), while the descriptor indexes run 0 to 7 without gaps, so each
 * constant keeps both. getNumber and valueOf(int) work on numbers. getValueDescriptor and
 * valueOf(EnumValueDescriptor) work on index against enum type position 2 of the file descriptor
 * built by BaseConsts.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BaseConsts$O2Message implements ProtocolMessageEnum {
   MSG_NONE(0, 0),
   MSG_AUTHENTICATION_HEADER(1, 1),
   MSG_TOKEN_REFRESH_HEADER(2, 2),
   MSG_ACCEPTS_NEW_TOKEN(3, 3),
   /**
    * First constant whose number differs from its index: index 4, number 8.
    */
   MSG_WRITE_LOG_REQUEST(4, 8),
   MSG_READ_LOG_REQUEST(5, 9),
   MSG_SEND_ALERT_REQUEST(6, 10),
   MSG_LAST_RESERVED_MESSAGE_ID(7, 31);

   public static final int MSG_NONE_VALUE = 0;
   public static final int MSG_AUTHENTICATION_HEADER_VALUE = 1;
   public static final int MSG_TOKEN_REFRESH_HEADER_VALUE = 2;
   public static final int MSG_ACCEPTS_NEW_TOKEN_VALUE = 3;
   public static final int MSG_WRITE_LOG_REQUEST_VALUE = 8;
   public static final int MSG_READ_LOG_REQUEST_VALUE = 9;
   public static final int MSG_SEND_ALERT_REQUEST_VALUE = 10;
   public static final int MSG_LAST_RESERVED_MESSAGE_ID_VALUE = 31;
   private final int index;
   private final int value;
   /**
    * Returned by internalGetValueMap. O2MessageValueMap forwards each lookup to valueOf(int), so
    * both give null for unassigned numbers.
    */
   private static Internal.EnumLiteMap<BaseConsts$O2Message> internalValueMap = new O2MessageValueMap();
   private static final BaseConsts$O2Message[] VALUES = values();

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Example: valueOf(9) returns MSG_READ_LOG_REQUEST. valueOf(4) lies between the two assigned
    * ranges, falls to default and returns null, as does anything past 31 or below 0.
    */
   public static BaseConsts$O2Message valueOf(int value) {
      switch (value) {
         case 0:
            return MSG_NONE;
         case 1:
            return MSG_AUTHENTICATION_HEADER;
         case 2:
            return MSG_TOKEN_REFRESH_HEADER;
         case 3:
            return MSG_ACCEPTS_NEW_TOKEN;
         case 4:
         case 5:
         case 6:
         case 7:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
         default:
            return null;
         case 8:
            return MSG_WRITE_LOG_REQUEST;
         case 9:
            return MSG_READ_LOG_REQUEST;
         case 10:
            return MSG_SEND_ALERT_REQUEST;
         case 31:
            return MSG_LAST_RESERVED_MESSAGE_ID;
      }
   }

   public static Internal.EnumLiteMap<BaseConsts$O2Message> internalGetValueMap() {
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
      // Position 2 must stay in step with the order of enum types inside BaseConsts' file
      // descriptor; any other position would return a different enum's descriptor.
      return (Descriptors.EnumDescriptor)BaseConsts.getDescriptor().getEnumTypes().get(2);
   }

   public static BaseConsts$O2Message valueOf(Descriptors.EnumValueDescriptor desc) {
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         // VALUES is in declaration order, so the descriptor's index lands on the constant whose
         // index field matches it.
         return VALUES[desc.getIndex()];
      }
   }

   private BaseConsts$O2Message(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
