package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class Logging {
   static Descriptors.Descriptor logArrayDescriptor;
   static GeneratedMessage.FieldAccessorTable logArrayFieldAccessorTable;
   static Descriptors.Descriptor logMessageConstDescriptor;
   static GeneratedMessage.FieldAccessorTable logMessageConstFieldAccessorTable;
   static Descriptors.Descriptor logMessageDescriptor;
   static GeneratedMessage.FieldAccessorTable logMessageFieldAccessorTable;
   static Descriptors.Descriptor logDetailDescriptor;
   static GeneratedMessage.FieldAccessorTable logDetailFieldAccessorTable;
   static Descriptors.Descriptor fieldDescriptor;
   static GeneratedMessage.FieldAccessorTable fieldFieldAccessorTable;
   static Descriptors.Descriptor logResultDescriptor;
   static GeneratedMessage.FieldAccessorTable logResultFieldAccessorTable;
   static Descriptors.Descriptor logPriorityDescriptor;
   static GeneratedMessage.FieldAccessorTable logPriorityFieldAccessorTable;
   static Descriptors.Descriptor entityListDescriptor;
   static GeneratedMessage.FieldAccessorTable entityListFieldAccessorTable;
   static Descriptors.Descriptor entityInfoDescriptor;
   static GeneratedMessage.FieldAccessorTable entityInfoFieldAccessorTable;
   static Descriptors.Descriptor entityMetaDescriptor;
   static GeneratedMessage.FieldAccessorTable entityMetaFieldAccessorTable;
   static Descriptors.Descriptor entityMetaListDescriptor;
   static GeneratedMessage.FieldAccessorTable entityMetaListFieldAccessorTable;
   static Descriptors.FileDescriptor fileDescriptor;

   private Logging() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   // Builds the file descriptor from the serialized proto definition; the assigner fills in the static fields above.
   static {
      String[] descriptorData = new String[]{"\n\rLogging.proto\u0012\u001dcom.symantec.logging.messages\"G\n\bLogArray\u0012;\n\bmessages\u0018\u0001 \u0003(\u000b2).com.symantec.logging.messages.LogMessage\"4\n\u000fLogMessageConst\u0012!\n\u000bALL_MESSAGE\u0018\u0001 \u0001(\t:\fall_messages\"\u0083\u0003\n\nLogMessage\u0012\u0011\n\tunique_id\u0018\u0001 \u0001(\t\u0012\u0011\n\tentity_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bgroup_id\u0018\u0003 \u0001(\t\u0012\u0011\n\tsender_id\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bapplication\u0018\u0005 \u0002(\u0005\u0012\f\n\u0004type\u0018\u0006 \u0002(\t\u0012\u0013\n\bpriority\u0018\u0007 \u0001(\u0005:\u00010\u0012\r\n\u0005count\u0018\b \u0001(\u0005\u0012\u001b\n\facknowledged\u0018\t \u0001(\b:\u0005false\u0012 \n\u0011details_available\u0018\n \u0001(\b:\u0005false\u00128\n",
            "\nlog_fields\u0018\u000b \u0003(\u000b2$.com.symantec.logging.messages.Field\u0012;\n\rdetail_fields\u0018\f \u0003(\u000b2$.com.symantec.logging.messages.Field\u0012\u0011\n\ttimestamp\u0018\r \u0002(\u0003\u0012\u001a\n\u0012adjusted_timestamp\u0018\u000e \u0001(\u0003\"H\n\tLogDetail\u0012;\n\rdetail_fields\u0018\u0001 \u0003(\u000b2$.com.symantec.logging.messages.Field\"\u00cb\u0002\n\u0005Field\u0012\u000b\n\u0003key\u0018\u0001 \u0002(\t\u0012=\n\tvalueType\u0018\u0002 \u0002(\u000e2*.com.symantec.logging.messages.Field.Types\u0012\u0010\n\bintValue\u0018\u0003 \u0003(\u0005\u0012\u0011\n\tlongValue\u0018\u0004 \u0003(\u0003\u0012\u0012\n\nfloatValue\u0018\u0005 \u0003(\u0002\u0012\u0013\n\u000bdoubleValue\u0018\u0006 \u0003(",
            "\u0001\u0012\u0014\n\fbooleanValue\u0018\u0007 \u0003(\b\u0012\u0013\n\u000bstringValue\u0018\b \u0003(\t\"}\n\u0005Types\u0012\u000b\n\u0007TID_NIL\u0010\0\u0012\u000b\n\u0007TID_INT\u0010\u0001\u0012\f\n\bTID_LONG\u0010\u0002\u0012\r\n\tTID_FLOAT\u0010\u0003\u0012\u000e\n\nTID_DOUBLE\u0010\u0004\u0012\f\n\bTID_DATE\u0010\u0005\u0012\u000f\n\u000bTID_BOOLEAN\u0010\u0006\u0012\u000e\n\nTID_STRING\u0010\u0007\"!\n\tLogResult\u0012\u0014\n\ffailed_index\u0018\u0001 \u0003(\u0005\"c\n\u000bLogPriority\"T\n\u0005Level\u0012\u000b\n\u0007LOG_LOW\u0010\n\u0012\u000e\n\nLOG_MEDIUM\u0010\u001e\u0012\u0010\n\fLOG_ELEVATED\u00102\u0012\f\n\bLOG_HIGH\u0010F\u0012\u000e\n\nLOG_SEVERE\u0010Z\"\u001c\n\nEntityList\u0012\u000e\n\u0006entity\u0018\u0001 \u0003(\u0003\"\u001c\n\nEntityInfo\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\u0003\"4\n\nEntityMeta\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\u0003\u0012\u0016\n",
            "\u000elast_seen_date\u0018\u0002 \u0001(\u0003\"N\n\u000eEntityMetaList\u0012<\n\tmeta_list\u0018\u0001 \u0003(\u000b2).com.symantec.logging.messages.EntityMetaB!\n\u001dcom.symantec.logging.messagesH\u0001"};
      LoggingDescriptorAssigner assigner = new LoggingDescriptorAssigner();
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
   }
}
