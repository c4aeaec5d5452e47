package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$APSpeed$PruneParam. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class APSpeedPruneParamBuilder extends GeneratedMessage.Builder<APSpeedPruneParamBuilder> implements APSpeedPruneParamOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private APSpeedPruneParamBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    APSpeedPruneParamBuilder(Object parent, byte unused) {
        this();
    }

    static APSpeedPruneParamBuilder create() {
        return new APSpeedPruneParamBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apSpeedPruneParamAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$APSpeed$PruneParam.class, APSpeedPruneParamBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$APSpeed$PruneParam.getDescriptor();
    }

    @Override
    public APSpeedPruneParamBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public APSpeedPruneParamBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam getDefaultInstanceForType() {
        return MobConfigProtobuf$APSpeed$PruneParam.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam build() {
        MobConfigProtobuf$APSpeed$PruneParam result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$APSpeed$PruneParam buildPartial() {
        try {
            return MobConfigProtobuf$APSpeed$PruneParam.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public APSpeedPruneParamBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$APSpeed$PruneParam) {
            return mergeFrom((MobConfigProtobuf$APSpeed$PruneParam) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public APSpeedPruneParamBuilder mergeFrom(MobConfigProtobuf$APSpeed$PruneParam other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public APSpeedPruneParamBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$APSpeed$PruneParam.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public double getBottom() {
        return buildPartial().getBottom();
    }

    @Override
    public double getTop() {
        return buildPartial().getTop();
    }

    @Override
    public boolean hasBottom() {
        return buildPartial().hasBottom();
    }

    @Override
    public boolean hasTop() {
        return buildPartial().hasTop();
    }
}
