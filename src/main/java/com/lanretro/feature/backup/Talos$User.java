/*
 * Holds a protocol buffer message with two optional string fields, name (field 1) and email
 * address (field 2), and moves it between its in-memory form and the wire format. Bytes come in
 * through the static parseFrom methods, which delegate to PARSER, or through the stream
 * constructor. That constructor reads tag by tag into name_ and emailAddress_ and records which
 * fields were present in bitField0_. Output goes through getSerializedSize and writeTo, which emit
 * only fields whose presence bit is set and then append any unknown fields kept from parsing.
 * String fields switch lazily between String and ByteString forms, and the byte size and the
 * initialization check are both cached on first use.
 */
package com.lanretro.feature.backup;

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

public final class Talos$User extends GeneratedMessage implements Talos$UserOrBuilder {

    public static final int EMAIL_ADDRESS_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser used by every static parseFrom and parseDelimitedFrom overload and returned by
     * getParserForType.
     */
    public static Parser<Talos$User> PARSER = new Talos$User$1();
    /**
     * Empty instance returned by both default-instance getters; the static block below sets its
     * fields because the boolean constructor leaves them null.
     */
    private static final Talos$User defaultInstance = new Talos$User(true);
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached wire size, with -1 meaning not yet computed; nothing in this class resets it, so
     * presence bits and field values must not change after the first getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 marks name as set and 2 marks email address as set; the has-methods,
     * writeTo and getSerializedSize all read them.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; the getters convert between the two and store the
     * result back here.
     */
    Object emailAddress_;
    Object name_;
    /**
     * Fields read from the wire that this message does not define, kept so writeTo can emit them
     * again.
     */
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    /**
     * Takes field state from super(builder) and copies the builder's unknown fields.
     */
    Talos$User(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the boolean argument serves only to select this
     * overload.
     */
    private Talos$User(boolean z) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Talos$User getDefaultInstance() {
        return defaultInstance;
    }

    public final Talos$User getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, storing each
     * known field and collecting all others into newBuilder.
     */
    Talos$User(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        boolean z = false;
        try {
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag is the field number shifted left by three plus the wire type, so
                        // length-delimited (type 2) field 1 gives 1*8+2 = 10 and field 2 gives
                        // 2*8+2 = 18.
                        switch (readTag) {
                            case 0:
                                z = true;
                                break;
                            case 10:
                                this.bitField0_ |= 1;
                                // Kept as raw bytes; UTF-8 decoding waits until getName is called.
                                this.name_ = codedInputStream.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.emailAddress_ = codedInputStream.readBytes();
                                break;
                            default:
                                // Any other field is copied into the unknown-field set; a false
                                // result ends the loop just as tag 0 does.
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    z = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so callers can inspect what was read
                        // before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Plain I/O failures are wrapped into the protocol buffer exception type
                        // with the same partial message attached.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Still builds the unknown fields and freezes extensions before rethrowing, so
                    // the partial message attached to the exception holds everything read so far.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable th2) {
            // The constructor declares no checked exceptions, so rethrow lets
            // InvalidProtocolBufferException leave it unchanged.
            throw rethrow(th2);
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_User_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's reflection accessors to this class and its builder on first use.
        return Talos.internal_static_com_lanretro_metro_proto_User_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$User.class, Talos$User$Builder.class);
    }

    public final Parser<Talos$User> getParserForType() {
        return PARSER;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes stored bytes as UTF-8, and the decoded String replaces them only when they are valid
     * UTF-8; invalid input keeps its original bytes for writing and is decoded again on every
     * call.
     */
    public final String getName() {
        Object obj = this.name_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.name_ = stringUtf8;
        return stringUtf8;
    }

    public final ByteString getNameBytes() {
        Object obj = this.name_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        // Encodes the String once and caches the ByteString, so writeTo and getSerializedSize do
        // not re-encode on every call.
        ByteString byteString = ByteString.copyFromUtf8((String) obj);
        this.name_ = byteString;
        return byteString;
    }

    public final boolean hasEmailAddress() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getEmailAddress() {
        Object obj = this.emailAddress_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.emailAddress_ = stringUtf8;
        return stringUtf8;
    }

    public final ByteString getEmailAddressBytes() {
        Object obj = this.emailAddress_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString byteString = ByteString.copyFromUtf8((String) obj);
        this.emailAddress_ = byteString;
        return byteString;
    }

    /**
     * Both fields start as empty strings, which the getters return when a field was not read.
     */
    private void initFields() {
        this.name_ = "";
        this.emailAddress_ = "";
    }

    /**
     * No field is checked here, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before writing; this also turns string fields into their
        // cached ByteString form, which the write calls below reuse.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getEmailAddressBytes());
        }
        // Unknown fields go last, after the known fields in field-number order.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        // Example: with only name "ab" set, computeBytesSize gives 1 tag byte + 1 length byte + 2
        // data bytes = 4, plus the size of any unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeBytesSize(2, getEmailAddressBytes());
        }
        i = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Hands Java serialization the replacement object produced by GeneratedMessage.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Talos$User parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static Talos$User parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Talos$User parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static Talos$User parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static Talos$User parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Talos$User parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static Talos$User parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Talos$User parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Talos$User parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static Talos$User parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Talos$User$Builder newBuilder() {
        return Talos$User$Builder.create();
    }

    public final Talos$User$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder already holding a copy of the given message's fields through mergeFrom.
     */
    public static Talos$User$Builder newBuilder(Talos$User talos$User) {
        return newBuilder().mergeFrom(talos$User);
    }

    public final Talos$User$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to the given builder parent.
     */
    protected final Talos$User$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new Talos$User$Builder(builderParent);
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original exception object is thrown as
        // is.
        throw (T) thrown;
    }
}
