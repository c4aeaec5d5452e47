package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$SSLMITM. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class SSLMITMBuilder extends GeneratedMessage.Builder<SSLMITMBuilder> implements SSLMITMOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private SSLMITMBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    SSLMITMBuilder(Object parent, byte unused) {
        this();
    }

    static SSLMITMBuilder create() {
        return new SSLMITMBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.sslMitmAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$SSLMITM.class, SSLMITMBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$SSLMITM.getDescriptor();
    }

    @Override
    public SSLMITMBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public SSLMITMBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$SSLMITM getDefaultInstanceForType() {
        return MobConfigProtobuf$SSLMITM.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$SSLMITM build() {
        MobConfigProtobuf$SSLMITM result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$SSLMITM buildPartial() {
        try {
            return MobConfigProtobuf$SSLMITM.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public SSLMITMBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$SSLMITM) {
            return mergeFrom((MobConfigProtobuf$SSLMITM) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public SSLMITMBuilder mergeFrom(MobConfigProtobuf$SSLMITM other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public SSLMITMBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$SSLMITM.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MobConfigProtobuf$UriInfo getUriInfos(int paramInt) {
        return buildPartial().getUriInfos(paramInt);
    }

    @Override
    public int getUriInfosCount() {
        return buildPartial().getUriInfosCount();
    }

    @Override
    public List<MobConfigProtobuf$UriInfo> getUriInfosList() {
        return buildPartial().getUriInfosList();
    }

    @Override
    public UriInfoOrBuilder getUriInfosOrBuilder(int paramInt) {
        return buildPartial().getUriInfosOrBuilder(paramInt);
    }

    @Override
    public List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList() {
        return buildPartial().getUriInfosOrBuilderList();
    }
}
