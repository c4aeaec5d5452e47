/*
 * Holds a protobuf-lite response: a uint32 version, a Status enum, and two repeated lists of
 * nested messages, Result2 records as field 3 and Envelope records as field 4. The stream
 * constructor fills them and freezes each list in its finally block. getSerializedSize caches the
 * encoded length that writeTo relies on when it emits fields 1 to 4 in order. isInitialized
 * requires version and checks every nested entry in turn, and parseFrom is the static entry for
 * reading a whole response from an InputStream.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response extends GeneratedMessageLite implements ResultOrBuilder {
    public static Parser<Response> PARSER = new ResponseParser();
    private static final Response DEFAULT_INSTANCE = new Response();
    /**
     * Public, so callers read the results list directly; after parsing it is unmodifiable, and by
     * default it is the shared immutable empty list.
     */
    public List<Result2> results;
    List<Envelope> items;
    Status status;
    int version;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bit 1 version, bit 2 status; the lists have no bits.
     */
    int presenceBits;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Response() {}

    private Response(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            // Local flags: 0x4 marks results and 0x8 marks items as holding their own mutable
            // list.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // Tag 8 is field 1 varint, 16 is field 2 varint enum, 26 and 34 are fields 3
                    // and 4 length-delimited; 0 ends input.
                    int n = paramCodedInputStream.readTag();
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown fields are dropped; false means an end-group tag.
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.presenceBits |= 1;
                            this.version = paramCodedInputStream.readUInt32();
                            break;
                        case 16:
                            // An enum number not known to Status gives null and is dropped, so
                            // status stays UNKNOWN and hasn't bit 2 set. The unknown number is not
                            // kept.
                            Status value = com.lanretro.starmobile.titan.Status.forNumber(paramCodedInputStream.readEnum());
                            if (value != null) {
                                this.presenceBits |= 0x2;
                                this.status = value;
                            }
                            break;
                        case 26:
                            // The first result swaps in a mutable list; later ones append in wire
                            // order.
                            if ((mutable_bitField0_ & 0x4) != 4) {
                                this.results = new ArrayList<Result2>();
                                mutable_bitField0_ |= 0x4;
                            }
                            this.results.add(paramCodedInputStream.readMessage(Result2.PARSER, paramExtensionRegistryLite));
                            break;
                        case 34:
                            // Same rule for items, with flag 0x8.
                            if ((mutable_bitField0_ & 0x8) != 8) {
                                this.items = new ArrayList<Envelope>();
                                mutable_bitField0_ |= 0x8;
                            }
                            this.items.add(paramCodedInputStream.readMessage(Envelope.PARSER, paramExtensionRegistryLite));
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message attached to the exception holds
                // only read-only lists.
                if ((mutable_bitField0_ & 0x4) == 4) {
                    this.results = Collections.unmodifiableList(this.results);
                }
                if ((mutable_bitField0_ & 0x8) == 8) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    Response(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Response(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    Response(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Delegates to PARSER, so malformed bytes surface as the declared
     * InvalidProtocolBufferException.
     */
    public static Response parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(stream);
    }

    /**
     * status starts as UNKNOWN, the enum's 0 value, with its presence bit clear, so it is not
     * written unless parsed.
     */
    private void initFields() {
        this.version = 0;
        this.status = Status.UNKNOWN;
        this.results = Collections.emptyList();
        this.items = Collections.emptyList();
    }

    public static com.lanretro.starmobile.titan.ResponseBuilder newBuilder() {
        return com.lanretro.starmobile.titan.ResponseBuilder.create();
    }

    public final boolean hasVersion() {
        return (this.presenceBits & 1) == 1;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Response> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // version adds a tag plus a varint, and status adds computeEnumSize of its number, so
        // SERVER_ERROR (4) costs 1 tag + 1 byte = 2; each list entry adds a tag byte, a length
        // varint and the entry's own size.
        size = this.presenceBits & 1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeEnumSize(2, this.status.getNumber());
        }
        // i is reused as the loop index; its running-total role ended above.
        for (i = 0; i < this.results.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.results.get(i));
        }
        for (i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, this.items.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // version is the only required scalar; status may be absent.
        if (!hasVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Results are checked before items; the first uninitialized entry caches false, and empty
        // lists pass.
        for (int i = 0; i < this.results.size(); i++) {
            if (!this.results.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Copies into a new builder via mergeFromResponse.
        return newBuilder().mergeFromResponse(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Primes the size caches of this response and every nested entry, which writeMessage reads
        // for length prefixes.
        getSerializedSize();
        if ((this.presenceBits & 1) == 1) {
            output.writeUInt32(1, this.version);
        }
        if ((this.presenceBits & 2) == 2) {
            // Written by number, so the wire holds the values 0 to 5 listed in Status.
            output.writeEnum(2, this.status.getNumber());
        }
        for (int i = 0; i < this.results.size(); i++) {
            output.writeMessage(3, this.results.get(i));
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(4, this.items.get(i));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
