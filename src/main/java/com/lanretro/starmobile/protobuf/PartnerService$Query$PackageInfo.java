package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One package of a reputation query: file hash (1), package name (2), signer keys (3), cookie
 * (4, required), market name (5) and url (6), version name (7) and signer key hashes (8).
 */
public final class PartnerService$Query$PackageInfo extends GeneratedMessage implements PartnerService$Query$PackageInfoOrBuilder {
    private static final PartnerService$Query$PackageInfo defaultInstance;
    public static Parser<PartnerService$Query$PackageInfo> PARSER = new PartnerService$Query$PackageInfo$1();

    int bitField0_;
    ByteString fileSha2_;
    Object packageName_;
    List<ByteString> signerKeys_;
    int cookie_;
    Object marketName_;
    Object marketUrl_;
    Object versionName_;
    List<ByteString> signerKeysSha2_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance = new PartnerService$Query$PackageInfo(true);
        defaultInstance.initFields();
    }

    PartnerService$Query$PackageInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private PartnerService$Query$PackageInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    PartnerService$Query$PackageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0_ |= 0x1;
                        fileSha2_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x2;
                        packageName_ = input.readBytes();
                        break;
                    case 26:
                        if ((mutableBits & 0x1) != 0x1) {
                            signerKeys_ = new ArrayList<ByteString>();
                            mutableBits |= 0x1;
                        }
                        signerKeys_.add(input.readBytes());
                        break;
                    case 32:
                        bitField0_ |= 0x4;
                        cookie_ = input.readUInt32();
                        break;
                    case 42:
                        bitField0_ |= 0x8;
                        marketName_ = input.readBytes();
                        break;
                    case 50:
                        bitField0_ |= 0x10;
                        marketUrl_ = input.readBytes();
                        break;
                    case 58:
                        bitField0_ |= 0x20;
                        versionName_ = input.readBytes();
                        break;
                    case 66:
                        if ((mutableBits & 0x2) != 0x2) {
                            signerKeysSha2_ = new ArrayList<ByteString>();
                            mutableBits |= 0x2;
                        }
                        signerKeysSha2_.add(input.readBytes());
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if ((mutableBits & 0x1) == 0x1) {
                signerKeys_ = Collections.unmodifiableList(signerKeys_);
            }
            if ((mutableBits & 0x2) == 0x2) {
                signerKeysSha2_ = Collections.unmodifiableList(signerKeysSha2_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        fileSha2_ = ByteString.EMPTY;
        packageName_ = "";
        signerKeys_ = Collections.emptyList();
        cookie_ = 0;
        marketName_ = "";
        marketUrl_ = "";
        versionName_ = "";
        signerKeysSha2_ = Collections.emptyList();
    }

    public static PartnerService$Query$PackageInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PartnerService.internal_static_partnerservice_Query_PackageInfo_descriptor;
    }

    @Override
    public PartnerService$Query$PackageInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PartnerService.internal_static_partnerservice_Query_PackageInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(PartnerService$Query$PackageInfo.class, PartnerService$Query$PackageInfo$Builder.class);
    }

    @Override
    public Parser<PartnerService$Query$PackageInfo> getParserForType() {
        return PARSER;
    }

    private static String toStringField(Object ref) {
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
    }

    private static ByteString toBytesField(Object ref) {
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
    }

    @Override
    public boolean hasFileSha2() {
        return (bitField0_ & 0x1) == 0x1;
    }

    @Override
    public ByteString getFileSha2() {
        return fileSha2_;
    }

    @Override
    public boolean hasPackageName() {
        return (bitField0_ & 0x2) == 0x2;
    }

    @Override
    public String getPackageName() {
        return toStringField(packageName_);
    }

    @Override
    public ByteString getPackageNameBytes() {
        return toBytesField(packageName_);
    }

    @Override
    public List<ByteString> getSignerKeysList() {
        return signerKeys_;
    }

    @Override
    public int getSignerKeysCount() {
        return signerKeys_.size();
    }

    @Override
    public ByteString getSignerKeys(int index) {
        return signerKeys_.get(index);
    }

    @Override
    public boolean hasCookie() {
        return (bitField0_ & 0x4) == 0x4;
    }

    @Override
    public int getCookie() {
        return cookie_;
    }

    @Override
    public boolean hasMarketName() {
        return (bitField0_ & 0x8) == 0x8;
    }

    @Override
    public String getMarketName() {
        return toStringField(marketName_);
    }

    @Override
    public ByteString getMarketNameBytes() {
        return toBytesField(marketName_);
    }

    @Override
    public boolean hasMarketUrl() {
        return (bitField0_ & 0x10) == 0x10;
    }

    @Override
    public String getMarketUrl() {
        return toStringField(marketUrl_);
    }

    @Override
    public ByteString getMarketUrlBytes() {
        return toBytesField(marketUrl_);
    }

    @Override
    public boolean hasVersionName() {
        return (bitField0_ & 0x20) == 0x20;
    }

    @Override
    public String getVersionName() {
        return toStringField(versionName_);
    }

    @Override
    public ByteString getVersionNameBytes() {
        return toBytesField(versionName_);
    }

    @Override
    public List<ByteString> getSignerKeysSha2List() {
        return signerKeysSha2_;
    }

    @Override
    public int getSignerKeysSha2Count() {
        return signerKeysSha2_.size();
    }

    @Override
    public ByteString getSignerKeysSha2(int index) {
        return signerKeysSha2_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // cookie is the one required field
        memoizedIsInitialized = hasCookie() ? (byte) 1 : (byte) 0;
        return memoizedIsInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, fileSha2_);
        }
        if ((bitField0_ & 0x2) == 0x2) {
            output.writeBytes(2, getPackageNameBytes());
        }
        for (ByteString key : signerKeys_) {
            output.writeBytes(3, key);
        }
        if ((bitField0_ & 0x4) == 0x4) {
            output.writeUInt32(4, cookie_);
        }
        if ((bitField0_ & 0x8) == 0x8) {
            output.writeBytes(5, getMarketNameBytes());
        }
        if ((bitField0_ & 0x10) == 0x10) {
            output.writeBytes(6, getMarketUrlBytes());
        }
        if ((bitField0_ & 0x20) == 0x20) {
            output.writeBytes(7, getVersionNameBytes());
        }
        for (ByteString hash : signerKeysSha2_) {
            output.writeBytes(8, hash);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeBytesSize(1, fileSha2_);
        }
        if ((bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, getPackageNameBytes());
        }
        for (ByteString key : signerKeys_) {
            size += CodedOutputStream.computeBytesSize(3, key);
        }
        if ((bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeUInt32Size(4, cookie_);
        }
        if ((bitField0_ & 0x8) == 0x8) {
            size += CodedOutputStream.computeBytesSize(5, getMarketNameBytes());
        }
        if ((bitField0_ & 0x10) == 0x10) {
            size += CodedOutputStream.computeBytesSize(6, getMarketUrlBytes());
        }
        if ((bitField0_ & 0x20) == 0x20) {
            size += CodedOutputStream.computeBytesSize(7, getVersionNameBytes());
        }
        for (ByteString hash : signerKeysSha2_) {
            size += CodedOutputStream.computeBytesSize(8, hash);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static PartnerService$Query$PackageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PartnerService$Query$PackageInfo parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PartnerService$Query$PackageInfo$Builder newBuilder() {
        return PartnerService$Query$PackageInfo$Builder.create();
    }

    public static PartnerService$Query$PackageInfo$Builder newBuilder(PartnerService$Query$PackageInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PartnerService$Query$PackageInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public PartnerService$Query$PackageInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PartnerService$Query$PackageInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PartnerService$Query$PackageInfo$Builder();
    }
}
