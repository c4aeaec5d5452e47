package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$ApTelemetry. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ApTelemetryBuilder extends GeneratedMessage.Builder<ApTelemetryBuilder> implements ApTelemetryOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ApTelemetryBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ApTelemetryBuilder(Object parent, byte unused) {
        this();
    }

    static ApTelemetryBuilder create() {
        return new ApTelemetryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apTelemetryAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$ApTelemetry.class, ApTelemetryBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$ApTelemetry.getDescriptor();
    }

    @Override
    public ApTelemetryBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ApTelemetryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$ApTelemetry getDefaultInstanceForType() {
        return MobConfigProtobuf$ApTelemetry.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$ApTelemetry build() {
        MobConfigProtobuf$ApTelemetry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$ApTelemetry buildPartial() {
        try {
            return MobConfigProtobuf$ApTelemetry.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ApTelemetryBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$ApTelemetry) {
            return mergeFrom((MobConfigProtobuf$ApTelemetry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ApTelemetryBuilder mergeFrom(MobConfigProtobuf$ApTelemetry other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ApTelemetryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$ApTelemetry.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<String> getTracerouteDestList() {
        return buildPartial().getTracerouteDestList();
    }

    @Override
    public int getTracerouteDestCount() {
        return buildPartial().getTracerouteDestCount();
    }

    @Override
    public String getTracerouteDest(int index) {
        return buildPartial().getTracerouteDest(index);
    }

    @Override
    public ByteString getTracerouteDestBytes(int index) {
        return buildPartial().getTracerouteDestBytes(index);
    }

    @Override
    public boolean hasCaptivePortalCheckUrl() {
        return buildPartial().hasCaptivePortalCheckUrl();
    }

    @Override
    public String getCaptivePortalCheckUrl() {
        return buildPartial().getCaptivePortalCheckUrl();
    }

    @Override
    public ByteString getCaptivePortalCheckUrlBytes() {
        return buildPartial().getCaptivePortalCheckUrlBytes();
    }
}
