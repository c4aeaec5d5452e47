/*
 * Builds Credentials messages with three fields (two ByteStrings and one string-or-object value),
 * each paired with one bit of bitField. Values arrive through mergeMessage, either from an
 * existing Credentials or from one parsed off a CodedInputStream by Credentials.PARSER.
 * buildMessage copies the values and the matching presence bits into a new Credentials. clear
 * resets each field to its empty default and drops its bit, and clone rebuilds a message and
 * merges it into a fresh builder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;


import java.io.IOException;

public final class FileBuilder extends GeneratedMessageLite.Builder<Credentials, FileBuilder>
        implements FileOrBuilder {
    // Bit 0..2 mark which of the three fields below have been set.
    private int bitField;
    private ByteString digest = ByteString.EMPTY;
    private Object name = "";
    private ByteString data = ByteString.EMPTY;

    FileBuilder() {}

    // Whatever was parsed is merged, even when parsing stops with an error.
    private FileBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Stays null if parsing throws without an unfinished message, in which case the finally
        // block merges nothing before the exception propagates.
        Credentials parsedMessage = null;
        try {
            parsedMessage = (Credentials) Credentials.PARSER.parsePartialFrom(stream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Credentials) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    static FileBuilder create() {
        return new FileBuilder();
    }

    /**
     * Each mask clears one presence bit: -2 is ~1 (bit 0), -3 is ~2 (bit 1) and -5 is ~4 (bit 2),
     * matching the field reset just before it.
     */
    private FileBuilder clearFields() {
        super.clear();
        this.digest = ByteString.EMPTY;
        this.bitField &= -2;
        this.name = "";
        this.bitField &= -3;
        this.data = ByteString.EMPTY;
        this.bitField &= -5;
        return this;
    }

    private FileBuilder cloneBuilder() {
        // Goes through buildMessage, so the copy carries the same presence bits, and fields
        // without a bit keep their defaults in both builders.
        return new FileBuilder().mergeMessage(buildMessage());
    }

    public final FileBuilder mergeMessage(Credentials secrets) {
        // The shared default instance is recognised by identity and skipped without reading any of
        // its fields.
        if (secrets == Credentials.getDefaultInstance()) {
            return this;
        }
        // Only fields whose presence bit is set in the source overwrite this builder; for example,
        // presenceBits 5 copies keyId and checksum and leaves name as it was.
        if ((secrets.presenceBits & 1) == 1) {
            ByteString byteString = secrets.keyId;
            if (byteString == null) {
                throw new NullPointerException();
            }
            this.bitField |= 1;
            this.digest = byteString;
        }
        if ((secrets.presenceBits & 2) == 2) {
            this.bitField |= 2;
            // Unlike the two ByteString fields, this value is copied without a null check.
            this.name = secrets.secret;
        }
        if ((secrets.presenceBits & 4) == 4) {
            ByteString byteString2 = secrets.checksum;
            if (byteString2 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.data = byteString2;
        }
        return this;
    }

    @Override
    public final Credentials getDefaultInstanceForType() {
        return Credentials.getDefaultInstance();
    }

    @Override
    public final FileBuilder clear() {
        return clearFields();
    }

    @Override
    public final FileBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final FileBuilder mergeFrom(Credentials secrets) {
        return mergeMessage(secrets);
    }

    @Override
    public final Credentials build() {
        Credentials secrets = buildMessage();
        if (!secrets.isInitialized()) {
            throw newUninitializedMessageException(secrets);
        }
        return secrets;
    }

    @Override
    public final Credentials buildPartial() {
        return buildMessage();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever has been set, so build's check rests only on the built message's
        // own isInitialized.
        return true;
    }

    @Override
    public final FileBuilder clone() {
        return cloneBuilder();
    }

    public final Credentials buildMessage() {
        Credentials secrets = new Credentials(this, (byte) 0);
        // All three values are copied whatever their bits say, and only presenceBits records which
        // were set; for example, bitField 2 gives presenceBits 2, with keyId and checksum left as
        // ByteString.EMPTY.
        int i = this.bitField;
        int i2 = 0;
        if ((i & 1) == 1) {
            i2 = 1;
        }
        secrets.keyId = this.digest;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        secrets.secret = this.name;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        secrets.checksum = this.data;
        secrets.presenceBits = i2;
        return secrets;
    }
}
