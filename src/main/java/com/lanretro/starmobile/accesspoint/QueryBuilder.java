package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Builder of Query. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does. A setter appends its field's wire form.
 */
public final class QueryBuilder extends GeneratedMessage.Builder<QueryBuilder> implements BssidQueryOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private QueryBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    QueryBuilder(Object parent, byte unused) {
        this();
    }

    static QueryBuilder create() {
        return new QueryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.queryFieldAccessorTable.ensureFieldAccessorsInitialized(Query.class, QueryBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ApInsightProto.queryDescriptor;
    }

    @Override
    public QueryBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public QueryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Query getDefaultInstanceForType() {
        return Query.getDefaultInstance();
    }

    @Override
    public Query build() {
        Query result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Query buildPartial() {
        try {
            return Query.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public QueryBuilder mergeFrom(Message other) {
        if (other instanceof Query) {
            return mergeFrom((Query) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public QueryBuilder mergeFrom(Query other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public QueryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(Query.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Appends field 1's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setVersion(int value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeUInt32(1, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 2's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setClientGuid(ByteString value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeBytes(2, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 3's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setClientProductPackage(String value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeString(3, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 4's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setClientProductVersion(int value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeUInt32(4, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 5's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setClientComponentVersion(String value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeString(5, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 6's wire form; a later value of a singular field wins at build. */
    public QueryBuilder addApInfoList(ApInfo value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeMessage(6, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }

    /** Appends field 8's wire form; a later value of a singular field wins at build. */
    public QueryBuilder setPartnerKey(String value) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        try {
            coded.writeString(8, value);
            coded.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(out.toByteString());
        onChanged();
        return this;
    }
}
