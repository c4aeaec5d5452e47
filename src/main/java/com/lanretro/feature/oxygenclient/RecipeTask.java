/*
 * Holds the protobuf descriptors for the RecipeTask.proto message types and builds them once, when
 * the class is initialized. The static initializer passes the escaped descriptor strings to the
 * protobuf library, which builds the file descriptor and hands it to the assigner. The per-type
 * descriptor and accessor-table fields below are read by message classes in this package, such as
 * RecipeTask$Constants. Because they reach these fields through static access, their first use
 * triggers this class's initialization before any descriptor is read.
 */
package com.lanretro.feature.oxygenclient;

/**
 * Protocol Buffer Java API for RecipeTask.proto.
 */
public final class RecipeTask {
  /**
   * Private so the class is never instantiated; every member is static.
   */
  private RecipeTask() {}

  /**
   * Adds nothing to the registry, so calling it alongside other registration calls has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }

  /**
   * Package-private so message classes in this package read them directly; each message type has
   * one descriptor field and one accessor-table field.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor;
  /**
   * Table of reflective field accessors behind GeneratedMessage's generic field access; a message
   * class binds it to its own message and builder classes through ensureFieldAccessorsInitialized
   * before use.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_Task_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_fieldAccessorTable;
  /**
   * RecipeTask$Constants reads this pair, and the RecipeState enum's descriptor is the first enum
   * type nested inside this descriptor.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_Constants_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Each escape encodes one byte of the serialized file descriptor, which contains length
    // prefixes, so editing any character by hand corrupts the data; the library joins the array
    // elements in order, so where the literal is split carries no meaning.
    java.lang.String[] descriptorData = {
      "\n\020RecipeTask.proto\022)com.lanretro.mobiles" +
      "ecurity.management.o2\"\275\005\n\nProtoUnion\022L\n\004t" +
      "ype\030\001 \002(\0162>.com.lanretro.mobilesecurity.m" +
      "anagement.o2.ProtoUnion.DataType\022\023\n\013doub" +
      "le_data\030\002 \001(\001\022\022\n\nfloat_data\030\003 \001(\002\022\022\n\nint" +
      "32_data\030\004 \001(\005\022\022\n\nint64_data\030\005 \001(\003\022\023\n\013ui" +
      "nt32_data\030\006 \001(\r\022\023\n\013uint64_data\030\007 \001(\004\022\023\n\013" +
      "sint32_data\030\010 \001(\021\022\023\n\013sint64_data\030\t \001(\022\022\024" +
      "\n\014fixed32_data\030\n \001(\007\022\024\n\014fixed64_data\030\013 \001" +
      "(\006\022\025\n\rsfixed32_data\030\014 \001(\017\022\025\n\rsfixed64_d",
      "ata\030\r \001(\020\022\021\n\tbool_data\030\016 \001(\010\022\023\n\013string_" +
      "data\030\017 \001(\t\022\022\n\nbytes_data\030\020 \001(\014\022J\n\013ProtoU" +
      "nions\030\021 \003(\01325.com.lanretro.mobilesecurit" +
      "y.management.o2.ProtoUnion\"\331\001\n\010DataType\022" +
      "\010\n\004NULL\020\001\022\n\n\006DOUBLE\020\002\022\t\n\005FLOAT\020\003\022\t\n\005INT3" +
      "2\020\004\022\t\n\005INT64\020\005\022\n\n\006UINT32\020\006\022\n\n\006UINT64\020\007\022\n" +
      "\n\006SINT32\020\010\022\n\n\006SINT64\020\t\022\013\n\007FIXED32\020\n\022\013\n\007F" +
      "IXED64\020\013\022\014\n\010SFIXED32\020\014\022\014\n\010SFIXED64\020\r\022\010\n" +
      "\004BOOL\020\016\022\n\n\006STRING\020\017\022\t\n\005BYTES\020\020\022\017\n\013PROTO" +
      "UNIONS\020\021\"j\n\024NamedProtoUnionTuple\022\014\n\004name",
      "\030\001 \002(\t\022D\n\005value\030\002 \002(\01325.com.lanretro.mob" +
      "ilesecurity.management.o2.ProtoUnion\"t\n\022N" +
      "amedProtoUnionMap\022^\n\025NamedProtoUnionTupl" +
      "es\030\001 \003(\0132?.com.lanretro.mobilesecurity.ma" +
      "nagement.o2.NamedProtoUnionTuple\"\243\001\n\004Tas" +
      "k\022\017\n\007type_id\030\001 \002(\t\022\023\n\013instance_id\030\002 \002(\t\022" +
      "\014\n\004name\030\003 \001(\t\022\023\n\013description\030\004 \001(\t\022R\n\ttas" +
      "k_data\030\005 \003(\0132?.com.lanretro.mobilesecurit" +
      "y.management.o2.NamedProtoUnionTuple\"\347\001\n\006" +
      "Recipe\022\017\n\007type_id\030\001 \002(\t\022\023\n\013instance_id",
      "\030\002 \002(\t\022\014\n\004name\030\003 \001(\t\022\023\n\013description\030\004 \001(\t" +
      "\022T\n\013recipe_data\030\005 \003(\0132?.com.lanretro.mob" +
      "ilesecurity.management.o2.NamedProtoUnion" +
      "Tuple\022>\n\005tasks\030\006 \003(\0132/.com.lanretro.mobi" +
      "lesecurity.management.o2.Task\"\304\001\n\tConstan" +
      "ts\022;\n\rRecipeClassId\030\001 \001(\t:$477a29bd-e194-" +
      "4b5f-96bc-3bec3b8e66a4\"z\n\013RecipeState\022\n\n\006" +
      "Unread\020\000\022\024\n\020ReceivedByClient\020d\022\021\n\014Initia" +
      "lizing\020\310\001\022\014\n\007Running\020\322\001\022\013\n\006Paused\020\334\001\022\014\n\007W" +
      "aiting\020\346\001\022\r\n\010Complete\020\350\007\"\245\003\n\016RecipeSubSt",
      "ate\022\022\n\007Success\030\001 \001(\r:\0010\022\"\n\016GenericFailu" +
      "re\030\002 \001(\r:\n2147483648\022%\n\021InvalidRecipeData" +
      "\030\003 \001(\r:\n2147483649\022#\n\017InvalidTaskData\030\004 \001" +
      "(\r:\n2147483650\022&\n\022DeviceLacksSupport\030\005 \001(" +
      "\r:\n2147483651\022%\n\021UnsupportedRecipe\030\006 \001(\r" +
      ":\n2147483652\022\033\n\007Refused\030\007 \001(\r:\n2147483653" +
      "\022\032\n\006Unable\030\010 \001(\r:\n2147483654\022\035\n\tCancelled" +
      "\030\t \001(\r:\n2147483655\022!\n\rUnknownFormat\030\n \001(" +
      "\r:\n2147483658\022(\n\024DeserializationError\030\013 " +
      "\001(\r:\n2147483659\022\033\n\007Expired\030\014 \001(\r:\n2147483",
      "664\"\254\002\n\014TaskSubState\022\022\n\007Success\030\001 \001(\r:\0010" +
      "\022\"\n\016GenericFailure\030\002 \001(\r:\n2147483648\022\036\n\n" +
      "Unexpected\030\003 \001(\r:\n2147483649\022\037\n\013InvalidD" +
      "ata\030\004 \001(\r:\n2147483650\022&\n\022DeviceLacksSuppo" +
      "rt\030\005 \001(\r:\n2147483651\022#\n\017UnsupportedTask\030\006" +
      " \001(\r:\n2147483652\022\033\n\007Refused\030\007 \001(\r:\n21474" +
      "83653\022\032\n\006Unable\030\010 \001(\r:\n2147483654\022\035\n\tCanc" +
      "elled\030\t \001(\r:\n2147483655B-\n)com.lanretro." +
      "mobilesecurity.management.o2H\001"
    };
    // Fills in the descriptor fields of this class once the file descriptor is built.
    RecipeTaskDescriptorAssigner assigner = new RecipeTaskDescriptorAssigner();
    // The empty array means the descriptor is built with no dependency on another file. If the
    // data fails to parse or validate, the library throws, class initialization fails with
    // ExceptionInInitializerError, and later uses of RecipeTask throw NoClassDefFoundError.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
