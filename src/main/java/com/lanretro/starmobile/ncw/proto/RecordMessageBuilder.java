/*
 * Holds the fourteen fields of a RecordMessage, each paired with a presence bit in bitField:
 * twelve Object-typed text fields defaulting to the empty string, an int count and a boolean
 * enabled. Values arrive by merging RecordMessage instances, by parsing a CodedInputStream through
 * RecordMessage.PARSER, or through setCount and setEnabled. buildUnchecked then copies every value
 * into a new RecordMessage and rebuilds its bitField0_ from the builder's bits. clearFields resets
 * both values and bits, so a cleared builder builds a message with no field marked present.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Builder for RecordMessage. Bit n of bitField marks the field at declaration position n
 * as set (title is bit 0, enabled is bit 13). mergeRecord copies only the fields whose presence
 * bit is set in the source.
 */
public final class RecordMessageBuilder extends GeneratedMessageLite.Builder implements RecordMessageOrBuilder {
    /**
     * Public, so code in other classes can change presence bits directly; buildUnchecked reads
     * back only bits 0 to 13.
     */
    public int bitField;
    /**
     * Declared as Object rather than String: mergeRecord stores whatever the source message holds
     * in the matching field, and buildUnchecked passes it back unchanged.
     */
    public Object title = "";
    public Object subtitle = "";
    public Object summary = "";
    public Object description = "";
    public Object url = "";
    public Object author = "";
    public Object category = "";
    public Object tag = "";
    public Object label = "";
    public Object note = "";
    public Object source = "";
    public Object reference = "";
    private int count;
    private boolean enabled;

    // On a parse error the partially read message is still merged before the error is rethrown.
    private RecordMessageBuilder parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RecordMessage recordMessage = null;
        RecordMessage recordMessage2;
        try {
            try {
                recordMessage2 = (RecordMessage) RecordMessage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                recordMessage = (RecordMessage) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Only an InvalidProtocolBufferException yields a partial message, so fields decoded
            // before the error still land in the builder; other failures merge nothing.
            if (recordMessage != null) {
                mergeRecord(recordMessage);
            }
            throw th;
        }
        if (recordMessage2 != null) {
            mergeRecord(recordMessage2);
        }
        return this;
    }

    private RecordMessageBuilder clearFields() {
        super.clear();
        this.title = "";
        // Each mask is -(2^n)-1, the complement of one power of two, so it clears only bit n: -2
        // clears title's bit 0, -4097 clears count's bit 12, and -8193 clears enabled's bit 13.
        this.bitField &= -2;
        this.subtitle = "";
        this.bitField &= -3;
        this.summary = "";
        this.bitField &= -5;
        this.description = "";
        this.bitField &= -9;
        this.url = "";
        this.bitField &= -17;
        this.author = "";
        this.bitField &= -33;
        this.category = "";
        this.bitField &= -65;
        this.tag = "";
        this.bitField &= -129;
        this.label = "";
        this.bitField &= -257;
        this.note = "";
        this.bitField &= -513;
        this.source = "";
        this.bitField &= -1025;
        this.reference = "";
        this.bitField &= -2049;
        this.count = 0;
        this.bitField &= -4097;
        this.enabled = false;
        this.bitField &= -8193;
        return this;
    }

    private RecordMessageBuilder copyBuilder() {
        // The copy receives only the fields marked present, together with their bits; unset fields
        // stay at their defaults.
        return new RecordMessageBuilder().mergeRecord(buildUnchecked());
    }

