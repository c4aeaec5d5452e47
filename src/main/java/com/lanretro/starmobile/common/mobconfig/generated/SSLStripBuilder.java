package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$SSLStrip. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class SSLStripBuilder extends GeneratedMessage.Builder<SSLStripBuilder> implements SSLStripOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private SSLStripBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    SSLStripBuilder(Object parent, byte unused) {
        this();
    }

    static SSLStripBuilder create() {
        return new SSLStripBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.sslStripAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$SSLStrip.class, SSLStripBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$SSLStrip.getDescriptor();
    }

    @Override
    public SSLStripBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public SSLStripBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$SSLStrip getDefaultInstanceForType() {
        return MobConfigProtobuf$SSLStrip.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$SSLStrip build() {
        MobConfigProtobuf$SSLStrip result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$SSLStrip buildPartial() {
        try {
            return MobConfigProtobuf$SSLStrip.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public SSLStripBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$SSLStrip) {
            return mergeFrom((MobConfigProtobuf$SSLStrip) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public SSLStripBuilder mergeFrom(MobConfigProtobuf$SSLStrip other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public SSLStripBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$SSLStrip.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<MobConfigProtobuf$UriInfo> getUriInfosList() {
        return buildPartial().getUriInfosList();
    }

    @Override
    public List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList() {
        return buildPartial().getUriInfosOrBuilderList();
    }

    @Override
    public int getUriInfosCount() {
        return buildPartial().getUriInfosCount();
    }

    @Override
    public MobConfigProtobuf$UriInfo getUriInfos(int index) {
        return buildPartial().getUriInfos(index);
    }

    @Override
    public UriInfoOrBuilder getUriInfosOrBuilder(int index) {
        return buildPartial().getUriInfosOrBuilder(index);
    }
}
