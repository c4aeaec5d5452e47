package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$EvilTwin. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class EvilTwinBuilder extends GeneratedMessage.Builder<EvilTwinBuilder> implements EvilTwinOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private EvilTwinBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    EvilTwinBuilder(Object parent, byte unused) {
        this();
    }

    static EvilTwinBuilder create() {
        return new EvilTwinBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.evilTwinAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$EvilTwin.class, EvilTwinBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$EvilTwin.getDescriptor();
    }

    @Override
    public EvilTwinBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public EvilTwinBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$EvilTwin getDefaultInstanceForType() {
        return MobConfigProtobuf$EvilTwin.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$EvilTwin build() {
        MobConfigProtobuf$EvilTwin result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$EvilTwin buildPartial() {
        try {
            return MobConfigProtobuf$EvilTwin.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public EvilTwinBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$EvilTwin) {
            return mergeFrom((MobConfigProtobuf$EvilTwin) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EvilTwinBuilder mergeFrom(MobConfigProtobuf$EvilTwin other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public EvilTwinBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$EvilTwin.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public int getEvilTwinThreshold() {
        return buildPartial().getEvilTwinThreshold();
    }

    @Override
    public boolean hasEvilTwinThreshold() {
        return buildPartial().hasEvilTwinThreshold();
    }
}
