/*
 * Links the DataStoreV2 file descriptor to the static fields of DataStoreV2 that protobuf
 * reflection needs. After protobuf builds the descriptor, it hands it to assignDescriptors. That
 * method stores it, takes each of the 17 top-level message types by its position, and pairs each
 * one with a FieldAccessorTable built from that message's field names. The positions and the name
 * lists follow the order in which messages and fields are declared. Adding, removing or reordering
 * a message or field therefore means changing both sides together.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Passed as the callback used while building the descriptor; all of its effects are writes to
 * static fields of DataStoreV2.
 */
final class DataStoreV2DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Stored before the lookups below, which reach the message types through
        // DataStoreV2.getDescriptor().
        DataStoreV2.descriptor = root;
        // getMessageTypes() lists only top-level messages, in declaration order, so index 0 must
        // stay SetValue. Nested enums such as SetValueDataTypeID belong to this descriptor and
        // take no slot in the list.
        DataStoreV2.internal_static_DataStoreV2_SetValue_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(0);
        // Each entry is a field's camel-case name, in field order. The table finds generated
        // accessors by these names: Name maps to getName and hasName, and a repeated field maps to
        // its List and Count accessors. A wrong or missing name breaks reflective access to that
        // message.
        DataStoreV2.internal_static_DataStoreV2_SetValue_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_SetValue_descriptor, new String[]{"Name", "Type", "DataBool", "DataString", "DataUint32", "DataUint64", "DataTimestamp", "DataBinary", "DataStream", "DataSet", "Overwrite"});
        DataStoreV2.internal_static_DataStoreV2_Value_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(1);
        // Value gets its own six names, separate from SetValue's eleven, even where names such as
        // DataString appear in both; each table describes only its own descriptor.
        DataStoreV2.internal_static_DataStoreV2_Value_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_Value_descriptor, new String[]{"Type", "DataString", "DataUint32", "DataUint64", "DataBinary", "ModifiedTime"});
        DataStoreV2.internal_static_DataStoreV2_RequestedNode_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(2);
        // What ties a descriptor to its table is the index passed to get(), not the order of these
        // statements; the index must match the message's declared position.
        DataStoreV2.internal_static_DataStoreV2_RequestedNode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_RequestedNode_descriptor, new String[]{"Path", "Deleted", "Values", "NodeModified", "ChildNodes"});
        DataStoreV2.internal_static_DataStoreV2_RequestedNodeList_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(3);
        DataStoreV2.internal_static_DataStoreV2_RequestedNodeList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_RequestedNodeList_descriptor, new String[]{"NodeName", "NodeUrl"});
        DataStoreV2.internal_static_DataStoreV2_PathList_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(4);
        DataStoreV2.internal_static_DataStoreV2_PathList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_PathList_descriptor, new String[]{"EntityId", "Nodes"});
        DataStoreV2.internal_static_DataStoreV2_PathListCollection_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(5);
        DataStoreV2.internal_static_DataStoreV2_PathListCollection_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_PathListCollection_descriptor, new String[]{"NodeLists"});
        DataStoreV2.internal_static_DataStoreV2_VersionRange_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(6);
        DataStoreV2.internal_static_DataStoreV2_VersionRange_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_VersionRange_descriptor, new String[]{"FromRevision", "ToRevision"});
        DataStoreV2.internal_static_DataStoreV2_DataStoreError_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(7);
        DataStoreV2.internal_static_DataStoreV2_DataStoreError_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_DataStoreError_descriptor, new String[]{"EntityError"});
        DataStoreV2.internal_static_DataStoreV2_DataStoreResult_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(8);
        DataStoreV2.internal_static_DataStoreV2_DataStoreResult_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_DataStoreResult_descriptor, new String[]{"EntityId", "StatusCode"});
        DataStoreV2.internal_static_DataStoreV2_ChallengeContent_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(9);
        DataStoreV2.internal_static_DataStoreV2_ChallengeContent_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_ChallengeContent_descriptor, new String[]{"EntityId", "AppId", "SessionId", "Salt", "ClientData", "DecryptedChallenge"});
        DataStoreV2.internal_static_DataStoreV2_ChallengeList_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(10);
        DataStoreV2.internal_static_DataStoreV2_ChallengeList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_ChallengeList_descriptor, new String[]{"Challenges"});
        DataStoreV2.internal_static_DataStoreV2_SyncRequest_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(11);
        DataStoreV2.internal_static_DataStoreV2_SyncRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_SyncRequest_descriptor, new String[]{"Origin", "ToRevision"});
        DataStoreV2.internal_static_DataStoreV2_SyncResponse_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(12);
        // SyncResponse lists four fields, from ChangedNodes to RequestId; as with every table
        // here, the names follow the message's field order.
        DataStoreV2.internal_static_DataStoreV2_SyncResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_SyncResponse_descriptor, new String[]{"ChangedNodes", "EntityId", "SourceUserAgent", "RequestId"});
        DataStoreV2.internal_static_DataStoreV2_Node_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(13);
        DataStoreV2.internal_static_DataStoreV2_Node_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_Node_descriptor, new String[]{"Path", "Values", "DsOperation"});
        DataStoreV2.internal_static_DataStoreV2_NodeError_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(14);
        DataStoreV2.internal_static_DataStoreV2_NodeError_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_NodeError_descriptor, new String[]{"Path", "Reason"});
        DataStoreV2.internal_static_DataStoreV2_NodeList_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(15);
        DataStoreV2.internal_static_DataStoreV2_NodeList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_NodeList_descriptor, new String[]{"EntityId", "Nodes"});
        // Index 16, NodeListCollection, is the last message; a new message would need its own
        // descriptor and table pair at the next index.
        DataStoreV2.internal_static_DataStoreV2_NodeListCollection_descriptor = (Descriptors.Descriptor)DataStoreV2.getDescriptor().getMessageTypes().get(16);
        DataStoreV2.internal_static_DataStoreV2_NodeListCollection_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DataStoreV2.internal_static_DataStoreV2_NodeListCollection_descriptor, new String[]{"NodeLists"});
        // Returning null tells protobuf there is no extension registry to re-parse the
        // descriptor's options with.
        return null;
    }
}
