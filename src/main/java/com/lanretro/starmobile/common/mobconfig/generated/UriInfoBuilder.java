package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$UriInfo. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class UriInfoBuilder extends GeneratedMessage.Builder<UriInfoBuilder> implements UriInfoOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private UriInfoBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    UriInfoBuilder(Object parent, byte unused) {
        this();
    }

    static UriInfoBuilder create() {
        return new UriInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.uriInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$UriInfo.class, UriInfoBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$UriInfo.getDescriptor();
    }

    @Override
    public UriInfoBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public UriInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$UriInfo getDefaultInstanceForType() {
        return MobConfigProtobuf$UriInfo.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$UriInfo build() {
        MobConfigProtobuf$UriInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$UriInfo buildPartial() {
        try {
            return MobConfigProtobuf$UriInfo.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public UriInfoBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$UriInfo) {
            return mergeFrom((MobConfigProtobuf$UriInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public UriInfoBuilder mergeFrom(MobConfigProtobuf$UriInfo other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public UriInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$UriInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasUrl() {
        return buildPartial().hasUrl();
    }

    @Override
    public String getUrl() {
        return buildPartial().getUrl();
    }

    @Override
    public ByteString getUrlBytes() {
        return buildPartial().getUrlBytes();
    }

    @Override
    public boolean hasResponse() {
        return buildPartial().hasResponse();
    }

    @Override
    public int getResponse() {
        return buildPartial().getResponse();
    }

    @Override
    public boolean hasContent() {
        return buildPartial().hasContent();
    }

    @Override
    public String getContent() {
        return buildPartial().getContent();
    }

    @Override
    public ByteString getContentBytes() {
        return buildPartial().getContentBytes();
    }

    @Override
    public boolean hasCert() {
        return buildPartial().hasCert();
    }

    @Override
    public ByteString getCert() {
        return buildPartial().getCert();
    }
}
