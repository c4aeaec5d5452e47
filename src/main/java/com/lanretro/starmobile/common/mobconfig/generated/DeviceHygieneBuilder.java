package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$DeviceHygiene. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class DeviceHygieneBuilder extends GeneratedMessage.Builder<DeviceHygieneBuilder> implements DeviceHygieneOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private DeviceHygieneBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    DeviceHygieneBuilder(Object parent, byte unused) {
        this();
    }

    static DeviceHygieneBuilder create() {
        return new DeviceHygieneBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.deviceHygieneAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$DeviceHygiene.class, DeviceHygieneBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$DeviceHygiene.getDescriptor();
    }

    @Override
    public DeviceHygieneBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public DeviceHygieneBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene getDefaultInstanceForType() {
        return MobConfigProtobuf$DeviceHygiene.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene build() {
        MobConfigProtobuf$DeviceHygiene result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene buildPartial() {
        try {
            return MobConfigProtobuf$DeviceHygiene.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public DeviceHygieneBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$DeviceHygiene) {
            return mergeFrom((MobConfigProtobuf$DeviceHygiene) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DeviceHygieneBuilder mergeFrom(MobConfigProtobuf$DeviceHygiene other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public DeviceHygieneBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$DeviceHygiene.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene$DeviceInfo getDeviceInfos(int index) {
        return buildPartial().getDeviceInfos(index);
    }

    @Override
    public int getDeviceInfosCount() {
        return buildPartial().getDeviceInfosCount();
    }

    @Override
    public List<MobConfigProtobuf$DeviceHygiene$DeviceInfo> getDeviceInfosList() {
        return buildPartial().getDeviceInfosList();
    }

    @Override
    public DeviceInfoOrBuilder getDeviceInfosOrBuilder(int index) {
        return buildPartial().getDeviceInfosOrBuilder(index);
    }

    @Override
    public List<? extends DeviceInfoOrBuilder> getDeviceInfosOrBuilderList() {
        return buildPartial().getDeviceInfosOrBuilderList();
    }

    @Override
    public String getLatestOsVersion() {
        return buildPartial().getLatestOsVersion();
    }

    @Override
    public ByteString getLatestOsVersionBytes() {
        return buildPartial().getLatestOsVersionBytes();
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene$Vulnerability getVulnerabilities(int index) {
        return buildPartial().getVulnerabilities(index);
    }

    @Override
    public int getVulnerabilitiesCount() {
        return buildPartial().getVulnerabilitiesCount();
    }

    @Override
    public List<MobConfigProtobuf$DeviceHygiene$Vulnerability> getVulnerabilitiesList() {
        return buildPartial().getVulnerabilitiesList();
    }

    @Override
    public VulnerabilityOrBuilder getVulnerabilitiesOrBuilder(int index) {
        return buildPartial().getVulnerabilitiesOrBuilder(index);
    }

    @Override
    public List<? extends VulnerabilityOrBuilder> getVulnerabilitiesOrBuilderList() {
        return buildPartial().getVulnerabilitiesOrBuilderList();
    }

    @Override
    public boolean hasLatestOsVersion() {
        return buildPartial().hasLatestOsVersion();
    }
}
