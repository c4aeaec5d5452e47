package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$OSTamper. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class OSTamperBuilder extends GeneratedMessage.Builder<OSTamperBuilder> implements OSTamperOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private OSTamperBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    OSTamperBuilder(Object parent, byte unused) {
        this();
    }

    static OSTamperBuilder create() {
        return new OSTamperBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.osTamperAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$OSTamper.class, OSTamperBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$OSTamper.getDescriptor();
    }

    @Override
    public OSTamperBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public OSTamperBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$OSTamper getDefaultInstanceForType() {
        return MobConfigProtobuf$OSTamper.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$OSTamper build() {
        MobConfigProtobuf$OSTamper result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$OSTamper buildPartial() {
        try {
            return MobConfigProtobuf$OSTamper.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public OSTamperBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$OSTamper) {
            return mergeFrom((MobConfigProtobuf$OSTamper) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OSTamperBuilder mergeFrom(MobConfigProtobuf$OSTamper other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public OSTamperBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$OSTamper.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<String> getMonitorDirsList() {
        return buildPartial().getMonitorDirsList();
    }

    @Override
    public String getMonitorDirs(int paramInt) {
        return buildPartial().getMonitorDirs(paramInt);
    }

    @Override
    public int getMonitorDirsCount() {
        return buildPartial().getMonitorDirsCount();
    }

    @Override
    public String getThrottlingPercent() {
        return buildPartial().getThrottlingPercent();
    }

    @Override
    public boolean hasThrottlingPercent() {
        return buildPartial().hasThrottlingPercent();
    }

    @Override
    public ByteString getMonitorDirsBytes(int paramInt) {
        return buildPartial().getMonitorDirsBytes(paramInt);
    }

    @Override
    public ByteString getThrottlingPercentBytes() {
        return buildPartial().getThrottlingPercentBytes();
    }
}
