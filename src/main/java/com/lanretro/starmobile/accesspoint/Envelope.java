/*
 * Wraps two optional nested messages, a Sample as field 1 and a Record as field 2, and reads and
 * writes them in the protocol buffer lite wire format. Parsing records each field's presence in
 * presenceBits. When the same field occurs more than once, it combines the occurrences into one
 * value through the nested type's builder. Size computation and writing cover only fields whose
 * bit is set, and the size is cached on first use so writeTo can rely on it for length prefixes.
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

public final class Envelope extends GeneratedMessageLite implements EnvelopeOrBuilder {
    public static Parser<Envelope> parser = new EnvelopeParser();
    private static final Envelope defaultInstance = new Envelope();
    /**
     * Field 2. It starts as Record's default instance and is written only when bit 0x2 is set.
     */
    Record response;
    /**
     * 0x1 marks sample and 0x2 marks response. No other bit is used.
     */
    int presenceBits;
    Sample sample;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Envelope() {
    }

    private Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        try {
            // Defaults are set before the loop, so neither nested field is null even when the
            // input is empty or parsing fails part way.
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    // Unknown fields are consumed into a stream that is not kept, so they are lost
                    // on re-serialization.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Field 1 (tag 10, length-delimited). If it was already read, copyToBuilder seeds
                // a builder with the earlier Sample and the new one is merged in, so split
                // occurrences combine. The bit is set only after the read succeeds.
                case 10: {
                    RecordBuilder child = null;
                    if ((this.presenceBits & 0x00000001) == 0x00000001) {
                        child = this.sample.copyToBuilder();
                    }
                    this.sample = input.readMessage(Sample.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeRecord(this.sample);
                        this.sample = child.buildUnchecked();
                    }
                    this.presenceBits |= 0x00000001;
                    break;
                }
                // Field 2 follows the same merge path, through a builder seeded by
                // Record.newBuilder with the earlier value.
                case 18: {
                    BatchBuilder child = null;
                    if ((this.presenceBits & 0x00000002) == 0x00000002) {
                        child = Record.newBuilder(this.response);
                    }
                    this.response = input.readMessage(Record.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeMessage(this.response);
                        this.response = child.buildMessage();
                    }
                    this.presenceBits |= 0x00000002;
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed Envelope rides along on the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Envelope(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Envelope(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static EnvelopeBuilder newBuilder() {
        return new EnvelopeBuilder();
    }

    public static Envelope getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.sample = Sample.getDefaultInstance();
        this.response = Record.getDefaultInstance();
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // A nested field costs a tag byte, a varint length and the nested size. A present but
            // empty Sample still costs 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, this.sample);
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeMessageSize(2, this.response);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Envelope> getParserForType() {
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
        return new EnvelopeBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeEnvelope(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills the size caches first so the nested length prefixes written below are known.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.sample);
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeMessage(2, this.response);
        }
    }
}
