/*
 * Holds one message with two optional 64-bit integer fields, entity (field 1) and lastSeenDate
 * (field 2), plus any fields it does not recognise, and reads and writes them in protobuf wire
 * format. The stream constructor decodes wire input, while every static parseFrom and
 * parseDelimitedFrom overload hands its input to PARSER. Presence of each field is tracked by a
 * bit in bitField0_, separately from its value, and both serialization and isInitialized consult
 * those bits. Two caches, memoizedIsInitialized and memoizedSerializedSize, start at -1 and are
 * filled on first use.
 */
package com.lanretro.oxygen.logging.messages;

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
import java.io.ObjectStreamException;

public final class Logging$EntityMeta extends GeneratedMessage implements Logging$EntityMetaOrBuilder {

    /**
     * Sets only the unknown fields from the builder and resets both caches to -1, which marks them
     * as not yet computed; entity_, lastSeenDate_ and bitField0_ are not assigned here.
     */
    Logging$EntityMeta(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block to make DEFAULT_INSTANCE: nothing is read, and the shared
     * empty unknown-field set is used.
     */
    private Logging$EntityMeta(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Logging$EntityMeta(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Zeroes both values before reading, so a field absent from the input reads as 0 with its
        // presence bit clear.
        initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean flag = false;
        try {
            do {
                if (flag) {
                    break;
                }
                // readTag returns 0 at end of input, which ends the loop; any other tag is the
                // field number shifted left three bits, OR the wire type.
                int i = codedinputstream.readTag();
                switch (i) {
                    case 0:
                        flag = true;
                        continue;

                    // Tag 8 = (1 << 3) | 0, which is field 1 as a varint. A repeated occurrence
                    // overwrites the earlier value, so the last one wins.
                    case 8: // '\b'
                        bitField0_ |= 1;
                        entity_ = codedinputstream.readInt64();
                        continue;

                    // Tag 16 = (2 << 3) | 0, which is field 2 as a varint, set and overwritten the
                    // same way as field 1.
                    case 16: // '\020'
                        bitField0_ |= 2;
                        lastSeenDate_ = codedinputstream.readInt64();
                        continue;
                }
                // Any other tag, such as 24 for a field 3 varint, is stored in the unknown-field
                // builder and kept for re-serialization; a false return, as for an end-group tag,
                // stops parsing.
                if (parseUnknownField(codedinputstream, builder, extensionregistrylite, i))
                    continue;
                flag = true;
            } while (true);
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            // Attaching this partly filled message lets a caller inspect what was read before the
            // failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        } catch (IOException ioexception) {
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // still carries the unknown fields read so far.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.entityMetaDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder on the first call, so
        // reflective field access works.
        return Logging.entityMetaFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$EntityMeta.class, Logging$EntityMeta$Builder.class);
    }

    @Override
    public final boolean hasEntity() {
        // Bit 0x1 marks field 1 as present; a value of 0 with the bit set still counts as present
        // and is still written.
        return (bitField0_ & 1) == 1;
    }

    @Override
    public final long getEntity() {
        return entity_;
    }

    @Override
    public final boolean hasLastSeenDate() {
        // Bit 0x2 marks field 2 as present, independent of field 1.
        return (bitField0_ & 2) == 2;
    }

    @Override
    public final long getLastSeenDate() {
        return lastSeenDate_;
    }

    /**
     * Sets the default values for both fields and leaves the presence bits untouched.
     */
    private void initFields() {
        entity_ = 0L;
        lastSeenDate_ = 0L;
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked, 0 means false and 1 means true; the first answer is cached and
        // returned on later calls.
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // Field 1 is the only field checked: a message without entity, such as DEFAULT_INSTANCE,
        // reports false, while lastSeenDate may be absent.
        if (!hasEntity()) {
            memoizedIsInitialized = 0;
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Fills the size cache before writing. Only fields whose presence bit is set are written,
        // in field-number order, followed by the unknown fields.
        getSerializedSize();
        if ((bitField0_ & 1) == 1)
            codedoutputstream.writeInt64(1, entity_);
        if ((bitField0_ & 2) == 2)
            codedoutputstream.writeInt64(2, lastSeenDate_);
        getUnknownFields().writeTo(codedoutputstream);
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((bitField0_ & 1) == 1)
            i += CodedOutputStream.computeInt64Size(1, entity_);
        if ((bitField0_ & 2) == 2)
            i += CodedOutputStream.computeInt64Size(2, lastSeenDate_);
        i += getUnknownFields().getSerializedSize();
        // Cached, so repeated calls, including the one at the start of writeTo, return without
        // recomputing.
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Delegates to GeneratedMessage, which swaps in its own replacement object for Java
        // serialization.
        return super.writeReplace();
    }

    public static Logging$EntityMeta parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException {
        // Malformed input makes PARSER throw InvalidProtocolBufferException; the same holds for
        // the other parse overloads below.
        return PARSER.parseFrom(bytestring);
    }

    public static Logging$EntityMeta parseFrom(ByteString bytestring,
                                               ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static Logging$EntityMeta parseFrom(byte bytes[])
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static Logging$EntityMeta parseFrom(byte bytes[],
                                               ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionregistrylite);
    }

    public static Logging$EntityMeta parseFrom(InputStream inputstream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputstream);
    }

    public static Logging$EntityMeta parseFrom(InputStream inputstream,
                                               ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static Logging$EntityMeta parseDelimitedFrom(InputStream inputstream)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from a single stream.
        return PARSER.parseDelimitedFrom(inputstream);
    }

    public static Logging$EntityMeta parseDelimitedFrom(InputStream inputstream,
                                                        ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static Logging$EntityMeta parseFrom(CodedInputStream codedinputstream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedinputstream);
    }

    public static Logging$EntityMeta parseFrom(CodedInputStream codedinputstream,
                                               ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static Logging$EntityMeta$Builder newBuilder() {
        return Logging$EntityMeta$Builder.create();
    }

    @Override
    public final Logging$EntityMeta$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Logging$EntityMeta$Builder newBuilder(
            Logging$EntityMeta prototype) {
        // Starts from an empty builder and merges the prototype's set fields and unknown fields
        // into it; toBuilder uses this to copy the current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Logging$EntityMeta$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Logging$EntityMeta$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder bound to a parent, for use when this message is edited inside an enclosing
        // builder.
        return new Logging$EntityMeta$Builder(parent);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Parser<Logging$EntityMeta> getParserForType() {
        return PARSER;
    }

    @Override
    public final Logging$EntityMeta getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Logging$EntityMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int ENTITY_FIELD_NUMBER = 1;
    public static final int LAST_SEEN_DATE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    public static Parser<Logging$EntityMeta> PARSER;
    /**
     * Shared instance with both values zero and both presence bits clear.
     */
    private static final Logging$EntityMeta DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 for entity and 0x2 for lastSeenDate.
     */
    int bitField0_;
    long lastSeenDate_;
    long entity_;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        // PARSER is assigned first; initFields then zeroes the default instance's values, whose
        // presence bits stay clear.
        PARSER = new EntityMetaParser();
        DEFAULT_INSTANCE = new Logging$EntityMeta(true);
        DEFAULT_INSTANCE.initFields();
    }
}
