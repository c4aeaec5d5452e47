/*
 * Protocol-buffer lite message with seven optional fields: four strings, two int32 values and a
 * bool. Parsing happens in the stream constructor, which reads tagged fields until end of input,
 * marks each one present in bitField0_ and skips unrecognised tags. Serialization writes only
 * fields whose presence bit is set, using the size cached by getSerializedSize. String fields are
 * converted to UTF-8 ByteStrings on first use. Instances come from the parser, from
 * ClassifierConfigBuilder, or are the shared default instance.
 */
package com.lanretro.starmobile.stapler;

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

public final class ClassifierConfig extends
        GeneratedMessageLite implements
        ClassifierConfigOrBuilder {
    public static Parser<ClassifierConfig> PARSER = new ClassifierConfigParser();

    /**
     * Shared default instance; the static block gives it default values and it has no presence
     * bits, so it serializes to zero bytes.
     */
    private static final ClassifierConfig defaultInstance = new ClassifierConfig();

    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 until getSerializedSize runs; after that the stored total is returned without
     * recomputing.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Presence bits run from 0x01 for field 1 to 0x40 for field 7; getSerializedSize and writeTo
     * skip any field whose bit is clear.
     */
    int bitField0_;
    // optional string firstString = 1;
    Object firstString_;
    // optional string secondString = 2;
    Object secondString_;
    // optional int32 intValue = 3;
    int intValue_;
    // optional bool flag = 4;
    boolean flag_;
    // optional string thirdString = 5;
    Object thirdString_;
    // optional int32 count = 6;
    int count_;
    // optional string fourthString = 7;
    Object fourthString_;

    static {
        // Static initializers run in order, so defaultInstance already exists when its fields are
        // set here.
        defaultInstance.initFields();
    }

    private ClassifierConfig() {}

    private ClassifierConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so any field absent from the input reads as its default.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is fieldNumber << 3 | wireType. For example, 10 is field 1 with
                // length-delimited type 2, 24 is field 3 with varint type 0, and 58 is field 7
                // with type 2. A tag of 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are read into a throwaway stream, so their bytes are
                        // dropped; a false return, meaning an end-group tag, stops parsing.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The field keeps the ByteString read from the wire, so the byte getter
                        // later returns it without conversion.
                        firstString_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        secondString_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        intValue_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        flag_ = input.readBool();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        thirdString_ = input.readBytes();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        count_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        fourthString_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException, with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    // Package-visible entry point for the parser.
    ClassifierConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ClassifierConfig(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-visible entry point for the builder.
    ClassifierConfig(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static ClassifierConfigBuilder newBuilder() { return ClassifierConfigBuilder.create(); }

    public static ClassifierConfig getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Each string field holds either a String or a ByteString. A String is encoded as UTF-8 once
     * and the result replaces it in the field, so later calls return the same ByteString.
     */
    private ByteString getFirstStringBytes() {
        Object ref = firstString_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            firstString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getSecondStringBytes() {
        Object ref = secondString_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            secondString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getThirdStringBytes() {
        Object ref = thirdString_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            thirdString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getFourthStringBytes() {
        Object ref = fourthString_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            fourthString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        firstString_ = "";
        secondString_ = "";
        intValue_ = 0;
        flag_ = false;
        thirdString_ = "";
        count_ = 0;
        fourthString_ = "";
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ClassifierConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the memo when it has already been computed.
        if (size != -1) return size;

        size = 0;
        // Each set field adds its tag, a length prefix and its payload; a set field 1 holding 5
        // bytes adds 1 + 1 + 5 = 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                .computeBytesSize(1, getFirstStringBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeBytesSize(2, getSecondStringBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                .computeInt32Size(3, intValue_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                .computeBoolSize(4, flag_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                .computeBytesSize(5, getThirdStringBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                .computeInt32Size(6, count_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                .computeBytesSize(7, getFourthStringBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so the memo is set to 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() { return ClassifierConfigBuilder.create(); }

    /**
     * New builder pre-filled with this message's values via mergeFrom.
     */
    @Override
    public final MessageLite.Builder toBuilder() { return ClassifierConfigBuilder.create().mergeFrom(this); }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
        // Fills the size memo before any bytes are written.
        getSerializedSize();
        // Fields are written in ascending field-number order, each only when its presence bit is
        // set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFirstStringBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSecondStringBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, intValue_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(4, flag_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getThirdStringBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, count_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getFourthStringBytes());
        }
    }
}
