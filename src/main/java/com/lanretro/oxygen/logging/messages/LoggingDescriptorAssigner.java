/*
 * Fills Logging's static descriptor and field-accessor-table slots once the protobuf runtime has
 * built the file descriptor for the logging schema. Each message type is fetched by its position
 * in the file's top-level message list, and each accessor table receives that message's field
 * names in declaration order. Message classes such as Logging$LogResult read these statics in
 * getDescriptor and internalGetFieldAccessorTable, so they work only after this assigner has run.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class LoggingDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    @Override
    public final ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor fileDescriptor) {
        // Stored on Logging first; the indexes used below follow the order in which top-level
        // messages are declared in this file descriptor.
        Logging.fileDescriptor = fileDescriptor;
        Logging.logArrayDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(0);
        // Each name must correspond, in order, to a field of the message; the accessor table binds
        // them to the generated getter and setter methods when ensureFieldAccessorsInitialized is
        // called.
        Logging.logArrayFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logArrayDescriptor, new String[] { "Messages" });
        Logging.logMessageConstDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(1);
        Logging.logMessageConstFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logMessageConstDescriptor, new String[] { "ALLMESSAGE" });
        Logging.logMessageDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(2);
        // Fourteen names for the log message fields; adding, removing or reordering a field in the
        // schema requires the same change here.
        Logging.logMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logMessageDescriptor, new String[] { "UniqueId", "EntityId", "GroupId", "SenderId", "Application", "Type", "Priority", "Count", "Acknowledged", "DetailsAvailable", "LogFields", "DetailFields", "Timestamp", "AdjustedTimestamp" });
        Logging.logDetailDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(3);
        Logging.logDetailFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logDetailDescriptor, new String[] { "DetailFields" });
        Logging.fieldDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(4);
        Logging.fieldFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.fieldDescriptor, new String[] { "Key", "ValueType", "IntValue", "LongValue", "FloatValue", "DoubleValue", "BooleanValue", "StringValue" });
        Logging.logResultDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(5);
        Logging.logResultFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logResultDescriptor, new String[] { "FailedIndex" });
        Logging.logPriorityDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(6);
        // An empty name array because this message type has no fields to bind.
        Logging.logPriorityFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.logPriorityDescriptor, new String[0]);
        Logging.entityListDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(7);
        Logging.entityListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.entityListDescriptor, new String[] { "Entity" });
        Logging.entityInfoDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(8);
        Logging.entityInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.entityInfoDescriptor, new String[] { "Entity" });
        Logging.entityMetaDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(9);
        Logging.entityMetaFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.entityMetaDescriptor, new String[] { "Entity", "LastSeenDate" });
        Logging.entityMetaListDescriptor = (Descriptors.Descriptor) Logging.getDescriptor().getMessageTypes().get(10);
        Logging.entityMetaListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Logging.entityMetaListDescriptor, new String[] { "MetaList" });
        // Returning null tells the runtime that no extensions need registering for this file.
        return null;
    }
}
