/*
 * Holds a protobuf-lite message pairing a uint32 code (field 1) with an embedded Credentials
 * message (field 2). The stream constructor reads both, merging a second field-2 occurrence into
 * the first through the builder of Credentials. getSerializedSize and writeTo handle the nested
 * message through its own size and encoding, and isInitialized requires only code. Response reads
 * a list of these as its field 4.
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

public final class Envelope extends GeneratedMessageLite implements ReputationInfoOrBuilder {
    public static Parser<Envelope> PARSER = new ResultParser();
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    /**
     * initFields sets this to the shared empty Credentials instance.
     */
    Credentials credentials;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bit 1 code, bit 2 credentials.
     */
    int presenceBits;
    int code;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Envelope() {}

    private Envelope(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int n = paramCodedInputStream.readTag();
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 as a varint; readUInt32 keeps the raw 32 bits, so
                        // values past Integer.MAX_VALUE come back as negative ints.
                        case 8:
                            this.presenceBits |= 1;
                            this.code = paramCodedInputStream.readUInt32();
                            break;
                        case 18:
                            // If credentials was already seen, the earlier copy is loaded into a
                            // builder and the new one merged over it, so fields set in either
                            // survive and later ones win; for example keyId from the first and
                            // checksum from the second both end up present.
                            com.lanretro.starmobile.titan.FileBuilder subBuilder = null;
                            if ((this.presenceBits & 0x2) == 2) {
                                subBuilder = this.credentials.newBuilderFromThis();
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // through Credentials.PARSER.
                            this.credentials = paramCodedInputStream.readMessage(Credentials.PARSER, paramExtensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeMessage(this.credentials);
                                this.credentials = subBuilder.buildMessage();
                            }
                            // Set after the merge test, so the first occurrence skips merging.
                            this.presenceBits |= 2;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ipbe) {
                throw ipbe.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    Envelope(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Envelope(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    Envelope(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        this.code = 0;
        this.credentials = Credentials.getDefaultInstance();
    }

    public static com.lanretro.starmobile.titan.ReputationInfoBuilder newBuilder() {
        return com.lanretro.starmobile.titan.ReputationInfoBuilder.create();
    }

    public final boolean hasCode() {
        return (this.presenceBits & 1) == 1;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Envelope> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // A present code adds computeUInt32Size(1, code), for example 1 tag byte + 1 byte = 2 for
        // code 5; credentials adds a tag, a length varint and its own serialized size.
        size = this.presenceBits & 1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeUInt32Size(1, this.code);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeMessageSize(2, this.credentials);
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
        // Only code is checked; credentials is not, and Credentials has no required fields of its
        // own.
        if (!hasCode()) {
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
        // Copies this message into a new builder through mergeInfo.
        return newBuilder().mergeInfo(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills this message's size cache, and through computeMessageSize that of the embedded
        // Credentials, before writeMessage needs that size as a length prefix.
        getSerializedSize();
        if ((this.presenceBits & 0x1) == 1) {
            output.writeUInt32(1, this.code);
        }
        if ((this.presenceBits & 0x2) == 2) {
            output.writeMessage(2, this.credentials);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
