package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$iOSBlackCaCertList. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class iOSBlackCaCertListBuilder extends GeneratedMessage.Builder<iOSBlackCaCertListBuilder> implements iOSBlackCaCertListOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private iOSBlackCaCertListBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    iOSBlackCaCertListBuilder(Object parent, byte unused) {
        this();
    }

    static iOSBlackCaCertListBuilder create() {
        return new iOSBlackCaCertListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.iosBlackCaCertListAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$iOSBlackCaCertList.class, iOSBlackCaCertListBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$iOSBlackCaCertList.getDescriptor();
    }

    @Override
    public iOSBlackCaCertListBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public iOSBlackCaCertListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$iOSBlackCaCertList getDefaultInstanceForType() {
        return MobConfigProtobuf$iOSBlackCaCertList.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$iOSBlackCaCertList build() {
        MobConfigProtobuf$iOSBlackCaCertList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$iOSBlackCaCertList buildPartial() {
        try {
            return MobConfigProtobuf$iOSBlackCaCertList.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public iOSBlackCaCertListBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$iOSBlackCaCertList) {
            return mergeFrom((MobConfigProtobuf$iOSBlackCaCertList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public iOSBlackCaCertListBuilder mergeFrom(MobConfigProtobuf$iOSBlackCaCertList other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public iOSBlackCaCertListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$iOSBlackCaCertList.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public List<ByteString> getCaCertsList() {
        return buildPartial().getCaCertsList();
    }

    @Override
    public int getCaCertsCount() {
        return buildPartial().getCaCertsCount();
    }

    @Override
    public ByteString getCaCerts(int index) {
        return buildPartial().getCaCerts(index);
    }
}
