package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$AccessPointInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class AccessPointInfoBuilder extends GeneratedMessage.Builder<AccessPointInfoBuilder> implements AccessPointInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private AccessPointInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    AccessPointInfoBuilder(Object parent, byte unused) {
        this();
    }

    static AccessPointInfoBuilder create() {
        return new AccessPointInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.accessPointInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$AccessPointInfo.class, AccessPointInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$AccessPointInfo.getDescriptor();
    }

    @Override
    public AccessPointInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public AccessPointInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$AccessPointInfo getDefaultInstanceForType() {
        return MobConfigProtobuf$AccessPointInfo.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$AccessPointInfo build() {
        MobConfigProtobuf$AccessPointInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$AccessPointInfo buildPartial() {
        try {
            return MobConfigProtobuf$AccessPointInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public AccessPointInfoBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$AccessPointInfo) {
            return mergeFrom((MobConfigProtobuf$AccessPointInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointInfoBuilder mergeFrom(MobConfigProtobuf$AccessPointInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public AccessPointInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$AccessPointInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Writes one field of the message. */
    private interface FieldWriter {
        void write(CodedOutputStream output) throws IOException;
    }

    /** Appends the field's wire form, so it is read after (and wins over) what came before. */
    private AccessPointInfoBuilder append(FieldWriter field) {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            field.write(output);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(bytes.toByteString());
        onChanged();
        return this;
    }

    public AccessPointInfoBuilder setSsid(String value) {
        return append(output -> output.writeString(1, value));
    }

    public AccessPointInfoBuilder setBssid(String value) {
        return append(output -> output.writeString(2, value));
    }

    public AccessPointInfoBuilder setLatitude(double value) {
        return append(output -> output.writeDouble(3, value));
    }

    public AccessPointInfoBuilder setLongitude(double value) {
        return append(output -> output.writeDouble(4, value));
    }

    public AccessPointInfoBuilder setAccuracy(float value) {
        return append(output -> output.writeFloat(5, value));
    }

    /** What the cache key of a module's status hashes: the network's name. */
    public String hashInput() {
        return getSsid();
    }

    /** Follows the hash in the cache key: the access point's BSSID, so one network's access points differ. */
    public String keySuffix() {
        return getBssid();
    }

    @Override
    public float getAccuracy() {
        return buildPartial().getAccuracy();
    }

    @Override
    public String getBssid() {
        return buildPartial().getBssid();
    }

    @Override
    public ByteString getBssidBytes() {
        return buildPartial().getBssidBytes();
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public double getLatitude() {
        return buildPartial().getLatitude();
    }

    @Override
    public double getLongitude() {
        return buildPartial().getLongitude();
    }

    @Override
    public String getSsid() {
        return buildPartial().getSsid();
    }

    @Override
    public ByteString getSsidBytes() {
        return buildPartial().getSsidBytes();
    }

    @Override
    public boolean hasAccuracy() {
        return buildPartial().hasAccuracy();
    }

    @Override
    public boolean hasBssid() {
        return buildPartial().hasBssid();
    }

    @Override
    public boolean hasLatitude() {
        return buildPartial().hasLatitude();
    }

    @Override
    public boolean hasLongitude() {
        return buildPartial().hasLongitude();
    }

    @Override
    public boolean hasSsid() {
        return buildPartial().hasSsid();
    }
}
