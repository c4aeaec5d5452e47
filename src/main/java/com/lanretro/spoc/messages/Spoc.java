package com.lanretro.spoc.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class Spoc {
    // Internal usage
    static Descriptors.Descriptor spocRegistrationArrayDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable
            spocRegistrationArrayFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocRegistrationDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocRegistrationFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor notificationServiceDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable
            notificationServiceFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocBumpArrayDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocBumpArrayFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocBumpDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocBumpFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor serviceDataDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable serviceDataFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocPollArrayDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocPollArrayFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocPollDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocPollFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocStateArrayDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocStateArrayFieldAccessorTable;
    // Internal usage
    static Descriptors.Descriptor spocStateDescriptor;
    // Internal usage
    static GeneratedMessage.FieldAccessorTable spocStateFieldAccessorTable;
    // Set by the descriptor assigner once the file descriptor is built
    static Descriptors.FileDescriptor fileDescriptor;

    private Spoc() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
    }

    public static void registerAllExtensions(
             ExtensionRegistry registry) {
    }

    // Static initializer
    static {
        String[] descriptorData = {"\n\nSpoc.proto\u0012\u0004spoc\"E\n\u0015SpocRegistrationArray\u0012,\n\fregistration\u0018\u0001 \u0003(\u000b2\u0016.spoc.SpocRegistration\"\u00a5\u0001\n\u0010SpocRegistration\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007channel\u0018\u0002 \u0002(\u0005\u0012\u0010\n\brevision\u0018\u0003 \u0002(\u0005\u0012\u000f\n\u0007payload\u0018\u0004 \u0001(\f\u00126\n\u0013NotificationService\u0018\u0005 \u0003(\u000b2\u0019.spoc.NotificationService\u0012\u0015\n\rApplicationID\u0018\u0006 \u0001(\t\"\u00a2\u0001\n\u0013NotificationService\u00122\n\u000bServiceType\u0018\u0001 \u0002(\u000e2\u001d.spoc.NotificationServiceType\u0012\u0016\n\u000eRegistrationID\u0018\u0002 \u0002(\t\u0012\u000e\n\u0006CertID\u0018\u0003 \u0001(\t\u0012/\n\bPriority\u0018\u0004 \u0001(\u000e2\u0015.spoc.MessagePriority:\u0006NORMAL\"-\n\rSpocBumpArray\u0012\u001c\n\u0004bump\u0018\u0001 \u0003(\u000b2\u000e.spoc.SpocBump\"{\n\bSpocBump\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007channel\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\u0012\u0015\n\rApplicationID\u0018\u0004 \u0001(\t\u0012&\n\u000bserviceData\u0018\u0005 \u0001(\u000b2\u0011.spoc.ServiceData\"\u001e\n\u000bServiceData\u0012\u000f\n\u0007apsJson\u0018\u0001 \u0001(\t\"-\n\rSpocPollArray\u0012\u001c\n\u0004poll\u0018\u0001 \u0003(\u000b2\u000e.spoc.SpocPoll\"=\n\bSpocPoll\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007channel\u0018\u0002 \u0002(\u0005\u0012\u0010\n\brevision\u0018\u0003 \u0001(\u0005\"0\n\u000eSpocStateArray\u0012\u001e\n\u0005state\u0018\u0001 \u0003(\u000b2\u000f.spoc.SpocState\"`\n\tSpocState\u0012\u000e\n\u0006entity\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007channel\u0018\u0002 \u0002(\u0005\u0012\u0011\n\ttimestamp\u0018\u0003 \u0001(\u0003\u0012\u000e\n\u0006online\u0018\u0004 \u0001(\u0005\u0012\u000f\n\u0007timeout\u0018\u0005 \u0001(\u0003*\u00fc\u0003\n\u000bSPOCChannel\u0012\f\n\bSC_NOREV\u0010\u0000\u0012\f\n\bSC_STATE\u0010\u0001\u0012\u0017\n\u0013SC_DATASTORE_UPDATE\u0010\u0002\u0012\u001a\n\u0016SC_REGISTRATION_UPDATE\u0010\u0003\u0012\u0013\n\u000fSC_DATA_REQUEST\u0010\u0004\u0012 \n\u001cSC_REMOTE_MANAGEMENT_REQUEST\u0010\u0005\u0012\u0019\n\u0015SC_ENTITLEMENT_UPDATE\u0010\u0006\u0012\u0017\n\u0013SC_EVENT_LOG_UPDATE\u0010\u0007\u0012\u0018\n\u0014SC_INCENTIVES_UPDATE\u0010\b\u0012\u001a\n\u0016SC_REGISTRATION_DELETE\u0010\t\u0012\u0019\n\u0015SC_EVENT_LOG_LOCATION\u0010\n\u0012\u0019\n\u0015SC_EVENT_LOG_NMS_MSWS\u0010\u000b\u0012!\n\u001dSC_PRODUCT_ENTITLEMENT_UPDATE\u0010\f\u0012\u001a\n\u0016SC_SUBSCRIPTION_UPDATE\u0010\r\u0012\u0019\n\u0015SC_NORTON_HOME_UPDATE\u0010\u0014\u0012\u000f\n\u000bSC_SE_PROXY\u0010\u001e\u0012\u0012\n\u000eSC_NMS_COMMAND\u0010\u001f\u0012\u0011\n\rSC_PDM_POLICY\u0010(\u0012\u0012\n\u000eSC_PDM_COMMAND\u0010)\u0012\u0012\n\u000eSC_DCS_COMMAND\u00102\u0012\u000b\n\u0006SC_MAX\u0010\u00f4\u0003*J\n\u0017NotificationServiceType\u0012\n\n\u0006NS_GCM\u0010\u0001\u0012\u000b\n\u0007NS_APNS\u0010\u0002\u0012\n\n\u0006NS_WNS\u0010\u0003\u0012\n\n\u0006NS_FCM\u0010\u0005*'\n\u000fMessagePriority\u0012\b\n\u0004HIGH\u0010\u0001\u0012\n\n\u0006NORMAL\u0010\u0002B\u001e\n\u001acom.symantec.spoc.messagesH\u0001"};
        SpocDescriptorAssigner assigner = new SpocDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
    }
}
