/*
 * Protobuf enum for an item's kind, with FILE carrying wire number 0 and FOLDER wire number 1.
 * Constants convert both ways, by wire number and by descriptor, and each constant finds its value
 * descriptor by its position in the enum's schema descriptor.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Talos$ServiceItemType
  implements ProtocolMessageEnum
{
  /**
   * The first argument is the position in the descriptor's value list and the second is the wire
   * number; here they happen to match.
   */
  FILE(0, 0),
  FOLDER(1, 1);
  
  public static final int FILE_VALUE = 0;
  public static final int FOLDER_VALUE = 1;
  private static Internal.EnumLiteMap<Talos$ServiceItemType> internalValueMap = new Talos$ServiceItemType$1();
  /**
   * Cached copy of values(), so descriptor lookups index an array without cloning it on each call.
   */
  private static final Talos$ServiceItemType[] VALUES = values();
  private final int index;
  private final int value;
  
  private Talos$ServiceItemType(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }
  
  public static Talos$ServiceItemType valueOf(int value)
  {
    // Unknown wire numbers, for example 7, fall through to default and return null, so callers
    // must handle null.
    switch (value)
    {
    default: 
      return null;
    case 0: 
      return FILE;
    case 1: 
      return FOLDER;
    }
  }
  
  public static Internal.EnumLiteMap<Talos$ServiceItemType> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Uses the position, not the wire number, because descriptor values are listed in declaration
    // order.
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
  
  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // Fetches this enum's descriptor by its fixed position among the Talos file descriptor's enum
    // types; that position must stay in step with the schema's enum order.
    return (Descriptors.EnumDescriptor)Talos.getDescriptor().getEnumTypes().get(6);
  }
  
  public static Talos$ServiceItemType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // Rejects descriptors belonging to any other enum type before using their index into VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }
}
