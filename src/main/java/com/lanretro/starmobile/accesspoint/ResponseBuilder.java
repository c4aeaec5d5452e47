package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of Response2. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class ResponseBuilder extends GeneratedMessage.Builder<ResponseBuilder> implements ThreatInfoOrBuilder {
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
        return ApInsightProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response2.class, ResponseBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.responseDescriptor;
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
    public Response2 getDefaultInstanceForType() {
        return Response2.getDefaultInstance();
    }

    @Override
    public Response2 build() {
        Response2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Response2 buildPartial() {
        try {
            return Response2.PARSER.parsePartialFrom(data);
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
        if (other instanceof Response2) {
            return mergeFrom((Response2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ResponseBuilder mergeFrom(Response2 other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(Response2.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
