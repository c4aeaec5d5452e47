package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$APSpeed$Server. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class APSpeedServerBuilder extends GeneratedMessage.Builder<APSpeedServerBuilder> implements APSpeedServerOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private APSpeedServerBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    APSpeedServerBuilder(Object parent, byte unused) {
        this();
    }

    static APSpeedServerBuilder create() {
        return new APSpeedServerBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apSpeedServerAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$APSpeed$Server.class, APSpeedServerBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$APSpeed$Server.getDescriptor();
    }

    @Override
    public APSpeedServerBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public APSpeedServerBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$APSpeed$Server getDefaultInstanceForType() {
        return MobConfigProtobuf$APSpeed$Server.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$APSpeed$Server build() {
        MobConfigProtobuf$APSpeed$Server result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$APSpeed$Server buildPartial() {
        try {
            return MobConfigProtobuf$APSpeed$Server.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public APSpeedServerBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$APSpeed$Server) {
            return mergeFrom((MobConfigProtobuf$APSpeed$Server) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public APSpeedServerBuilder mergeFrom(MobConfigProtobuf$APSpeed$Server other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public APSpeedServerBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$APSpeed$Server.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public String getCountry() {
        return buildPartial().getCountry();
    }

    @Override
    public ByteString getCountryBytes() {
        return buildPartial().getCountryBytes();
    }

    @Override
    public boolean getIsPrimaryServer() {
        return buildPartial().getIsPrimaryServer();
    }

    @Override
    public String getProvider() {
        return buildPartial().getProvider();
    }

    @Override
    public ByteString getProviderBytes() {
        return buildPartial().getProviderBytes();
    }

    @Override
    public MobConfigProtobuf$UriInfo getUri() {
        return buildPartial().getUri();
    }

    @Override
    public UriInfoOrBuilder getUriOrBuilder() {
        return buildPartial().getUriOrBuilder();
    }

    @Override
    public boolean hasCountry() {
        return buildPartial().hasCountry();
    }

    @Override
    public boolean hasIsPrimaryServer() {
        return buildPartial().hasIsPrimaryServer();
    }

    @Override
    public boolean hasProvider() {
        return buildPartial().hasProvider();
    }

    @Override
    public boolean hasUri() {
        return buildPartial().hasUri();
    }
}
