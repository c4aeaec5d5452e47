package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$Query. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class QueryBuilder extends GeneratedMessage.Builder<QueryBuilder> implements QueryOrBuilder {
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
        return MobConfigProtobuf.queryAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Query.class, QueryBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$Query.getDescriptor();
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
    public MobConfigProtobuf$Query getDefaultInstanceForType() {
        return MobConfigProtobuf$Query.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$Query build() {
        MobConfigProtobuf$Query result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$Query buildPartial() {
        try {
            return MobConfigProtobuf$Query.PARSER.parsePartialFrom(data);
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
        if (other instanceof MobConfigProtobuf$Query) {
            return mergeFrom((MobConfigProtobuf$Query) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public QueryBuilder mergeFrom(MobConfigProtobuf$Query other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public QueryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$Query.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    /** Writes one field of the message. */
    private interface FieldWriter {
        void write(CodedOutputStream output) throws IOException;
    }

    /** Appends the field's wire form, so it is read after (and wins over) what came before. */
    private QueryBuilder append(FieldWriter field) {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            field.write(output);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = data.concat(bytes.toByteString());
        onChanged();
        return this;
    }

    public QueryBuilder setVersion(int value) {
        return append(output -> output.writeUInt32(1, value));
    }

    public QueryBuilder setClientGuid(ByteString value) {
        return append(output -> output.writeBytes(2, value));
    }

    public QueryBuilder setClientComponentVersion(String value) {
        return append(output -> output.writeString(3, value));
    }

    public QueryBuilder setPlatform(String value) {
        return append(output -> output.writeString(4, value));
    }

    public QueryBuilder addConfInfoList(MobConfigProtobuf$ConfInfo value) {
        return append(output -> output.writeMessage(5, value));
    }

    public QueryBuilder setAccessPointInfo(AccessPointInfoBuilder value) {
        return append(output -> output.writeMessage(6, value.build()));
    }

    public QueryBuilder setPartnerKey(String value) {
        return append(output -> output.writeString(7, value));
    }

    public QueryBuilder setThrottlingHash(int value) {
        return append(output -> output.writeUInt32(8, value));
    }

    public QueryBuilder setSdkVersion(String value) {
        return append(output -> output.writeString(101, value));
    }

    public QueryBuilder setBuildVersion(String value) {
        return append(output -> output.writeString(104, value));
    }

    public QueryBuilder setModel(String value) {
        return append(output -> output.writeString(105, value));
    }

    public QueryBuilder setSystemArch(String value) {
        return append(output -> output.writeString(106, value));
    }

    public QueryBuilder setClientProductPackage(String value) {
        return append(output -> output.writeString(107, value));
    }

    public QueryBuilder setClientProductVersion(int value) {
        return append(output -> output.writeUInt32(108, value));
    }

    public QueryBuilder setSdkVersionCode(float value) {
        return append(output -> output.writeFloat(109, value));
    }

    @Override
    public MobConfigProtobuf$AccessPointInfo getAccessPointInfo() {
        return buildPartial().getAccessPointInfo();
    }

    @Override
    public AccessPointInfoOrBuilder getAccessPointInfoOrBuilder() {
        return buildPartial().getAccessPointInfoOrBuilder();
    }

    @Override
    public String getBuildVersion() {
        return buildPartial().getBuildVersion();
    }

    @Override
    public ByteString getBuildVersionBytes() {
        return buildPartial().getBuildVersionBytes();
    }

    @Override
    public String getClientComponentVersion() {
        return buildPartial().getClientComponentVersion();
    }

    @Override
    public ByteString getClientComponentVersionBytes() {
        return buildPartial().getClientComponentVersionBytes();
    }

    @Override
    public ByteString getClientGuid() {
        return buildPartial().getClientGuid();
    }

    @Override
    public String getClientProductPackage() {
        return buildPartial().getClientProductPackage();
    }

    @Override
    public ByteString getClientProductPackageBytes() {
        return buildPartial().getClientProductPackageBytes();
    }

    @Override
    public int getClientProductVersion() {
        return buildPartial().getClientProductVersion();
    }

    @Override
    public MobConfigProtobuf$ConfInfo getConfInfoList(int index) {
        return buildPartial().getConfInfoList(index);
    }

    @Override
    public int getConfInfoListCount() {
        return buildPartial().getConfInfoListCount();
    }

    @Override
    public List<MobConfigProtobuf$ConfInfo> getConfInfoListList() {
        return buildPartial().getConfInfoListList();
    }

    @Override
    public ConfInfoOrBuilder getConfInfoListOrBuilder(int index) {
        return buildPartial().getConfInfoListOrBuilder(index);
    }

    @Override
    public List<? extends ConfInfoOrBuilder> getConfInfoListOrBuilderList() {
        return buildPartial().getConfInfoListOrBuilderList();
    }

    @Override
    public float getCpuMHz() {
        return buildPartial().getCpuMHz();
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return buildPartial().getDefaultInstanceForType_2();
    }

    @Override
    public int getMemory() {
        return buildPartial().getMemory();
    }

    @Override
    public String getModel() {
        return buildPartial().getModel();
    }

    @Override
    public ByteString getModelBytes() {
        return buildPartial().getModelBytes();
    }

    @Override
    public String getPartnerKey() {
        return buildPartial().getPartnerKey();
    }

    @Override
    public ByteString getPartnerKeyBytes() {
        return buildPartial().getPartnerKeyBytes();
    }

    @Override
    public String getPlatform() {
        return buildPartial().getPlatform();
    }

    @Override
    public ByteString getPlatformBytes() {
        return buildPartial().getPlatformBytes();
    }

    @Override
    public String getSdkVersion() {
        return buildPartial().getSdkVersion();
    }

    @Override
    public ByteString getSdkVersionBytes() {
        return buildPartial().getSdkVersionBytes();
    }

    @Override
    public float getSdkVersionCode() {
        return buildPartial().getSdkVersionCode();
    }

    @Override
    public String getSystemArch() {
        return buildPartial().getSystemArch();
    }

    @Override
    public ByteString getSystemArchBytes() {
        return buildPartial().getSystemArchBytes();
    }

    @Override
    public int getThrottlingHash() {
        return buildPartial().getThrottlingHash();
    }

    @Override
    public int getVersion() {
        return buildPartial().getVersion();
    }

    @Override
    public boolean hasAccessPointInfo() {
        return buildPartial().hasAccessPointInfo();
    }

    @Override
    public boolean hasBuildVersion() {
        return buildPartial().hasBuildVersion();
    }

    @Override
    public boolean hasClientComponentVersion() {
        return buildPartial().hasClientComponentVersion();
    }

    @Override
    public boolean hasClientGuid() {
        return buildPartial().hasClientGuid();
    }

    @Override
    public boolean hasClientProductPackage() {
        return buildPartial().hasClientProductPackage();
    }

    @Override
    public boolean hasClientProductVersion() {
        return buildPartial().hasClientProductVersion();
    }

    @Override
    public boolean hasCpuMHz() {
        return buildPartial().hasCpuMHz();
    }

    @Override
    public boolean hasMemory() {
        return buildPartial().hasMemory();
    }

    @Override
    public boolean hasModel() {
        return buildPartial().hasModel();
    }

    @Override
    public boolean hasPartnerKey() {
        return buildPartial().hasPartnerKey();
    }

    @Override
    public boolean hasPlatform() {
        return buildPartial().hasPlatform();
    }

    @Override
    public boolean hasSdkVersion() {
        return buildPartial().hasSdkVersion();
    }

    @Override
    public boolean hasSdkVersionCode() {
        return buildPartial().hasSdkVersionCode();
    }

    @Override
    public boolean hasSystemArch() {
        return buildPartial().hasSystemArch();
    }

    @Override
    public boolean hasThrottlingHash() {
        return buildPartial().hasThrottlingHash();
    }

    @Override
    public boolean hasVersion() {
        return buildPartial().hasVersion();
    }
}
