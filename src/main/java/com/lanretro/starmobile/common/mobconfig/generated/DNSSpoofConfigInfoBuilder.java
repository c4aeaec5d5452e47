package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$DNSSpoofConfigInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class DNSSpoofConfigInfoBuilder extends GeneratedMessage.Builder<DNSSpoofConfigInfoBuilder> implements DnsSpoofConfigInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private DNSSpoofConfigInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    DNSSpoofConfigInfoBuilder(Object parent, byte unused) {
        this();
    }

    static DNSSpoofConfigInfoBuilder create() {
        return new DNSSpoofConfigInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.dnsSpoofConfigInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$DNSSpoofConfigInfo.class, DNSSpoofConfigInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$DNSSpoofConfigInfo.getDescriptor();
    }

    @Override
    public DNSSpoofConfigInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public DNSSpoofConfigInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfo getDefaultInstanceForType() {
        return MobConfigProtobuf$DNSSpoofConfigInfo.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfo build() {
        MobConfigProtobuf$DNSSpoofConfigInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfo buildPartial() {
        try {
            return MobConfigProtobuf$DNSSpoofConfigInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public DNSSpoofConfigInfoBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$DNSSpoofConfigInfo) {
            return mergeFrom((MobConfigProtobuf$DNSSpoofConfigInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DNSSpoofConfigInfoBuilder mergeFrom(MobConfigProtobuf$DNSSpoofConfigInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public DNSSpoofConfigInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$DNSSpoofConfigInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasDomainName() {
        return buildPartial().hasDomainName();
    }

    @Override
    public String getDomainName() {
        return buildPartial().getDomainName();
    }

    @Override
    public ByteString getDomainNameBytes() {
        return buildPartial().getDomainNameBytes();
    }

    @Override
    public boolean hasReverseDnsResponse() {
        return buildPartial().hasReverseDnsResponse();
    }

    @Override
    public String getReverseDnsResponse() {
        return buildPartial().getReverseDnsResponse();
    }

    @Override
    public ByteString getReverseDnsResponseBytes() {
        return buildPartial().getReverseDnsResponseBytes();
    }

    @Override
    public boolean hasExclusiveIp() {
        return buildPartial().hasExclusiveIp();
    }

    @Override
    public String getExclusiveIp() {
        return buildPartial().getExclusiveIp();
    }

    @Override
    public ByteString getExclusiveIpBytes() {
        return buildPartial().getExclusiveIpBytes();
    }
}
