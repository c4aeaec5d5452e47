package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$AccessPoint. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class AccessPointBuilder extends GeneratedMessage.Builder<AccessPointBuilder> implements AccessPointOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private AccessPointBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    AccessPointBuilder(Object parent, byte unused) {
        this();
    }

    static AccessPointBuilder create() {
        return new AccessPointBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.accessPointAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$AccessPoint.class, AccessPointBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$AccessPoint.getDescriptor();
    }

    @Override
    public AccessPointBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public AccessPointBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$AccessPoint getDefaultInstanceForType() {
        return MobConfigProtobuf$AccessPoint.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$AccessPoint build() {
        MobConfigProtobuf$AccessPoint result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$AccessPoint buildPartial() {
        try {
            return MobConfigProtobuf$AccessPoint.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public AccessPointBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$AccessPoint) {
            return mergeFrom((MobConfigProtobuf$AccessPoint) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointBuilder mergeFrom(MobConfigProtobuf$AccessPoint other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public AccessPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$AccessPoint.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public String getOuis(int n) {
        return buildPartial().getOuis(n);
    }

    @Override
    public ByteString getOuisBytes(int n) {
        return buildPartial().getOuisBytes(n);
    }

    @Override
    public int getOuisCount() {
        return buildPartial().getOuisCount();
    }

    @Override
    public List<String> getOuisList() {
        return buildPartial().getOuisList();
    }
}
