/*
 * Packs an int32 count, a float value, a nested Label and a boolean flag, all optional, into lite
 * protocol buffer bytes and back. The parsing constructor records each field in presenceBits. A
 * second occurrence of the Label field is merged with the first through a Label builder. The size
 * is computed from the present fields only and cached, and writeTo fills that cache before
 * emitting fields 1 to 4 in order.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Metric extends GeneratedMessageLite implements ApLocationOrBuilder {
    public static Parser<Metric> parser = new PayloadParser();
    private static final Metric defaultInstance = new Metric();
    int count;
    boolean active;
    float value;
    Label label;
    /**
     * 0x1 marks count, 0x2 value, 0x4 label and 0x8 active.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Metric() {
    }

    private Metric(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        try {
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 8 is field 1 with the varint wire type.
                case 8: {
                    this.presenceBits |= 0x00000001;
                    this.count = input.readInt32();
                    break;
                }
                // Tag 21 is field 2 with the 32-bit fixed wire type, (2 << 3) | 5, read as four
                // little-endian bytes.
                case 21: {
                    this.presenceBits |= 0x00000002;
                    this.value = input.readFloat();
                    break;
                }
                // If a Label was already read, a builder seeded with it merges the new one, and
                // the result replaces the field. The bit is set only after the nested read
                // succeeds.
                case 26: {
                    ApInfoBuilder child = null;
                    if ((this.presenceBits & 0x00000004) == 0x00000004) {
                        child = Label.newBuilder(this.label);
                    }
                    this.label = input.readMessage(Label.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeInfo(this.label);
                        this.label = child.buildPartialInfo();
                    }
                    this.presenceBits |= 0x00000004;
                    break;
                }
                // Tag 32 is field 4 with the varint wire type. Any nonzero value reads as true.
                case 32: {
                    this.presenceBits |= 0x00000008;
                    this.active = input.readBool();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Metric(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Metric(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Metric(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static ApLocationBuilder newBuilder() {
        return new ApLocationBuilder();
    }

    public static Metric getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Zero, false and the default Label, with no presence bits, so nothing is written until a
     * field is marked.
     */
    private void initFields() {
        this.count = 0;
        this.value = 0F;
        this.label = Label.getDefaultInstance();
        this.active = false;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // A count of 300 takes 1 tag byte + 2 varint bytes = 3. A negative count takes the
            // full 10-byte varint, so 11 in all.
            size += CodedOutputStream
                    .computeInt32Size(1, this.count);
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            // A float always costs 1 tag byte + 4 = 5 bytes, whatever its value.
            size += CodedOutputStream
                    .computeFloatSize(2, this.value);
        }
        if ((this.presenceBits & 0x00000004)
                == 0x00000004) {
            size += CodedOutputStream
                    .computeMessageSize(3, this.label);
        }
        if ((this.presenceBits & 0x00000008)
                == 0x00000008) {
            size += CodedOutputStream
                    .computeBoolSize(4, this.active);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Metric> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return new ApLocationBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeLocation(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills the size cache so the nested Label's length prefix is known before writing.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeInt32(1, this.count);
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeFloat(2, this.value);
        }
        if ((this.presenceBits & 0x00000004) == 0x00000004) {
            output.writeMessage(3, this.label);
        }
        if ((this.presenceBits & 0x00000008) == 0x00000008) {
            output.writeBool(4, this.active);
        }
    }
}