    public final RecordMessageBuilder mergeRecord(RecordMessage recordMessage) {
        if (recordMessage == RecordMessage.getDefaultInstance()) {
            return this;
        }
        // Every field follows the same rule: the builder's value and bit change only when the
        // source bit is set. A source field at its default but marked present, such as count 0
        // with bit 4096, still overwrites the builder's value.
        if ((recordMessage.bitField0_ & 1) == 1) {
            this.bitField |= 1;
            this.title = recordMessage.stringField1;
        }
        if ((recordMessage.bitField0_ & 2) == 2) {
            this.bitField |= 2;
            this.subtitle = recordMessage.stringField2;
        }
        if ((recordMessage.bitField0_ & 4) == 4) {
            this.bitField |= 4;
            this.summary = recordMessage.stringField3;
        }
        if ((recordMessage.bitField0_ & 8) == 8) {
            this.bitField |= 8;
            // description reads from stringField4Value and url from stringField4, so the pairing
            // is by bit, not by the numbers in the source field names.
            this.description = recordMessage.stringField4Value;
        }
        if ((recordMessage.bitField0_ & 16) == 16) {
            this.bitField |= 16;
            this.url = recordMessage.stringField4;
        }
        if ((recordMessage.bitField0_ & 32) == 32) {
            this.bitField |= 32;
            this.author = recordMessage.stringField5;
        }
        if ((recordMessage.bitField0_ & 64) == 64) {
            this.bitField |= 64;
            this.category = recordMessage.stringField6;
        }
        if ((recordMessage.bitField0_ & 128) == 128) {
            this.bitField |= 128;
            this.tag = recordMessage.stringField7;
        }
        if ((recordMessage.bitField0_ & 256) == 256) {
            this.bitField |= 256;
            this.label = recordMessage.stringField8;
        }
        if ((recordMessage.bitField0_ & 512) == 512) {
            this.bitField |= 512;
            this.note = recordMessage.stringField9;
        }
        if ((recordMessage.bitField0_ & 1024) == 1024) {
            this.bitField |= 1024;
            this.source = recordMessage.stringField10;
        }
        if ((recordMessage.bitField0_ & 2048) == 2048) {
            this.bitField |= 2048;
            this.reference = recordMessage.stringField11;
        }
        if ((recordMessage.bitField0_ & 4096) == 4096) {
            // count comes from the source's number field and enabled from its flag field.
            int i = recordMessage.number;
            this.bitField |= 4096;
            this.count = i;
        }
        if ((recordMessage.bitField0_ & 8192) == 8192) {
            boolean z = recordMessage.flag;
            this.bitField |= 8192;
            this.enabled = z;
        }
        return this;
    }

    public final RecordMessage buildChecked() {
        RecordMessage buildUnchecked = buildUnchecked();
        // The builder's own isInitialized is unconditionally true, so whether this throws depends
        // only on RecordMessage.isInitialized.
        if (buildUnchecked.isInitialized()) {
            return buildUnchecked;
        }
        throw newUninitializedMessageException(buildUnchecked);
    }

    public final RecordMessage buildUnchecked() {
        int i = 0;
        RecordMessage recordMessage = new RecordMessage(this, (byte) 0);
        // The bits are read once into i2, and every value is copied whether or not its bit is set;
        // only the presence mask is filtered. Example: with title and count set, bitField 4097
        // yields bitField0_ 4097, while the other twelve fields carry their builder values,
        // normally the defaults.
        int i2 = this.bitField;
        if ((i2 & 1) == 1) {
            i = 1;
        }
        recordMessage.stringField1 = this.title;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        recordMessage.stringField2 = this.subtitle;
        if ((i2 & 4) == 4) {
            i |= 4;
        }
        recordMessage.stringField3 = this.summary;
        if ((i2 & 8) == 8) {
            i |= 8;
        }
        recordMessage.stringField4Value = this.description;
        if ((i2 & 16) == 16) {
            i |= 16;
        }
        recordMessage.stringField4 = this.url;
        if ((i2 & 32) == 32) {
            i |= 32;
        }
        recordMessage.stringField5 = this.author;
        if ((i2 & 64) == 64) {
            i |= 64;
        }
        recordMessage.stringField6 = this.category;
        if ((i2 & 128) == 128) {
            i |= 128;
        }
        recordMessage.stringField7 = this.tag;
        if ((i2 & 256) == 256) {
            i |= 256;
        }
        recordMessage.stringField8 = this.label;
        if ((i2 & 512) == 512) {
            i |= 512;
        }
        recordMessage.stringField9 = this.note;
        if ((i2 & 1024) == 1024) {
            i |= 1024;
        }
        recordMessage.stringField10 = this.source;
        if ((i2 & 2048) == 2048) {
            i |= 2048;
        }
        recordMessage.stringField11 = this.reference;
        if ((i2 & 4096) == 4096) {
            i |= 4096;
        }
        recordMessage.number = this.count;
        if ((i2 & 8192) == 8192) {
            i |= 8192;
        }
        recordMessage.flag = this.enabled;
        recordMessage.bitField0_ = i;
        return recordMessage;
    }

    public final RecordMessageBuilder setCount(int i) {
        // The bit is set even for 0, so count counts as present, and merging the built message
        // into another builder overwrites that builder's count with 0.
        this.bitField |= 4096;
        this.count = i;
        return this;
    }

    public final RecordMessageBuilder setEnabled(boolean z) {
        // Likewise, setEnabled(false) still records enabled as present under bit 8192.
        this.bitField |= 8192;
        this.enabled = z;
        return this;
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeRecord((RecordMessage) generatedMessageLite);
    }

    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    public final MessageLite build() {
        return buildChecked();
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Static factory equivalent to the package-private constructor.
     */
    static RecordMessageBuilder create() {
        return new RecordMessageBuilder();
    }

    RecordMessageBuilder() {
    }

    public final com.google.protobuf.AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(codedInputStream, extensionRegistryLite);
    }

    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return RecordMessage.getDefaultInstance();
    }
}
