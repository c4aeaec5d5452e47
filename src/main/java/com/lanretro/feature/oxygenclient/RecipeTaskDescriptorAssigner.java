/*
 * Protobuf runs this callback while building the RecipeTask file descriptor. It stores that
 * descriptor in RecipeTask's static state, then looks up each of the eight top-level message types
 * by position and builds a reflective field accessor table for each. All results go into static
 * fields of RecipeTask, so those fields stay unset until protobuf calls assignDescriptors.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class RecipeTaskDescriptorAssigner
  implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
  @Override
  public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor paramFileDescriptor)
  {
    // This is set before any lookup below, because every lookup goes through
    // RecipeTask.getDescriptor().
    RecipeTask.descriptor = paramFileDescriptor;
    // getMessageTypes() lists top-level messages in declaration order, so index 0 is the
    // ProtoUnion type only while it stays first in the schema. Indexes 1 to 7 below depend on the
    // same order.
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable pairs names with the descriptor's fields by position. This array must
    // therefore list all 17 ProtoUnion fields in field order, as camel-case names from which the
    // accessor method names are derived. A missing or misordered name breaks reflective access to
    // that field.
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor, new String[] { "Type", "DoubleData", "FloatData", "Int32Data", "Int64Data", "Uint32Data", "Uint64Data", "Sint32Data", "Sint64Data", "Fixed32Data", "Fixed64Data", "Sfixed32Data", "Sfixed64Data", "BoolData", "StringData", "BytesData", "ProtoUnions" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(1);
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor, new String[] { "Name", "Value" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(2);
    // There is one name here, so the NamedProtoUnionMap type is expected to declare exactly one
    // field.
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor, new String[] { "NamedProtoUnionTuples" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(3);
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor, new String[] { "TypeId", "InstanceId", "Name", "Description", "TaskData" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(4);
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor, new String[] { "TypeId", "InstanceId", "Name", "Description", "RecipeData", "Tasks" });
    // Constants, at index 5, has a single accessible field, RecipeClassId.
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(5);
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor, new String[] { "RecipeClassId" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(6);
    // There are twelve names, one per RecipeSubState field in field order. Adding a field to that
    // message means adding its name here at the same position.
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor, new String[] { "Success", "GenericFailure", "InvalidRecipeData", "InvalidTaskData", "DeviceLacksSupport", "UnsupportedRecipe", "Refused", "Unable", "Cancelled", "UnknownFormat", "DeserializationError", "Expired" });
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor = (Descriptors.Descriptor)RecipeTask.getDescriptor().getMessageTypes().get(7);
    RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor, new String[] { "Success", "GenericFailure", "Unexpected", "InvalidData", "DeviceLacksSupport", "UnsupportedTask", "Refused", "Unable", "Cancelled" });
    // Returning null tells protobuf there is no extension registry to apply for this file.
    return null;
  }
}
