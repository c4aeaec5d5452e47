package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$DeviceHygiene$DeviceInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class DeviceInfoBuilder extends GeneratedMessage.Builder<DeviceInfoBuilder> implements DeviceInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private DeviceInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    DeviceInfoBuilder(Object parent, byte unused) {
        this();
    }

    static DeviceInfoBuilder create() {
        return new DeviceInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.deviceHygieneDeviceInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$DeviceHygiene$DeviceInfo.class, DeviceInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$DeviceHygiene$DeviceInfo.getDescriptor();
    }

    @Override
    public DeviceInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public DeviceInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene$DeviceInfo getDefaultInstanceForType() {
        return MobConfigProtobuf$DeviceHygiene$DeviceInfo.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene$DeviceInfo build() {
        MobConfigProtobuf$DeviceHygiene$DeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene$DeviceInfo buildPartial() {
        try {
            return MobConfigProtobuf$DeviceHygiene$DeviceInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public DeviceInfoBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$DeviceHygiene$DeviceInfo) {
            return mergeFrom((MobConfigProtobuf$DeviceHygiene$DeviceInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DeviceInfoBuilder mergeFrom(MobConfigProtobuf$DeviceHygiene$DeviceInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public DeviceInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$DeviceHygiene$DeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public String getMaxSupportedOsVersion() {
        return buildPartial().getMaxSupportedOsVersion();
    }

    @Override
    public ByteString getMaxSupportedOsVersionBytes() {
        return buildPartial().getMaxSupportedOsVersionBytes();
    }

    @Override
    public String getModelName() {
        return buildPartial().getModelName();
    }

    @Override
    public ByteString getModelNameBytes() {
        return buildPartial().getModelNameBytes();
    }

    @Override
    public String getReleaseDatetime() {
        return buildPartial().getReleaseDatetime();
    }

    @Override
    public ByteString getReleaseDatetimeBytes() {
        return buildPartial().getReleaseDatetimeBytes();
    }

    @Override
    public int getReleaseOrder() {
        return buildPartial().getReleaseOrder();
    }

    @Override
    public String getSystemIds(int index) {
        return buildPartial().getSystemIds(index);
    }

    @Override
    public ByteString getSystemIdsBytes(int index) {
        return buildPartial().getSystemIdsBytes(index);
    }

    @Override
    public int getSystemIdsCount() {
        return buildPartial().getSystemIdsCount();
    }

    @Override
    public List<String> getSystemIdsList() {
        return buildPartial().getSystemIdsList();
    }

    @Override
    public boolean hasMaxSupportedOsVersion() {
        return buildPartial().hasMaxSupportedOsVersion();
    }

    @Override
    public boolean hasModelName() {
        return buildPartial().hasModelName();
    }

    @Override
    public boolean hasReleaseDatetime() {
        return buildPartial().hasReleaseDatetime();
    }

    @Override
    public boolean hasReleaseOrder() {
        return buildPartial().hasReleaseOrder();
    }
}
