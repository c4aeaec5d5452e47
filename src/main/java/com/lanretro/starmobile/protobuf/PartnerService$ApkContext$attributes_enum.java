/*
 * Lists the three attribute codes an ApkContext can carry, and maps each constant to its wire
 * number, back from that number, and to its entry in the ApkContext descriptor. Lookups by number
 * go through valueOf(int), which returns null for any number outside 0 to 2. Descriptor lookups
 * use the stored index into the cached VALUES array.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PartnerService$ApkContext$attributes_enum implements ProtocolMessageEnum {
   none(0, 0),
   exploit(1, 1),
   premium_services(2, 2);

   public static final int none_VALUE = 0;
   public static final int exploit_VALUE = 1;
   public static final int premium_services_VALUE = 2;
   private static Internal.EnumLiteMap<PartnerService$ApkContext$attributes_enum> internalValueMap = new AttributesEnumLiteMap();
   /**
    * Cached once because values() returns a fresh copy on every call, and
    * valueOf(EnumValueDescriptor) indexes into this array.
    */
   private static final PartnerService$ApkContext$attributes_enum[] VALUES = values();
   private final int index;
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static PartnerService$ApkContext$attributes_enum valueOf(int value) {
      switch(value) {
      case 0:
         return none;
      case 1:
         return exploit;
      case 2:
         return premium_services;
      default:
         return null;
      }
   }

   public static Internal.EnumLiteMap<PartnerService$ApkContext$attributes_enum> internalGetValueMap() {
      return internalValueMap;
   }

   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
   }

   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      // Takes the first enum type declared inside ApkContext, so this enum must stay the first one
      // nested there.
      return (Descriptors.EnumDescriptor)PartnerService$ApkContext.getDescriptor().getEnumTypes().get(0);
   }

   public static PartnerService$ApkContext$attributes_enum valueOf(Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors of any other enum, because their index could name the wrong
      // constant here.
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private PartnerService$ApkContext$attributes_enum(int index, int value) {
      this.index = index;
      this.value = value;
   }
}
