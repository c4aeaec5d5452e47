/*
 * Accumulates the three fields of a Digest message and produces a Digest on demand. A bit mask
 * records which values were explicitly set: bit 1 for payload, bit 2 for name and bit 4 for
 * checksum. Data comes either from another Digest through mergeBlobRecord or from a coded stream.
 * A stream is first parsed into a Digest and then merged by the same method. buildRecord copies
 * the state into a new Digest, and build adds that Digest's initialization check; clear resets
 * values and bits, and clone rebuilds a fresh builder from a snapshot.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BlobRecordBuilder extends GeneratedMessageLite.Builder implements BlobRecordOrBuilder {
    /**
     * Presence mask. Merging sets its bits and resetFields clears them, while each value field
     * keeps its default until a merge writes it.
     */
    private int bitField;
    private ByteString payload;
    /**
     * Typed as Object and assigned directly from the Digest's value field; it starts as an empty
     * String.
     */
    private Object name;
    private ByteString checksum;

    BlobRecordBuilder() {
        this.payload = ByteString.EMPTY;
        this.name = "";
        this.checksum = ByteString.EMPTY;

    }

    private BlobRecordBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Digest parsedMessage = null;
        try {
            parsedMessage = Digest.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message carried by the exception is kept so that the finally block can
            // merge it before the exception propagates.
            parsedMessage = (Digest) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing stopped early.
            if (parsedMessage != null) {
                this.mergeBlobRecord(parsedMessage);
            }
        }
        return this;
    }

    private BlobRecordBuilder resetFields() {
        super.clear();
        this.payload = ByteString.EMPTY;
        // -2 has every bit set except bit 1, so this clears payload's presence flag only; -3 and
        // -5 below clear bits 2 and 4 the same way.
        this.bitField &= -2;
        this.name = "";
        this.bitField &= -3;
        this.checksum = ByteString.EMPTY;
        this.bitField &= -5;
        return this;
    }

    private BlobRecordBuilder cloneBuilder() {
        // Takes a snapshot through buildRecord, which skips the initialization check, so cloning
        // also works on an incomplete builder. The merge then restores only the fields whose
        // has-checks report them present.
        return (new BlobRecordBuilder()).mergeBlobRecord(this.buildRecord());
    }

    public Digest buildRecord() {
        // Values are copied whatever the mask says, and the mask only records which were set. For
        // bitField 5 the result gets mask 5, and its value field still holds the unset name, which
        // is the empty string.
        int result = 0;
        Digest result1 = new Digest(this, (byte) 0);
        int bitField = this.bitField;
        if((bitField & 1) == 1) {
            result |= 1;
        }

        result1.algorithm = this.payload;
        if((bitField & 2) == 2) {
            result |= 2;
        }

        result1.value = this.name;
        if((bitField & 4) == 4) {
            result |= 4;
        }

        result1.checksum = this.checksum;
        result1.bitField0 = result;
        return result1;
    }

    public BlobRecordBuilder mergeBlobRecord(Digest other) {
        // An identity comparison with the shared default instance returns early, without touching
        // any field or bit.
        if(other == Digest.getDefaultInstance()) {
            return this;
        } else {
            // A present field in other overwrites the current one; fields absent in other leave
            // this builder's values and bits unchanged.
            if(other.hasAlgorithm()) {
                ByteString value = other.algorithm;
                if(value == null) {
                    throw new NullPointerException();
                }

                this.bitField |= 1;
                this.payload = value;
            }

            if(other.hasValue()) {
                this.bitField |= 2;
                this.name = other.value;
            }

            if(other.hasChecksum()) {
                ByteString value = other.checksum;
                if(value == null) {
                    throw new NullPointerException();
                }

                this.bitField |= 4;
                this.checksum = value;
            }

            return this;
        }
    }

    @Override
    public MessageLite build() {
        Digest result = this.buildRecord();
        // The check used here is the built Digest's own; this builder's isInitialized takes no
        // part in it.
        if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public MessageLite buildPartial() {
        return this.buildRecord();
    }

    @Override
    public GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }
    public MessageLite.Builder clear_3() {
        return this.resetFields();
    }
    public AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }
    public MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }

    @Override
    public AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream,extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeBlobRecord((Digest)message);
    }
    public MessageLite.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream,extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return Digest.getDefaultInstance();
    }
    public MessageLite getDefaultInstanceForType_2() {
        return Digest.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // Reports true for every state, since no bit is required here.
        return true;
    }
}
