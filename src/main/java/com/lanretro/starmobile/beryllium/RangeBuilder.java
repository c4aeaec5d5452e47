/*
 * Collects three int values for a ClassifierConfig and produces the message from them. The
 * builder's start, end and step map to the message's checksum, major and minor, with presence bits
 * 1, 2 and 4. Messages arrive through mergeRange, or from a stream that ClassifierConfig.PARSER
 * parses before the result is merged through mergeRange. buildRange writes the values and mask
 * into a new ClassifierConfig. The builder reports itself initialized once start and end are set,
 * while build relies on the built message's own check.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class RangeBuilder extends GeneratedMessageLite.Builder implements RangeOrBuilder {
    private int bitField;
    /**
     * Stored into checksum on build; end goes to major and step goes to minor.
     */
    private int start;
    private int end;
    private int step;

    RangeBuilder() {
    }

    private RangeBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        ClassifierConfig parsedMessage = null;
        try {
            parsedMessage = ClassifierConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Pulls the partial ClassifierConfig out of the exception so that the finally block
            // can merge it.
            parsedMessage = (ClassifierConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing stopped early.
            if (parsedMessage != null) {
                this.mergeRange(parsedMessage);
            }
        }
        return this;
    }

    private RangeBuilder resetFields() {
        super.clear();
        this.start = 0;
        // Each negative mask clears one bit: -2 for start, -3 for end and -5 for step.
        this.bitField &= -2;
        this.end = 0;
        this.bitField &= -3;
        this.step = 0;
        this.bitField &= -5;
        return this;
    }

    private RangeBuilder cloneBuilder() {
        // Takes a snapshot and merges it into a new builder. buildRange performs no validation, so
        // this works even before start and end are set.
        return (new RangeBuilder()).mergeRange(this.buildRange());
    }

    public RangeBuilder mergeRange(ClassifierConfig other) {
        // The shared default instance is detected by identity and ignored.
        if (other == ClassifierConfig.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasChecksum()) {
                int value = other.checksum;
                this.bitField |= 1;
                // An explicit 0 still sets bit 1, so presence is not the same as the value being
                // non-zero.
                this.start = value;
            }

            if (other.hasMajor()) {
                int value = other.major;
                this.bitField |= 2;
                this.end = value;
            }

            if (other.hasMinor()) {
                int value = other.minor;
                this.bitField |= 4;
                this.step = value;
            }

            return this;
        }
    }

    public ClassifierConfig buildRange() {
        ClassifierConfig result = new ClassifierConfig(this, (byte) 0);
        int result1 = 0;
        // Every value is copied, and the mask alone records presence. For example, mask 3 leaves
        // minor at the builder's 0 but marks it as unset.
        int bitField = this.bitField;
        if ((bitField & 1) == 1) {
            result1 |= 1;
        }

        result.checksum = this.start;
        if ((bitField & 2) == 2) {
            result1 |= 2;
        }

        result.major = this.end;
        if ((bitField & 4) == 4) {
            result1 |= 4;
        }

        result.minor = this.step;
        result.bitField0_ = result1;
        return result;
    }

    @Override
    public MessageLite build() {
        ClassifierConfig result = this.buildRange();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public MessageLite buildPartial() {
        return this.buildRange();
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
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeRange((ClassifierConfig) message);
    }
    public MessageLite.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return ClassifierConfig.getDefaultInstance();
    }
    public MessageLite getDefaultInstanceForType_2() {
        return ClassifierConfig.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        if ((this.bitField & 1) != 1) {
            return false;
        } else {
            // Step is optional. Mask 3 or 7 gives true, mask 5 fails at the end check and mask 6
            // fails at the start check.
            return (this.bitField & 2) == 2;
        }
    }
}
