/*
 * Holds a protobuf-lite request message of seven scalar fields and a repeated list of Attachment
 * messages. The stream constructor reads each tag, marking scalars in presenceBits and parsing
 * every field-5 record through Attachment.PARSER into a list frozen at the end. getSerializedSize
 * sums and caches the encoded size, and writeTo emits fields 1 to 8 in order after calling it.
 * isInitialized requires sequence, sessionId, token and epoch and checks each attachment in turn.
 * The text fields token, locale and serviceName hold a String or a ByteString and are encoded to
 * UTF-8 on first use.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request2 extends GeneratedMessageLite implements RecordOrBuilder2 {
    /**
     * getParserForType returns this parser for reading whole requests.
     */
    public static Parser<Request2> PARSER = new RequestParser();
    private static final Request2 DEFAULT_INSTANCE = new Request2();
    /**
     * Field 5; it has no presence bit and is written once per entry.
     */
    List<Attachment> attachments;
    Object locale;
    /**
     * token, locale and serviceName each hold a String from initFields or a ByteString read from
     * the wire; the matching get...Bytes helper converts a String and stores the bytes back.
     */
    Object token;
    ByteString sessionId;
    Object serviceName;
    int sequence;
    int revision;
    int epoch;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bits: 1 sequence, 2 sessionId, 4 token, 8 epoch, 16 locale, 32 revision, 64 serviceName.
     */
    int presenceBits;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Request2() {}

    private Request2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            // Local flag where 0x20 records that attachments now holds a mutable list of its own.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // Varint fields use tags 8, 32 and 56 (fields 1, 4, 7); length-delimited ones
                    // use 18, 26, 42, 50 and 66 (fields 2, 3, 5, 6, 8); tag 0 means end of input.
                    int n = paramCodedInputStream.readTag();
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown fields are read into a discarded stream and lost; a false
                            // return means an end-group tag ends this message.
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.presenceBits |= 1;
                            this.sequence = paramCodedInputStream.readUInt32();
                            break;
                        case 18:
                            this.presenceBits |= 2;
                            this.sessionId = paramCodedInputStream.readBytes();
                            break;
                        case 26:
                            this.presenceBits |= 4;
                            this.token = paramCodedInputStream.readBytes();
                            break;
                        case 32:
                            this.presenceBits |= 8;
                            this.epoch = paramCodedInputStream.readUInt32();
                            break;
                        case 42:
                            // The first attachment replaces the shared empty list; each later one
                            // is appended, so wire order is kept.
                            if ((mutable_bitField0_ & 0x20) != 32) {
                                this.attachments = new ArrayList<>();
                                mutable_bitField0_ |= 0x20;
                            }
                            // Each attachment is parsed from its own length-prefixed slice; an
                            // error there surfaces as InvalidProtocolBufferException and is caught
                            // below.
                            this.attachments.add(paramCodedInputStream.readMessage(Attachment.PARSER, paramExtensionRegistryLite));
                            break;
                        case 50:
                            this.presenceBits |= 16;
                            this.locale = paramCodedInputStream.readBytes();
                            break;
                        case 56:
                            this.presenceBits |= 32;
                            this.revision = paramCodedInputStream.readUInt32();
                            break;
                        case 66:
                            this.presenceBits |= 64;
                            this.serviceName = paramCodedInputStream.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ipbe) {
                throw ipbe.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list even after an error, so the unfinished message handed out with
                // the exception cannot be altered through it.
                if ((mutable_bitField0_ & 0x20) == 32) {
                    this.attachments = Collections.unmodifiableList(this.attachments);
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    Request2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Request2(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    Request2(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Request2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Encodes once and caches; a token String "abc" becomes 3 bytes, and later calls return that
     * same ByteString.
     */
    private ByteString getTokenBytes() {
        Object ref = this.token;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.token = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getLocaleBytes() {
        Object ref = this.locale;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.locale = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getServiceNameBytes() {
        Object ref = this.serviceName;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.serviceName = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * presenceBits stays 0, so none of these defaults are written and every hasX method reports
     * false.
     */
    private void initFields() {
        this.sequence = 0;
        this.sessionId = ByteString.EMPTY;
        this.token = "";
        this.epoch = 0;
        this.attachments = Collections.emptyList();
        this.locale = "";
        this.revision = 0;
        this.serviceName = "";
    }

    public static com.lanretro.starmobile.titan.RecordBuilder2 newBuilder() {
        return com.lanretro.starmobile.titan.RecordBuilder2.create();
    }

    public final boolean hasSequence() {
        return (this.presenceBits & 1) == 1;
    }

    public final boolean hasSessionId() {
        return (this.presenceBits & 2) == 2;
    }

    public final boolean hasToken() {
        return (this.presenceBits & 4) == 4;
    }

    public final boolean hasEpoch() {
        return (this.presenceBits & 8) == 8;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Request2> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // size and i alternate as the running total, and each present field adds its tagged size;
        // sequence 300 adds computeUInt32Size(1, 300) = 1 tag byte + 2 varint bytes = 3.
        size = this.presenceBits & 0x1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeUInt32Size(1, this.sequence);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeBytesSize(2, this.sessionId);
        }
        i = size;
        if ((this.presenceBits & 4) == 4) {
            i = size + CodedOutputStream.computeBytesSize(3, getTokenBytes());
        }
        size = i;
        if ((this.presenceBits & 8) == 8) {
            size = i + CodedOutputStream.computeUInt32Size(4, this.epoch);
        }
        // i is borrowed as the loop index, and the next assignment discards its final value; each
        // attachment adds 1 tag byte, a length varint and its own size.
        for (i = 0; i < this.attachments.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.attachments.get(i));
        }
        i = size;
        if ((this.presenceBits & 0x10) == 16) {
            i = size + CodedOutputStream.computeBytesSize(6, getLocaleBytes());
        }
        size = i;
        if ((this.presenceBits & 0x20) == 32) {
            size = i + CodedOutputStream.computeUInt32Size(7, this.revision);
        }
        i = size;
        if ((this.presenceBits & 0x40) == 64) {
            i = size + CodedOutputStream.computeBytesSize(8, getServiceNameBytes());
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // Checked in field order; the first missing required field caches false.
        if (!hasSequence()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasSessionId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasToken()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasEpoch()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        // An attachment lacking value or count makes the whole request uninitialized; an empty
        // list passes.
        for (int i = 0; i < this.attachments.size(); i++) {
            if (!this.attachments.get(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Copies this request into a new builder through mergeFromRecord.
        return newBuilder().mergeFromRecord(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this request and, via computeMessageSize, of every attachment,
        // so writeMessage can use their sizes as length prefixes.
        getSerializedSize();
        if ((this.presenceBits & 0x1) == 1) {
            output.writeUInt32(1, this.sequence);
        }
        if ((this.presenceBits & 0x2) == 2) {
            output.writeBytes(2, this.sessionId);
        }
        if ((this.presenceBits & 0x4) == 4) {
            output.writeBytes(3, getTokenBytes());
        }
        if ((this.presenceBits & 0x8) == 8) {
            output.writeUInt32(4, this.epoch);
        }
        // Attachments go between epoch and locale, keeping field-number order.
        for (int i = 0; i < this.attachments.size(); i++) {
            output.writeMessage(5, this.attachments.get(i));
        }
        if ((this.presenceBits & 0x10) == 16) {
            output.writeBytes(6, getLocaleBytes());
        }
        if ((this.presenceBits & 0x20) == 32) {
            output.writeUInt32(7, this.revision);
        }
        if ((this.presenceBits & 0x40) == 64) {
            output.writeBytes(8, getServiceNameBytes());
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
