package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ApInsightProto {

    static Descriptors.Descriptor apInfoDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            apInfoFieldAccessorTable;

    static Descriptors.Descriptor queryDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            queryFieldAccessorTable;

    static Descriptors.Descriptor revocationEntryDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            revocationEntryFieldAccessorTable;

    static Descriptors.Descriptor revocationListEntryDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            revocationListEntryFieldAccessorTable;

    static Descriptors.Descriptor apThreatInfoDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            apThreatInfoFieldAccessorTable;

    static Descriptors.Descriptor apReputationDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            apReputationFieldAccessorTable;

    static Descriptors.Descriptor responseDescriptor;

    static
    GeneratedMessage.FieldAccessorTable
            responseFieldAccessorTable;

    static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {"\n\u000fApInsight.proto\u0012\u0005mobap\"Z\n\u0006ApInfo\u0012\r\n\u0005b" + "ssid\u0018\u0001 \u0001(\t\u0012\f\n\u0004ssid\u0018\u0002 \u0001(\t\u0012" + "\u0010\n\blatitude\u0018\u0003 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018" + "\u0004 \u0001(\u0001\u0012\u000e\n\u0006cookie\u0018\u0005 \u0001(\r\"\u00ed" + "\u0001\n\u0005Query\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\r\u0012\u0013" + "\n\u000bclient_guid\u0018\u0002 \u0001(\f\u0012\u001e\n\u0016client_product" + "_package\u0018\u0003 \u0001(\t\u0012\u001e\n\u0016client_product_version\u0018" + "\u0004 \u0001(\r\u0012 \n\u0018client_component_version\u0018\u0005 \u0001(" + "\t\u0012#\n\fap_info_list\u0018\u0006 \u0003(\u000b2\r.mobap.ApInfo\u0012\"\n" + "\u001arevocation_sequence_number\u0018\u0007 \u0001(\r\u0012\u0013\n\u000bpa" + "rtner_key\u0018\b \u0001(\t\" \n\u000fRevocationEntry\u0012\r\n\u0005bssid\u0018" + "\u0001 \u0001(\t\"`\n\u0013RevocationListEntry\u0012\u0017\n\u000fsequence" + "_number\u0018\u0001 \u0001(\r\u00120\n\u0010revocation_entry\u0018\u0002 \u0001(" + "\u000b2\u0016.mobap.RevocationEntry\"x\n\fApThreatInfo\u0012\u0013\n\u000bth" + "reat_name\u0018\u0001 \u0001(\t\u0012\u0014\n\frecent_hours\u0018\u0002 \u0001(" + "\r\u0012\u001e\n\u0016detection_device_count\u0018\u0003 \u0001(\r\u0012\u001d\n\u0015" + "latest_detection_time\u0018\u0004 \u0001(\u0006\"z\n\fApReputation\u0012\u000e" + "\n\u0006cookie\u0018\u0001 \u0001(\r\u0012\u000b\n\u0003ttl\u0018\u0002 \u0001(\r\u0012" + "\u0012\n\nprecedence\u0018\u0003 \u0001(\r\u0012\u000e\n\u0006rating\u0018\u0004 \u0001(" + "\u0011\u0012)\n\fthreat_infos\u0018\u0005 \u0003(\u000b2\u0013.mobap.ApThreatInf" + "o\"\u00a9\u0001\n\bResponse\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\r\u0012&\n" + "\u000bresult_code\u0018\u0002 \u0001(\u000e2\u0011.mobap.ResultCode\u0012/\n\u0012" + "ap_reputation_list\u0018\u0003 \u0003(\u000b2\u0013.mobap.ApReputation\u00123\n" + "\u000frevocation_list\u0018\u0004 \u0003(\u000b2\u001a.mobap.RevocationListE" + "ntry*\u0085\u0001\n\nResultCode\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\u000b\n" + "\u0007SUCCESS\u0010\u0001\u0012\u001a\n\u0016AUTHENTICATION_FAILURE\u0010\u0002\u0012\u0013\n" + "\u000fINVALID_REQUEST\u0010\u0003\u0012\u0010\n\fSERVER_ERROR\u0010\u0004\u0012\u001a\n" + "\u0016PRODUCT_NOT_REGISTERED\u0010\u0005BD\n-com.lanretro.starmobile.ac" + "cesspoint.generatedB\u0011ApInsightProtobufH\u0001"};

        DescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
}
