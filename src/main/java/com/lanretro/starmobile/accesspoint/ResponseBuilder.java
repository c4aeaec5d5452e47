package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of Response. Merging keeps the wire form of every merged message in order; a build parses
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
        return ApInsightProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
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
    public Response getDefaultInstanceForType() {
        return Response.getDefaultInstance();
    }

    @Override
    public Response build() {
        Response result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Response buildPartial() {
        try {
            return Response.PARSER.parsePartialFrom(data);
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
        if (other instanceof Response) {
            return mergeFrom((Response) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ResponseBuilder mergeFrom(Response other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public ResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(Response.PARSER.parsePartialFrom(input, extensionRegistry));
    }
}
