package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$DNSSpoof. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class MobConfigProtobuf$DNSSpoofBuilder extends GeneratedMessage.Builder<MobConfigProtobuf$DNSSpoofBuilder> implements MobConfigProtobuf$DNSSpoofOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private MobConfigProtobuf$DNSSpoofBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    MobConfigProtobuf$DNSSpoofBuilder(Object parent, byte unused) {
        this();
    }

    static MobConfigProtobuf$DNSSpoofBuilder create() {
        return new MobConfigProtobuf$DNSSpoofBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.dnsSpoofAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$DNSSpoof.class, MobConfigProtobuf$DNSSpoofBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$DNSSpoof.getDescriptor();
    }

    @Override
    public MobConfigProtobuf$DNSSpoofBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public MobConfigProtobuf$DNSSpoofBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$DNSSpoof getDefaultInstanceForType() {
        return MobConfigProtobuf$DNSSpoof.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$DNSSpoof build() {
        MobConfigProtobuf$DNSSpoof result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$DNSSpoof buildPartial() {
        try {
            return MobConfigProtobuf$DNSSpoof.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public MobConfigProtobuf$DNSSpoofBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$DNSSpoof) {
            return mergeFrom((MobConfigProtobuf$DNSSpoof) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MobConfigProtobuf$DNSSpoofBuilder mergeFrom(MobConfigProtobuf$DNSSpoof other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public MobConfigProtobuf$DNSSpoofBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$DNSSpoof.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasDohUrl() {
        return buildPartial().hasDohUrl();
    }

    @Override
    public String getDohUrl() {
        return buildPartial().getDohUrl();
    }

    @Override
    public ByteString getDohUrlBytes() {
        return buildPartial().getDohUrlBytes();
    }

    @Override
    public List<MobConfigProtobuf$DNSSpoofConfigInfo> getConfigInfosList() {
        return buildPartial().getConfigInfosList();
    }

    @Override
    public List<? extends MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder> getConfigInfosOrBuilderList() {
        return buildPartial().getConfigInfosOrBuilderList();
    }

    @Override
    public int getConfigInfosCount() {
        return buildPartial().getConfigInfosCount();
    }

    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfo getConfigInfos(int index) {
        return buildPartial().getConfigInfos(index);
    }

    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder getConfigInfosOrBuilder(int index) {
        return buildPartial().getConfigInfosOrBuilder(index);
    }
}
