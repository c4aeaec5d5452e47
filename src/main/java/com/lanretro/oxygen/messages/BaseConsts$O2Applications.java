/*
 * Maps the wire numbers of an application-identifier enum to Java constants and back. Each
 * constant carries two ints. index is its position in the enum's descriptor value list, and value
 * is the number written on the wire; the two part ways partway through, for example APP_MEMBERSHIP
 * has index 6 and number 12. getNumber and valueOf(int) work on numbers. getValueDescriptor and
 * valueOf(EnumValueDescriptor) work on index against the descriptor that BaseConsts builds.
 * internalValueMap exposes the number lookup through O2ApplicationsValueMap.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BaseConsts$O2Applications implements ProtocolMessageEnum {
   APP_NULL_OR_UNKNOWN(0, 0),
   APP_NORTON_ONLINE(1, 1),
   APP_DATA_STORE(2, 2),
   APP_ACCOUNT_MANAGEMENT(3, 3),
   APP_LICENSE_MANAGEMENT(4, 4),
   /**
    * Numbers 5 to 10 have no constant, so from here on index and number differ: APP_IDD sits at
    * index 5 but has number 11.
    */
   APP_IDD(5, 11),
   APP_MEMBERSHIP(6, 12),
   APP_WATCHDOG(7, 16),
   /**
    * 64 is the highest number valueOf(int) maps to a constant; anything above it returns null.
    */
   APP_MAX_VALUE(8, 64);

   public static final int APP_NULL_OR_UNKNOWN_VALUE = 0;
   public static final int APP_NORTON_ONLINE_VALUE = 1;
   public static final int APP_DATA_STORE_VALUE = 2;
   public static final int APP_ACCOUNT_MANAGEMENT_VALUE = 3;
   public static final int APP_LICENSE_MANAGEMENT_VALUE = 4;
   public static final int APP_IDD_VALUE = 11;
   public static final int APP_MEMBERSHIP_VALUE = 12;
   public static final int APP_WATCHDOG_VALUE = 16;
   public static final int APP_MAX_VALUE_VALUE = 64;
   private final int index;
   private final int value;
   private static Internal.EnumLiteMap<BaseConsts$O2Applications> internalValueMap = new O2ApplicationsValueMap();
   /**
    * Cached copy of values() in declaration order. Because each constant's index argument equals
    * its ordinal, VALUES[i].index equals i, which valueOf(EnumValueDescriptor) relies on.
    */
   private static final BaseConsts$O2Applications[] VALUES = values();

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Unassigned numbers fall through to default and yield null rather than an exception, so
    * callers must check the result. These include 5 to 10, 13 to 15, 17 to 63, anything above 64
    * and any negative number. Example: valueOf(12) returns APP_MEMBERSHIP, while valueOf(6)
    * returns null.
    */
   public static BaseConsts$O2Applications valueOf(int value) {
      switch (value) {
         case 0:
            return APP_NULL_OR_UNKNOWN;
         case 1:
            return APP_NORTON_ONLINE;
         case 2:
            return APP_DATA_STORE;
         case 3:
            return APP_ACCOUNT_MANAGEMENT;
         case 4:
            return APP_LICENSE_MANAGEMENT;
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 13:
         case 14:
         case 15:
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
         case 31:
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
         case 50:
         case 51:
         case 52:
         case 53:
         case 54:
         case 55:
         case 56:
         case 57:
         case 58:
         case 59:
         case 60:
         case 61:
         case 62:
         case 63:
         default:
            return null;
         case 11:
            return APP_IDD;
         case 12:
            return APP_MEMBERSHIP;
         case 16:
            return APP_WATCHDOG;
         case 64:
            return APP_MAX_VALUE;
      }
   }

   public static Internal.EnumLiteMap<BaseConsts$O2Applications> internalGetValueMap() {
      return internalValueMap;
   }

   @Override
   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      // Looks up by index, not by number: for APP_WATCHDOG this reads position 7 of the value
      // list, not 16.
      return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
   }

   @Override
   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      // Position 0 must match where this enum sits among the enum types of BaseConsts' file
      // descriptor.
      return (Descriptors.EnumDescriptor)BaseConsts.getDescriptor().getEnumTypes().get(0);
   }

   public static BaseConsts$O2Applications valueOf(Descriptors.EnumValueDescriptor desc) {
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private BaseConsts$O2Applications(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
