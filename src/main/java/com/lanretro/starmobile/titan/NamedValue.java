/*
 * Pairs a name with a uint32 index and an optional DetectionRecord called attributes; ManifestItem
 * keeps a list of these. The stream constructor merges a repeated attributes field into the
 * earlier value instead of replacing it. The name is stored as String or ByteString and converted
 * lazily. isInitialized requires name and index and, when attributes is present, that its
 * startOffset is set.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NamedValue extends GeneratedMessageLite implements SettingsOrBuilder {
    private static final NamedValue defaultInstance;

    static {
        defaultInstance = new NamedValue();
        defaultInstance.initFields();
    }

    public static Parser<NamedValue> parser = new ConfigParser();
    int bitField0;
    Object name;
    /**
     * Starts as DetectionRecord's default instance, so it is never null; hasAttributes tells a
     * parsed value from that default.
     */
    DetectionRecord attributes;
    int index;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private NamedValue() {}

    private NamedValue(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    NamedValue(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private NamedValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

        boolean done = false;
        try {
            while (!done) {

                int tag = input.readTag();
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), length-delimited.
                case 10: {
                    bitField0 |= 0x00000001;
                    name = input.readBytes();
                    break;
                }
                // When attributes arrived earlier, the earlier value seeds a builder and the new
                // one is merged into it, so repeated occurrences of this field combine instead of
                // the last one winning outright.
                case 18: {
                    ReputationPayloadBuilder subBuilder = null;
                    if ((bitField0 & 0x00000002) == 0x00000002) {
                        subBuilder = DetectionRecord.builderFrom(attributes);
                    }
                    attributes = input.readMessage(DetectionRecord.parser, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFromPayload(attributes);
                        attributes = subBuilder.buildPayload();
                    }
                    // The bit is set only after the read, so the check above sees only whether an
                    // earlier occurrence existed.
                    bitField0 |= 0x00000002;
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    // Tag 24 is field 3 as a varint.
                    index = input.readUInt32();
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

    NamedValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static NamedValue getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Converts a String name to UTF-8 once and keeps the ByteString for later calls.
     */
    private com.google.protobuf.ByteString getNameBytes() {
        java.lang.Object ref = name;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private void initFields() {
        name = "";
        // Uses the shared default instance so attributes is never null before parsing.
        attributes = DetectionRecord.getDefaultInstance();
        index = 0;
    }

    public static SettingsBuilder newBuilder() {
        return SettingsBuilder.create();
    }

    public final boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public final boolean hasAttributes() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public final boolean hasIndex() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<NamedValue> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // computeMessageSize adds the tag, a varint length and the size of attributes itself.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, attributes);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, index);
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

        // name and index are required; attributes is checked only when present, and then it needs
        // only startOffset.
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIndex()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasAttributes()) {
            if (!attributes.isInitialized()) {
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
        // mergeSettings copies this message into a fresh builder.
        return newBuilder().mergeSettings(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // Written only when the bit is set, so the default attributes instance is never
            // emitted.
            output.writeMessage(2, attributes);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, index);
        }
    }
}
