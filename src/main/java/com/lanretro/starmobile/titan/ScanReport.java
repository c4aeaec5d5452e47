/*
 * Top-level report message: a reportId and a signature kept as raw ByteStrings, plus three nested
 * messages, a SignatureResponse header, a ManifestList manifest and a ScanSettings config.
 * parseFrom(byte[]) hands the bytes to the parser. When the stream constructor meets a nested
 * field a second time, it merges it into the earlier value through a builder. Presence bits do not
 * follow field numbers: header, manifest and config take 0x1, 0x2 and 0x4, while reportId and
 * signature take 0x8 and 0x10. isInitialized requires a header that passes its own check, and it
 * checks manifest and config only when they are present.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ScanReport extends GeneratedMessageLite implements EnvelopeOrBuilder {
    private static final ScanReport defaultInstance;

    static {
        defaultInstance = new ScanReport();
        defaultInstance.initFields();
    }

    public static Parser<ScanReport> parser = new EnvelopeParser();
    int bitField0;
    /**
     * Field 1, kept as raw bytes and never turned into a String.
     */
    ByteString reportId;
    /**
     * Field 2, presence bit 0x1.
     */
    public SignatureResponse header;
    ByteString signature;
    ManifestList manifest;
    ScanSettings config;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private ScanReport() {}

    private ScanReport(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    ScanReport(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private ScanReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

        boolean done = false;
        try {
            while (!done) {

                int tag = input.readTag();
                // Builders are declared once per loop pass and used only by the case that needs
                // them.
                SignatureResponseBuilder subBuilder;
                BatchBuilder subBuilder1;
                ScanResultBuilder subBuilder2;
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // Field 1 sets bit 0x8, not 0x1, because the low bits belong to the nested
                    // messages.
                    bitField0 |= 0x00000008;
                    reportId = input.readBytes();
                    break;
                }
                // Tag 18 is field 2 with wire type 2; an earlier header seeds a builder and the
                // new one is merged into it.
                case 18: {
                    subBuilder = null;
                    if ((bitField0 & 0x00000001) == 0x00000001) {
                        subBuilder = SignatureResponse.builderFrom(header);
                    }
                    // readMessage reads the length prefix and parses exactly that many bytes with
                    // SignatureResponse's parser.
                    header = input.readMessage(SignatureResponse.parser, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFromResponse(header);
                        header = subBuilder.buildResponse();
                    }
                    // Set after the merge check, so a first occurrence is taken as is.
                    bitField0 |= 0x00000001;
                    break;
                }
                case 26: {
                    bitField0 |= 0x00000010;
                    signature = input.readBytes();
                    break;
                }
                case 34: {
                    subBuilder1 = null;
                    if ((bitField0 & 0x00000002) == 0x00000002) {
                        // manifest's cloneBuilder copies the earlier manifest so the second one
                        // can be merged into it.
                        subBuilder1 = manifest.cloneBuilder();
                    }
                    manifest = input.readMessage(ManifestList.parser, extensionRegistry);
                    if (subBuilder1 != null) {
                        subBuilder1.mergeBatch(manifest);
                        manifest = subBuilder1.buildPartialMessage();
                    }
                    bitField0 |= 0x00000002;
                    break;
                }
                case 42: {
                    subBuilder2 = null;
                    if ((bitField0 & 0x00000004) == 0x00000004) {
                        subBuilder2 = ScanSettings.builderFrom(config);
                    }
                    // The same merge pattern for config, through ScanSettings.builderFrom.
                    config = input.readMessage(ScanSettings.parser, extensionRegistry);
                    if (subBuilder2 != null) {
                        subBuilder2.mergeFrom(config);
                        config = subBuilder2.buildPartial();
                    }
                    bitField0 |= 0x00000004;
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    ScanReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static ScanReport getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Delegates to the static parser.
     */
    public static ScanReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    /**
     * Nested fields start at their types' default instances and the byte fields at
     * ByteString.EMPTY, so no field is null.
     */
    private void initFields() {
        header = SignatureResponse.getDefaultInstance();
        manifest = ManifestList.getDefaultInstance();
        config = ScanSettings.getDefaultInstance();
        reportId = ByteString.EMPTY;
        signature = ByteString.EMPTY;
    }

    public static EnvelopeBuilder newBuilder() {
        return EnvelopeBuilder.create();
    }

    public final boolean hasHeader() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public final boolean hasManifest() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public final boolean hasConfig() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ScanReport> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // Size terms follow field-number order 1 to 5, even though the presence bits are not in
        // that order.
        if ((bitField0 & 0x00000008) == 0x00000008) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, reportId);
        }
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, header);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, signature);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, manifest);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, config);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // A missing header fails at once; a present one must also pass its own check, which
        // requires offset and severity.
        if (!hasHeader()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!header.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // manifest and config are optional, but a present one must pass its own check.
        if (hasManifest()) {
            if (!manifest.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasConfig()) {
            if (!config.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeEnvelope(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Writes in field-number order and tests the same bits as getSerializedSize, so the cached
        // size matches the bytes written.
        if ((bitField0 & 0x00000008) == 0x00000008) {
            output.writeBytes(1, reportId);
        }
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeMessage(2, header);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            output.writeBytes(3, signature);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeMessage(4, manifest);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeMessage(5, config);
        }
    }
}
