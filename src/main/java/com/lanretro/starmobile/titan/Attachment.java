/*
 * Holds one protobuf-lite message of nine fields, read from and written to the protobuf wire
 * format by explicit per-tag code. The stream constructor fills the fields and a presenceBits
 * mask. getSerializedSize sums the encoded size of every present field and caches it, and writeTo
 * emits the same fields in field-number order after first calling getSerializedSize. The repeated
 * byte fields tags and hashes carry no presence bit and are written whenever non-empty.
 * isInitialized treats value and count as required, and value and name are kept as either a String
 * or a ByteString, encoded lazily.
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

public final class Attachment extends GeneratedMessageLite implements EntryOrBuilder {
    /**
     * Request2 reads each nested attachment through this parser, and getParserForType returns it.
     */
    public static Parser<Attachment> PARSER = new EntryParser();
    /**
     * Shared empty instance; the static block gives it default field values, since the no-argument
     * constructor sets nothing.
     */
    private static final Attachment DEFAULT_INSTANCE = new Attachment();
    List<ByteString> hashes;
    ByteString key;
    /**
     * Holds either a String, as initFields sets, or the ByteString read from the wire;
     * getValueBytes turns a String into UTF-8 bytes and stores them back here.
     */
    Object value;
    List<ByteString> tags;
    int count;
    /**
     * Same String-or-ByteString rule as value, converted by getNameBytes.
     */
    Object name;
    ByteString signature;
    ByteString nonce;
    ByteString payload;
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not computed; once set it is never cleared, so
     * fields must not change after the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * One bit per optional field seen: 1 key, 2 value, 4 count, 8 name, 16 signature, 32 nonce, 64
     * payload.
     */
    int presenceBits;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Attachment() {}

    private Attachment(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            // Local marker of which repeated lists now hold a fresh ArrayList, 0x4 for tags and
            // 0x20 for hashes; it is separate from presenceBits and only steers the finally block.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // Each tag packs field number and wire type as number << 3 | type, so 10 is
                    // field 1 length-delimited, 32 is field 4 varint and 74 is field 9
                    // length-delimited; a tag of 0 means end of input.
                    int n = paramCodedInputStream.readTag();
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown fields are skipped into a throwaway output stream, so they
                            // are not kept on this message; a false return marks an end-group tag
                            // and stops the loop.
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        case 10:
                            this.presenceBits |= 1;
                            this.key = paramCodedInputStream.readBytes();
                            break;
                        case 18:
                            this.presenceBits |= 2;
                            this.value = paramCodedInputStream.readBytes();
                            break;
                        case 26:
                            // The first tags entry swaps the shared immutable empty list for a
                            // mutable one; later entries append in wire order, and duplicates are
                            // kept.
                            if ((mutable_bitField0_ & 0x4) != 4) {
                                this.tags = new ArrayList<>();
                                mutable_bitField0_ |= 0x4;
                            }
                            this.tags.add(paramCodedInputStream.readBytes());
                            break;
                        case 32:
                            this.presenceBits |= 4;
                            this.count = paramCodedInputStream.readUInt32();
                            break;
                        case 42:
                            this.presenceBits |= 8;
                            this.name = paramCodedInputStream.readBytes();
                            break;
                        case 50:
                            if ((mutable_bitField0_ & 0x20) != 32) {
                                this.hashes = new ArrayList<>();
                                mutable_bitField0_ |= 0x20;
                            }
                            this.hashes.add(paramCodedInputStream.readBytes());
                            break;
                        case 58:
                            this.presenceBits |= 16;
                            this.signature = paramCodedInputStream.readBytes();
                            break;
                        case 66:
                            this.presenceBits |= 32;
                            this.nonce = paramCodedInputStream.readBytes();
                            break;
                        case 74:
                            this.presenceBits |= 64;
                            this.payload = paramCodedInputStream.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ipbe) {
                // The partly filled message travels on the exception for callers that want it.
                throw ipbe.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so a partial message never exposes a mutable list.
                if ((mutable_bitField0_ & 0x4) == 4) {
                    this.tags = Collections.unmodifiableList(this.tags);
                }
                if ((mutable_bitField0_ & 0x20) == 32) {
                    this.hashes = Collections.unmodifiableList(this.hashes);
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            // Rethrows the InvalidProtocolBufferException, or any other Throwable, without
            // wrapping; the throw keyword is only there because sneakyThrow never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    /**
     * Package-visible entry to the stream constructor; the byte argument is ignored and only tells
     * the signatures apart.
     */
    Attachment(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Attachment(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    /**
     * Same pattern for building from a builder; b is unused.
     */
    Attachment(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Attachment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private ByteString getValueBytes() {
        Object ref = this.value;
        // A String is encoded once and cached, so later size and write calls reuse the same
        // ByteString; for example "é" becomes two bytes.
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.value = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getNameBytes() {
        Object ref = this.name;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults are empty bytes, empty strings and immutable empty lists; presenceBits stays 0, so
     * none of these defaults are written.
     */
    private void initFields() {
        this.key = ByteString.EMPTY;
        this.value = "";
        this.tags = Collections.emptyList();
        this.count = 0;
        this.name = "";
        this.hashes = Collections.emptyList();
        this.signature = ByteString.EMPTY;
        this.nonce = ByteString.EMPTY;
        this.payload = ByteString.EMPTY;
    }

    public static com.lanretro.starmobile.titan.EntryBuilder newBuilder() {
        return com.lanretro.starmobile.titan.EntryBuilder.create();
    }

    public final boolean hasValue() {
        return (this.presenceBits & 2) == 2;
    }

    public final boolean hasCount() {
        return (this.presenceBits & 4) == 4;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Attachment> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // The locals size and i take turns as the running total, and each block adds a field's
        // tagged size only when its presence bit is set; a 4-byte key adds computeBytesSize(1,
        // key) = 1 tag byte + 1 length byte + 4 = 6.
        size = this.presenceBits & 0x1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeBytesSize(1, this.key);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeBytesSize(2, getValueBytes());
        }
        i = 0;
        for (int i2 = 0; i2 < this.tags.size(); i2++) {
            i += CodedOutputStream.computeBytesSizeNoTag(this.tags.get(i2));
        }
        // Each tags entry adds its length-prefixed size plus one tag byte, since tag 26 fits in
        // one byte; two tags of 3 and 5 bytes give (1+3) + (1+5) + 2 = 12.
        i = size + i + this.tags.size() * 1;
        size = i;
        if ((this.presenceBits & 4) == 4) {
            size = i + CodedOutputStream.computeUInt32Size(4, this.count);
        }
        i = size;
        if ((this.presenceBits & 8) == 8) {
            i = size + CodedOutputStream.computeBytesSize(5, getNameBytes());
        }
        int dataSize = 0;
        for (int i3 = 0; i3 < this.hashes.size(); i3++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.hashes.get(i3));
        }
        // hashes follows the same rule with the one-byte tag 50.
        i = i + dataSize + this.hashes.size() * 1;
        size = i;
        if ((this.presenceBits & 0x10) == 16) {
            size = i + CodedOutputStream.computeBytesSize(7, this.signature);
        }
        i = size;
        if ((this.presenceBits & 0x20) == 32) {
            i = size + CodedOutputStream.computeBytesSize(8, this.nonce);
        }
        size = i;
        if ((this.presenceBits & 0x40) == 64) {
            size = i + CodedOutputStream.computeBytesSize(9, this.payload);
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
        // value and count act as required fields; a message lacking either reports false, and the
        // answer is cached.
        if (!hasValue()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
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
        // Copies this message's fields into a fresh builder through mergeFromEntry.
        return newBuilder().mergeFromEntry(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize; the returned value is
        // unused.
        getSerializedSize();
        if ((this.presenceBits & 0x1) == 1) {
            output.writeBytes(1, this.key);
        }
        if ((this.presenceBits & 0x2) == 2) {
            output.writeBytes(2, getValueBytes());
        }
        // Each list entry is written as its own field-3 record in list order, even when its bytes
        // are empty.
        for (int i = 0; i < this.tags.size(); i++) {
            output.writeBytes(3, this.tags.get(i));
        }
        if ((this.presenceBits & 0x4) == 4) {
            output.writeUInt32(4, this.count);
        }
        if ((this.presenceBits & 0x8) == 8) {
            output.writeBytes(5, getNameBytes());
        }
        for (int i = 0; i < this.hashes.size(); i++) {
            output.writeBytes(6, this.hashes.get(i));
        }
        if ((this.presenceBits & 0x10) == 16) {
            output.writeBytes(7, this.signature);
        }
        if ((this.presenceBits & 0x20) == 32) {
            output.writeBytes(8, this.nonce);
        }
        if ((this.presenceBits & 0x40) == 64) {
            output.writeBytes(9, this.payload);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
