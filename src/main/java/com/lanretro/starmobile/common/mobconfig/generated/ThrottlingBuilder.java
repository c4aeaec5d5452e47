package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$Throttling. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ThrottlingBuilder extends GeneratedMessage.Builder<ThrottlingBuilder> implements ThrottlingOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ThrottlingBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ThrottlingBuilder(Object parent, byte unused) {
        this();
    }

    static ThrottlingBuilder create() {
        return new ThrottlingBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.throttlingAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Throttling.class, ThrottlingBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$Throttling.getDescriptor();
    }

    @Override
    public ThrottlingBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ThrottlingBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$Throttling getDefaultInstanceForType() {
        return MobConfigProtobuf$Throttling.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$Throttling build() {
        MobConfigProtobuf$Throttling result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$Throttling buildPartial() {
        try {
            return MobConfigProtobuf$Throttling.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ThrottlingBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$Throttling) {
            return mergeFrom((MobConfigProtobuf$Throttling) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ThrottlingBuilder mergeFrom(MobConfigProtobuf$Throttling other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ThrottlingBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$Throttling.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasShouldShowResults() {
        return buildPartial().hasShouldShowResults();
    }

    @Override
    public boolean getShouldShowResults() {
        return buildPartial().getShouldShowResults();
    }

    @Override
    public boolean hasShouldCollectTelemetry() {
        return buildPartial().hasShouldCollectTelemetry();
    }

    @Override
    public boolean getShouldCollectTelemetry() {
        return buildPartial().getShouldCollectTelemetry();
    }

    @Override
    public boolean hasShouldScan() {
        return buildPartial().hasShouldScan();
    }

    @Override
    public boolean getShouldScan() {
        return buildPartial().getShouldScan();
    }
}
