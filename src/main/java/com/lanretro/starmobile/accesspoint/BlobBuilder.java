/*
 * Collects the single data field of a Blob message. Values enter through mergeMessage, either
 * directly or by parsing from a CodedInputStream in mergeFromStream, which still merges a partly
 * read message before rethrowing a parse error. buildMessage copies the bytes and one presence bit
 * into a new Blob. build checks the result for initialization, while buildPartial and the clone
 * methods do not.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BlobBuilder extends GeneratedMessageLite.Builder implements BlobOrBuilder {
    // Bit 1 marks data as set.
    private int presentBits;
    /**
     * Starts as ByteString.EMPTY, so an unset field reads as zero bytes rather than null.
     */
    private ByteString data;

    BlobBuilder() {
        this.data = ByteString.EMPTY;
    }

    /**
     * The partial message from a failed parse is merged in the finally block before the exception
     * propagates, so bytes read before the error are kept.
     */
    private BlobBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Blob mergeMsg = null;
            try {
                mergeMsg = Blob.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                mergeMsg = (Blob)e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (mergeMsg != null) {
                    this.mergeMessage(mergeMsg);
                }
            }
            return this;
        }
        catch (Throwable e) {
            // sneakyThrow passes the checked parse exception on without declaring it.
            throw sneakyThrow(e);
        }
    }

    private BlobBuilder clearFields() {
        super.clear();
        this.data = ByteString.EMPTY;
        this.presentBits &= 0xFFFFFFFE;
        return this;
    }

    public final BlobBuilder mergeMessage(Blob blob) {
        // Merging the default instance would change nothing, so it returns at once.
        if (blob == Blob.getDefaultInstance()) {
            return this;
        }
        if ((blob.presenceBits & 0x1) == 0x1) {
            final ByteString data = blob.data;
            // A Blob marked as having data but holding null is rejected with NullPointerException
            // before the builder is touched, so the builder keeps its earlier value.
            if (data == null) {
                throw new NullPointerException();
            }
            this.presentBits |= 1;
            this.data = data;
        }
        return this;
    }

    private BlobBuilder copy() {
        // Clones by building a Blob and merging it into a fresh builder; the ByteString is shared,
        // not copied.
        return new BlobBuilder().mergeMessage(this.buildMessage());
    }

    private Blob buildMessage() {
        final Blob blob = new Blob(this, (byte) 0);
        final int presentBits = this.presentBits;
        int bits = 0;
        if ((presentBits & 0x1) == 0x1) {
            bits = 1;
        }
        // The bytes are copied even when unset; the presence bits alone tell the Blob whether data
        // was given.
        blob.data = this.data;
        blob.presenceBits = bits;
        return blob;
    }

    @Override
    public final MessageLite build() {
        final Blob message = this.buildMessage();
        // The check asks the built Blob, not this builder, whose isInitialized always returns
        // true.
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.clearFields();
    }

    public final MessageLite.Builder clear_3() {
        return this.clearFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.copy();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.copy();
    }

    public final MessageLite.Builder clone_5() {
        return this.copy();
    }


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Blob.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Blob.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeMessage((Blob)message);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
