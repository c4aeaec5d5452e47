package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

import java.util.List;

/**
 * Fills MobConfigProtobuf's descriptors and accessor tables once the file descriptor of
 * MobConfig.proto is built, in the order the file declares its messages.
 */
final class DescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        MobConfigProtobuf.descriptor = root;
        List<Descriptor> types = root.getMessageTypes();
        MobConfigProtobuf.accessPointInfoDescriptor = types.get(0);
        MobConfigProtobuf.accessPointInfoAccessorTable = table(types.get(0));
        MobConfigProtobuf.confInfoDescriptor = types.get(1);
        MobConfigProtobuf.confInfoAccessorTable = table(types.get(1));
        MobConfigProtobuf.queryDescriptor = types.get(2);
        MobConfigProtobuf.queryAccessorTable = table(types.get(2));
        MobConfigProtobuf.throttlingDescriptor = types.get(3);
        MobConfigProtobuf.throttlingAccessorTable = table(types.get(3));
        MobConfigProtobuf.confSettingDescriptor = types.get(4);
        MobConfigProtobuf.confSettingAccessorTable = table(types.get(4));
        MobConfigProtobuf.responseDescriptor = types.get(5);
        MobConfigProtobuf.responseAccessorTable = table(types.get(5));
        MobConfigProtobuf.responseConfResponseDescriptor = types.get(5).getNestedTypes().get(0);
        MobConfigProtobuf.responseConfResponseAccessorTable = table(MobConfigProtobuf.responseConfResponseDescriptor);
        MobConfigProtobuf.uriInfoDescriptor = types.get(6);
        MobConfigProtobuf.uriInfoAccessorTable = table(types.get(6));
        MobConfigProtobuf.dnsSpoofConfigInfoDescriptor = types.get(7);
        MobConfigProtobuf.dnsSpoofConfigInfoAccessorTable = table(types.get(7));
        MobConfigProtobuf.sslMitmDescriptor = types.get(8);
        MobConfigProtobuf.sslMitmAccessorTable = table(types.get(8));
        MobConfigProtobuf.contentTamperDescriptor = types.get(9);
        MobConfigProtobuf.contentTamperAccessorTable = table(types.get(9));
        MobConfigProtobuf.reachableInternetDescriptor = types.get(10);
        MobConfigProtobuf.reachableInternetAccessorTable = table(types.get(10));
        MobConfigProtobuf.sslStripDescriptor = types.get(11);
        MobConfigProtobuf.sslStripAccessorTable = table(types.get(11));
        MobConfigProtobuf.dnsSpoofDescriptor = types.get(12);
        MobConfigProtobuf.dnsSpoofAccessorTable = table(types.get(12));
        MobConfigProtobuf.arpSpoofDescriptor = types.get(13);
        MobConfigProtobuf.arpSpoofAccessorTable = table(types.get(13));
        MobConfigProtobuf.iosMalwareListDescriptor = types.get(14);
        MobConfigProtobuf.iosMalwareListAccessorTable = table(types.get(14));
        MobConfigProtobuf.iosMalwareListIosMalwareDescriptor = types.get(14).getNestedTypes().get(0);
        MobConfigProtobuf.iosMalwareListIosMalwareAccessorTable = table(MobConfigProtobuf.iosMalwareListIosMalwareDescriptor);
        MobConfigProtobuf.osTamperDescriptor = types.get(15);
        MobConfigProtobuf.osTamperAccessorTable = table(types.get(15));
        MobConfigProtobuf.accessPointDescriptor = types.get(16);
        MobConfigProtobuf.accessPointAccessorTable = table(types.get(16));
        MobConfigProtobuf.evilTwinDescriptor = types.get(17);
        MobConfigProtobuf.evilTwinAccessorTable = table(types.get(17));
        MobConfigProtobuf.apTelemetryDescriptor = types.get(18);
        MobConfigProtobuf.apTelemetryAccessorTable = table(types.get(18));
        MobConfigProtobuf.deviceHygieneDescriptor = types.get(19);
        MobConfigProtobuf.deviceHygieneAccessorTable = table(types.get(19));
        MobConfigProtobuf.deviceHygieneDeviceInfoDescriptor = types.get(19).getNestedTypes().get(0);
        MobConfigProtobuf.deviceHygieneDeviceInfoAccessorTable = table(MobConfigProtobuf.deviceHygieneDeviceInfoDescriptor);
        MobConfigProtobuf.deviceHygieneVulnerabilityDescriptor = types.get(19).getNestedTypes().get(1);
        MobConfigProtobuf.deviceHygieneVulnerabilityAccessorTable = table(MobConfigProtobuf.deviceHygieneVulnerabilityDescriptor);
        MobConfigProtobuf.iosBlackCaCertListDescriptor = types.get(20);
        MobConfigProtobuf.iosBlackCaCertListAccessorTable = table(types.get(20));
        MobConfigProtobuf.midasRuleConfigDescriptor = types.get(21);
        MobConfigProtobuf.midasRuleConfigAccessorTable = table(types.get(21));
        MobConfigProtobuf.midasRuleConfigKeyValuePairDescriptor = types.get(21).getNestedTypes().get(0);
        MobConfigProtobuf.midasRuleConfigKeyValuePairAccessorTable = table(MobConfigProtobuf.midasRuleConfigKeyValuePairDescriptor);
        MobConfigProtobuf.midasRuleConfigBlockFlagDescriptor = types.get(21).getNestedTypes().get(1);
        MobConfigProtobuf.midasRuleConfigBlockFlagAccessorTable = table(MobConfigProtobuf.midasRuleConfigBlockFlagDescriptor);
        MobConfigProtobuf.midasRuleConfigRatingsDescriptor = types.get(21).getNestedTypes().get(2);
        MobConfigProtobuf.midasRuleConfigRatingsAccessorTable = table(MobConfigProtobuf.midasRuleConfigRatingsDescriptor);
        MobConfigProtobuf.apSpeedDescriptor = types.get(22);
        MobConfigProtobuf.apSpeedAccessorTable = table(types.get(22));
        MobConfigProtobuf.apSpeedServerDescriptor = types.get(22).getNestedTypes().get(0);
        MobConfigProtobuf.apSpeedServerAccessorTable = table(MobConfigProtobuf.apSpeedServerDescriptor);
        MobConfigProtobuf.apSpeedPruneParamDescriptor = types.get(22).getNestedTypes().get(1);
        MobConfigProtobuf.apSpeedPruneParamAccessorTable = table(MobConfigProtobuf.apSpeedPruneParamDescriptor);
        MobConfigProtobuf.androidDeviceRootedDescriptor = types.get(23);
        MobConfigProtobuf.androidDeviceRootedAccessorTable = table(types.get(23));
        MobConfigProtobuf.androidDeviceRootedResourceCheckPointDescriptor = types.get(23).getNestedTypes().get(0);
        MobConfigProtobuf.androidDeviceRootedResourceCheckPointAccessorTable =
                table(MobConfigProtobuf.androidDeviceRootedResourceCheckPointDescriptor);
        MobConfigProtobuf.payloadDescriptor = types.get(24);
        MobConfigProtobuf.payloadAccessorTable = table(types.get(24));
        return null;
    }

    /** Accessor table over the message's fields, named in camel case as the accessors are. */
    private static FieldAccessorTable table(Descriptor type) {
        List<FieldDescriptor> fields = type.getFields();
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            StringBuilder name = new StringBuilder();
            boolean upper = true;
            for (char c : fields.get(i).getName().toCharArray()) {
                if (c == '_') {
                    upper = true;
                } else {
                    name.append(upper ? Character.toUpperCase(c) : c);
                    upper = false;
                }
            }
            names[i] = name.toString();
        }
        return new FieldAccessorTable(type, names);
    }
}
