/*
 * Defines two protobuf enums, DSMessage and DSError, and ties each constant to both a wire number
 * and an entry in a file descriptor. The static initializer builds that descriptor from embedded
 * serialized data, with BaseConsts' descriptor as its dependency, and DescriptorAssigner stores
 * the result in fileDescriptor. The descriptor methods of both enums read it through
 * DataStoreConsts.getDescriptor. Lookups from number to constant go through each enum's
 * valueOf(int), which the separate value map classes call as well.
 */
package com.lanretro.oxygen.datastore.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Holds only static members and the two nested enums, and its private constructor blocks
 * instances.
 */
public final class DataStoreConsts {
  /**
   * Protobuf enum {@code com.lanretro.oxygen.datastore.constants.DSError}
   */
  public enum DSError
      implements ProtocolMessageEnum {
    /**
     * <code>ERR_PBAG_ALREADY_EXISTS = 32;</code>
     */
    ERR_PBAG_ALREADY_EXISTS(0, 32),
    /**
     * <code>ERR_PBAG_DOES_NOT_EXIST = 33;</code>
     */
    ERR_PBAG_DOES_NOT_EXIST(1, 33),
    /**
     * <code>ERR_NEWER_PBAG_ON_SERVER = 34;</code>
     */
    ERR_NEWER_PBAG_ON_SERVER(2, 34),
    ;

    /**
     * <code>ERR_PBAG_ALREADY_EXISTS = 32;</code>
     */
    public static final int ERR_PBAG_ALREADY_EXISTS_VALUE = 32;
    /**
     * <code>ERR_PBAG_DOES_NOT_EXIST = 33;</code>
     */
    public static final int ERR_PBAG_DOES_NOT_EXIST_VALUE = 33;
    /**
     * <code>ERR_NEWER_PBAG_ON_SERVER = 34;</code>
     */
    public static final int ERR_NEWER_PBAG_ON_SERVER_VALUE = 34;


    @Override
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to its constant by a switch, so only 32, 33 and 34 match; any other
     * number, such as 35 or 0, returns null rather than throwing, and callers must check for null.
     */
    public static DSError valueOf(int value) {
      switch (value) {
        case 32: return ERR_PBAG_ALREADY_EXISTS;
        case 33: return ERR_PBAG_DOES_NOT_EXIST;
        case 34: return ERR_NEWER_PBAG_ON_SERVER;
        default: return null;
      }
    }

    /**
     * Protobuf uses this shared map as an EnumLiteMap, and its findValueByNumber calls
     * valueOf(int), so it also returns null for unknown numbers.
     */
    public static Internal.EnumLiteMap<DSError>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * One instance is created when the enum class initializes and is shared by every caller of
     * internalGetValueMap.
     */
    private static Internal.EnumLiteMap<DSError>
        internalValueMap =
          new DSErrorValueMap();

    /**
     * Looks the constant up by its index, not its wire number. ERR_NEWER_PBAG_ON_SERVER has index
     * 2 and number 34, so this returns the third value of the DSError descriptor.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // DSError is read as the file's second enum type, so this index must match the order of the
      // enums in descriptorData.
      return com.lanretro.oxygen.datastore.messages.DataStoreConsts.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Keeps values() in declaration order, so VALUES[i] is the constant constructed with index i;
     * the declaration order and the index arguments must stay in step.
     */
    private static final DSError[] VALUES = values();

    public static DSError valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors of any other enum type, including DSMessage, so the array lookup
      // below never maps a foreign index onto a DSError constant.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    /**
     * The first argument is the position in the descriptor's value list and the second is the wire
     * number that getNumber returns, for example (1, 33) for ERR_PBAG_DOES_NOT_EXIST.
     */
    private DSError(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
  /**
   * Protobuf enum {@code com.lanretro.oxygen.datastore.constants.DSMessage}
   */
  public enum DSMessage
      implements ProtocolMessageEnum {
    /**
     * <code>MSG_CREATE_PBAG_REQUEST = 32;</code>
     */
    MSG_CREATE_PBAG_REQUEST(0, 32),
    /**
     * <code>MSG_UPDATE_PBAG_REQUEST = 33;</code>
     */
    MSG_UPDATE_PBAG_REQUEST(1, 33),
    /**
     * <code>MSG_DELETE_PBAG_REQUEST = 34;</code>
     */
    MSG_DELETE_PBAG_REQUEST(2, 34),
    /**
     * <code>MSG_READ_PBAG_REQUEST = 37;</code>
     */
    MSG_READ_PBAG_REQUEST(3, 37),
    /**
     * <code>MSG_GET_CHANGE_LIST_REQUEST = 39;</code>
     */
    MSG_GET_CHANGE_LIST_REQUEST(4, 39),
    /**
     * <code>MSG_READ_HIERARCHY_REQUEST = 40;</code>
     */
    MSG_READ_HIERARCHY_REQUEST(5, 40),
    /**
     * <code>MSG_READ_PBAG_MULTI_REQUEST = 41;</code>
     */
    MSG_READ_PBAG_MULTI_REQUEST(6, 41),
    /**
     * <code>MSG_PUT_PBAG_MULTI_REQUEST = 42;</code>
     */
    MSG_PUT_PBAG_MULTI_REQUEST(7, 42),
    /**
     * <code>MSG_GET_CHANGE_LIST_REQUESTv2 = 43;</code>
     */
    MSG_GET_CHANGE_LIST_REQUESTv2(8, 43),
    ;

    /**
     * <code>MSG_CREATE_PBAG_REQUEST = 32;</code>
     */
    public static final int MSG_CREATE_PBAG_REQUEST_VALUE = 32;
    /**
     * <code>MSG_UPDATE_PBAG_REQUEST = 33;</code>
     */
    public static final int MSG_UPDATE_PBAG_REQUEST_VALUE = 33;
    /**
     * <code>MSG_DELETE_PBAG_REQUEST = 34;</code>
     */
    public static final int MSG_DELETE_PBAG_REQUEST_VALUE = 34;
    /**
     * <code>MSG_READ_PBAG_REQUEST = 37;</code>
     */
    public static final int MSG_READ_PBAG_REQUEST_VALUE = 37;
    /**
     * <code>MSG_GET_CHANGE_LIST_REQUEST = 39;</code>
     */
    public static final int MSG_GET_CHANGE_LIST_REQUEST_VALUE = 39;
    /**
     * <code>MSG_READ_HIERARCHY_REQUEST = 40;</code>
     */
    public static final int MSG_READ_HIERARCHY_REQUEST_VALUE = 40;
    /**
     * <code>MSG_READ_PBAG_MULTI_REQUEST = 41;</code>
     */
    public static final int MSG_READ_PBAG_MULTI_REQUEST_VALUE = 41;
    /**
     * <code>MSG_PUT_PBAG_MULTI_REQUEST = 42;</code>
     */
    public static final int MSG_PUT_PBAG_MULTI_REQUEST_VALUE = 42;
    /**
     * <code>MSG_GET_CHANGE_LIST_REQUESTv2 = 43;</code>
     */
    public static final int MSG_GET_CHANGE_LIST_REQUESTv2_VALUE = 43;


    @Override
    public final int getNumber() { return value; }

    /**
     * The wire numbers have gaps, so 35, 36 and 38 match no constant and return null, as does any
     * number outside the listed cases.
     */
    public static DSMessage valueOf(int value) {
      switch (value) {
        case 32: return MSG_CREATE_PBAG_REQUEST;
        case 33: return MSG_UPDATE_PBAG_REQUEST;
        case 34: return MSG_DELETE_PBAG_REQUEST;
        case 37: return MSG_READ_PBAG_REQUEST;
        case 39: return MSG_GET_CHANGE_LIST_REQUEST;
        case 40: return MSG_READ_HIERARCHY_REQUEST;
        case 41: return MSG_READ_PBAG_MULTI_REQUEST;
        case 42: return MSG_PUT_PBAG_MULTI_REQUEST;
        case 43: return MSG_GET_CHANGE_LIST_REQUESTv2;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<DSMessage>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<DSMessage>
        internalValueMap =
          new DSMessageValueMap();

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses the index, so MSG_GET_CHANGE_LIST_REQUESTv2 with index 8 and number 43 returns the
      // ninth value of the DSMessage descriptor.
      return getDescriptor().getValues().get(index);
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // DSMessage is read as the file's first enum type, which must agree with the enum order in
      // descriptorData.
      return com.lanretro.oxygen.datastore.messages.DataStoreConsts.getDescriptor().getEnumTypes().get(0);
    }

    private static final DSMessage[] VALUES = values();

    public static DSMessage valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // The type check must run before VALUES is indexed, because DSError descriptors also carry
      // small indexes (0 to 2) that would otherwise resolve to the wrong DSMessage constants.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private DSMessage(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  private DataStoreConsts() {}
  /**
   * Leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Returns the descriptor that DescriptorAssigner stored while the static initializer below ran.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
        return fileDescriptor;
  }
  // Assigned by DescriptorAssigner while the file descriptor is built.
  static Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized descriptor data split across string literals and passed unchanged to the protobuf
    // builder. The enum names, numbers and enum order it carries must match the Java constants and
    // the getEnumTypes indexes above.
    String[] descriptorData = {
      "\n\025DataStoreConsts.proto\022\'com.lanretro.oxy" +
      "gen.datastore.constants\032\020BaseConsts.prot" +
      "o*\242\002\n\tDSMessage\022\033\n\027MSG_CREATE_PBAG_REQU" +
      "EST\020 \022\033\n\027MSG_UPDATE_PBAG_REQUEST\020!\022\033\n\027MS" +
      "G_DELETE_PBAG_REQUEST\020\"\022\031\n\025MSG_READ_PBAG" +
      "_REQUEST\020%\022\037\n\033MSG_GET_CHANGE_LIST_REQUES" +
      "T\020\'\022\036\n\032MSG_READ_HIERARCHY_REQUEST\020(\022\037\n\033M" +
      "SG_READ_PBAG_MULTI_REQUEST\020)\022\036\n\032MSG_PUT_" +
      "PBAG_MULTI_REQUEST\020*\022!\n\035MSG_GET_CHANGE_L" +
      "IST_REQUESTv2\020+*a\n\007DSError\022\033\n\027ERR_PBAG_A",
      "LREADY_EXISTS\020 \022\033\n\027ERR_PBAG_DOES_NOT_EXI" +
      "ST\020!\022\034\n\030ERR_NEWER_PBAG_ON_SERVER\020\"B*\n&co" +
      "m.symantec.oxygen.datastore.messagesH\001"
    };
    // The builder hands the finished descriptor to this assigner's assignDescriptors, which is the
    // only place shown that sets fileDescriptor.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new DescriptorAssigner();
    // Lists BaseConsts' descriptor as the single dependency, and calling its getDescriptor here
    // initializes that class before this file's descriptor is built.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.lanretro.oxygen.messages.BaseConsts.getDescriptor(),
        }, assigner);
  }

}
