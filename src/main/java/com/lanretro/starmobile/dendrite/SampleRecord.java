/*
 * Immutable protobuf-lite message with four optional fields: an int32 count (field 1), a float
 * ratio (field 2), a nested StringPair detail (field 3) and a bool enabled (field 4), with
 * presence bits 1, 2, 4 and 8 in bitField0. Instances come either from the parser constructor,
 * which decodes tags from a CodedInputStream, or from a builder through the builder constructor. A
 * shared default instance holds zero values. Serialization caches the total size, then writes only
 * fields whose presence bit is set, in field-number order.
 */
package com.lanretro.starmobile.dendrite;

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

public final class SampleRecord extends GeneratedMessageLite implements SpeedConfigOrBuilder {
    public static Parser<SampleRecord> parser = new SpeedConfigParser();
    private static final SampleRecord defaultInstance = new SampleRecord();
    /**
     * Cache for isInitialized: -1 means not yet computed, and the only value ever stored is 1.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cache for getSerializedSize, -1 until first computed; later calls return the stored value
     * without looking at the fields again.
     */
    private int memoizedSerializedSize = -1;
    int bitField0;
    int count;
    StringPair detail;
    boolean enabled;
    float ratio;

    static {
        // The default instance gets zero values here, with detail pointing at StringPair's default
        // instance; its presence bits stay 0.
        defaultInstance.initFields();
    }

    private SampleRecord() {
    }

    private SampleRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type. So 8 is
                // field 1 varint, 21 is field 2 fixed32, 26 is field 3 length-delimited and 32 is
                // field 4 varint, while 0 means the input is exhausted.
                int tag = input.readTag();
                UriDataBuilder newBuilder;
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0 |= 1;
                        this.count = input.readInt32();
                        break;
                    case 21:
                        this.bitField0 |= 2;
                        this.ratio = input.readFloat();
                        break;
                    case 26:
                        // An already present nested message is merged with the newly read one.
                        newBuilder = null;
                        if ((this.bitField0 & 4) == 4) {
                            newBuilder = StringPair.toBuilder(this.detail);
                        }
                        this.detail = input.readMessage(StringPair.parser, extensionRegistry);
                        if (newBuilder != null) {
                            newBuilder.mergeFrom(this.detail);
                            this.detail = newBuilder.buildMessage();
                        }
                        // The bit is set only after reading, so the check above sees field 3 only
                        // if it occurred earlier in the input.
                        this.bitField0 |= 4;
                        break;
                    case 32:
                        this.bitField0 |= 8;
                        this.enabled = input.readBool();
                        break;
                    default:
                        // Unknown fields are read into a throwaway stream, so they are skipped and
                        // not kept; a false return ends parsing.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can recover the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    // Entry point for the parser.
    SampleRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private SampleRecord(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Entry point for the builder.
    SampleRecord(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static SampleRecord getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final SampleRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        this.count = 0;
        this.ratio = 0.0f;
        this.detail = StringPair.getDefaultInstance();
        this.enabled = false;
    }

    public static SpeedConfigBuilder newBuilder() {
        return SpeedConfigBuilder.create();
    }

    @Override
    public final Parser<SampleRecord> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        // Example: count 1, ratio set and enabled true gives 2 + 5 + 2 = 9 bytes. Each field has a
        // one-byte tag, plus a one-byte varint for count, four bytes for the float and one byte
        // for the bool. A negative count takes an 11-byte entry.
        if ((this.bitField0 & 1) == 1) {
            i = CodedOutputStream.computeInt32Size(1, this.count) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeFloatSize(2, this.ratio);
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeMessageSize(3, this.detail);
        }
        if ((this.bitField0 & 8) == 8) {
            i += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            // No field is checked, so the result is always true.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes first, including the nested detail's, before anything is
        // written.
        getSerializedSize();
        // A field whose bit is clear is left out even if its value is non-zero.
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.count);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeFloat(2, this.ratio);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.detail);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBool(4, this.enabled);
        }
    }
}
