/*
 * Receives the built file descriptor and stores it in ApInsightProto. It then takes the seven
 * message types by position 0 through 6 and stores each descriptor together with a reflection
 * accessor table naming that message's fields. Each index must match the order of messages in the
 * descriptor, and each name array must match that message's field order.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // The lookups below read message types through ApInsightProto.getDescriptor() rather than
        // through root.
        ApInsightProto.fileDescriptor = root;

        ApInsightProto.apInfoDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(0);
        // Each name is the camel-case form the table uses to find the generated getter, setter and
        // has methods, so a misspelled name makes that field's lookup fail.
        ApInsightProto.apInfoFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.apInfoDescriptor,

            new String[] {"Bssid", "Ssid", "Latitude", "Longitude", "Cookie"});
        // Message type 1 gets eight field names, listed in field order.
        ApInsightProto.queryDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(1);
        ApInsightProto.queryFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.queryDescriptor,

            new String[] {"Version", "ClientGuid", "ClientProductPackage", "ClientProductVersion",

                "ClientComponentVersion", "ApInfoList", "RevocationSequenceNumber", "PartnerKey"});
        // Message types 2 and 3 carry one and two fields.
        ApInsightProto.revocationEntryDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(2);
        ApInsightProto.revocationEntryFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.revocationEntryDescriptor,
            new String[] {"Bssid"});
        ApInsightProto.revocationListEntryDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(3);
        ApInsightProto.revocationListEntryFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.revocationListEntryDescriptor,
            new String[] {"SequenceNumber", "RevocationEntry"});
        // Message type 4 gets four field names.
        ApInsightProto.apThreatInfoDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(4);
        ApInsightProto.apThreatInfoFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.apThreatInfoDescriptor,

            new String[] {"ThreatName", "RecentHours", "DetectionDeviceCount", "LatestDetectionTime"});
        // Message type 5 gets five field names.
        ApInsightProto.apReputationDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(5);
        ApInsightProto.apReputationFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.apReputationDescriptor,

            new String[] {"Cookie", "Ttl", "Precedence", "Rating", "ThreatInfos"});
        // The last of the seven message types, at index 6, gets four field names.
        ApInsightProto.responseDescriptor = ApInsightProto.getDescriptor().getMessageTypes().get(6);
        ApInsightProto.responseFieldAccessorTable =
            new GeneratedMessage.FieldAccessorTable(ApInsightProto.responseDescriptor,

            new String[] {"Version", "ResultCode", "ApReputationList", "RevocationList"});
        // A null registry tells the protobuf runtime there are no extensions to add for this file.
        return null;
    }
}
