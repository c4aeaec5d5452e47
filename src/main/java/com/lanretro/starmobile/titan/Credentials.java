/*
 * Holds a three-field protobuf-lite message: keyId as field 1, secret as field 2 and checksum as
 * field 3, all length-delimited bytes. The stream constructor reads them and marks each in
 * presenceBits, getSerializedSize sums and caches their encoded size, and writeTo emits them in
 * field order. No field is required, so isInitialized always ends true. Envelope embeds one of
 * these and uses newBuilderFromThis to merge a repeated occurrence over an earlier one.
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

public final class Credentials extends GeneratedMessageLite implements FileOrBuilder {
    /**
     * Envelope reads its embedded field 2 through this parser.
     */
    public static Parser<Credentials> PARSER = new FileParser();
    private static final Credentials DEFAULT_INSTANCE = new Credentials();
    ByteString checksum;
    /**
     * A String, as initFields sets, or the ByteString read from the wire; getSecretBytes converts
     * a String to UTF-8 and stores the result back.
     */
    Object secret;
    ByteString keyId;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bits: 1 keyId, 2 secret, 4 checksum.
     */
    int presenceBits;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Credentials() {}

    private Credentials(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, length-delimited;
                    // 0 ends the loop.
                    int n = paramCodedInputStream.readTag();
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown fields go to a discarded output stream and are dropped;
                            // false marks an end-group tag.
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        case 10:
                            this.presenceBits |= 1;
                            // A later occurrence of the same field overwrites the earlier one.
                            this.keyId = paramCodedInputStream.readBytes();
                            break;
                        case 18:
                            this.presenceBits |= 2;
                            this.secret = paramCodedInputStream.readBytes();
                            break;
                        case 26:
                            this.presenceBits |= 4;
                            this.checksum = paramCodedInputStream.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ipbe) {
                throw ipbe.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
            } finally {
                // No repeated fields here, so only the extension set needs freezing.
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    Credentials(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Credentials(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    Credentials(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Credentials getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder holding a copy of paramFile's fields, via mergeMessage.
     */
    public static com.lanretro.starmobile.titan.FileBuilder newBuilderFrom(Credentials paramFile) {
        return newBuilder().mergeMessage(paramFile);
    }

    private ByteString getSecretBytes() {
        Object ref = this.secret;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.secret = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * presenceBits stays 0, so writeTo writes none of these defaults.
     */
    private void initFields() {
        this.keyId = ByteString.EMPTY;
        this.secret = "";
        this.checksum = ByteString.EMPTY;
    }

    public static com.lanretro.starmobile.titan.FileBuilder newBuilder() {
        return com.lanretro.starmobile.titan.FileBuilder.create();
    }

    public final com.lanretro.starmobile.titan.FileBuilder newBuilderFromThis() {
        return newBuilder().mergeMessage(this);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Credentials> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds 1 tag byte, a length varint and its data; a 16-byte keyId adds 1
        // + 1 + 16 = 18.
        size = this.presenceBits & 1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeBytesSize(1, this.keyId);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeBytesSize(2, getSecretBytes());
        }
        i = size;
        if ((this.presenceBits & 4) == 4) {
            i = size + CodedOutputStream.computeBytesSize(3, this.checksum);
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
        // No checks run before caching true, so any instance, even an empty one, counts as
        // initialized.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilderFromThis();
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache; its result is not used.
        getSerializedSize();
        if ((this.presenceBits & 0x1) == 1) {
            output.writeBytes(1, this.keyId);
        }
        if ((this.presenceBits & 0x2) == 2) {
            output.writeBytes(2, getSecretBytes());
        }
        if ((this.presenceBits & 0x4) == 4) {
            output.writeBytes(3, this.checksum);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
