package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$Response. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class ResponseBuilder extends GeneratedMessage.Builder<ResponseBuilder> implements ResponseOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private ResponseBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    ResponseBuilder(Object parent, byte unused) {
        this();
    }

    static ResponseBuilder create() {
        return new ResponseBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.responseAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Response.class, ResponseBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$Response.getDescriptor();
    }

    @Override
    public ResponseBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public ResponseBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$Response getDefaultInstanceForType() {
        return MobConfigProtobuf$Response.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$Response build() {
        MobConfigProtobuf$Response result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$Response buildPartial() {
        try {
            return MobConfigProtobuf$Response.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ResponseBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$Response) {
            return mergeFrom((MobConfigProtobuf$Response) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ResponseBuilder mergeFrom(MobConfigProtobuf$Response other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$Response.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MobConfigProtobuf$Response$ConfResponse getConfResponseList(int paramInt) {
        return buildPartial().getConfResponseList(paramInt);
    }

    @Override
    public int getConfResponseListCount() {
        return buildPartial().getConfResponseListCount();
    }

    @Override
    public List<MobConfigProtobuf$Response$ConfResponse> getConfResponseListList() {
        return buildPartial().getConfResponseListList();
    }

    @Override
    public ConfResponseOrBuilder getConfResponseListOrBuilder(int paramInt) {
        return buildPartial().getConfResponseListOrBuilder(paramInt);
    }

    @Override
    public List<? extends ConfResponseOrBuilder> getConfResponseListOrBuilderList() {
        return buildPartial().getConfResponseListOrBuilderList();
    }

    @Override
    public int getHashModBase() {
        return buildPartial().getHashModBase();
    }

    @Override
    public MobConfigProtobuf$ResultCode getResultCode() {
        return buildPartial().getResultCode();
    }

    @Override
    public int getVersion() {
        return buildPartial().getVersion();
    }

    @Override
    public boolean hasHashModBase() {
        return buildPartial().hasHashModBase();
    }

    @Override
    public boolean hasResultCode() {
        return buildPartial().hasResultCode();
    }

    @Override
    public boolean hasVersion() {
        return buildPartial().hasVersion();
    }
}
