/*
 * Accumulates the four fields of a decision property (a property, a boolean, an int and a long
 * value) and turns them into an immutable message. Each field has a bit in presenceBits (0x1
 * property, 0x2 bool, 0x4 int, 0x8 long): setters and merges turn the bit on, and clear turns it
 * off. buildMessage copies those bits into the message's bitField0. Input comes either from
 * another message through mergeDecisionProperty or from a byte stream through parseFromStream,
 * which ends in the same merge. build refuses to return a message until the property bit is set.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

// Builder for MobilePingDataProtobuf$MudPing$DecisionProperty
public final class DecisionPropertyBuilder extends GeneratedMessageLite.Builder<MobilePingDataProtobuf$MudPing$DecisionProperty, DecisionPropertyBuilder> implements DecisionPropertyOrBuilder {
    /**
     * A new builder starts with an empty property and no presence bits, so isInitialized stays
     * false until a property is merged in.
     */
    DecisionPropertyBuilder() {
        this.property = "";
    }

    static DecisionPropertyBuilder create() {
        return new DecisionPropertyBuilder();
    }

    /**
     * Records which fields were explicitly given a value, since the values alone cannot tell an
     * explicit zero or false from an unset field.
     */
    private int presenceBits;
    private Object property;
    private boolean boolValue;
    private int intValue;
    private long longValue;

    /**
     * Setting a value also marks it present, so the built message reports hasIntValue as true even
     * when the value is 0.
     */
    private DecisionPropertyBuilder setIntValue(final int intValue) {
        this.presenceBits |= 0x4;
        this.intValue = intValue;
        return this;
    }

    private DecisionPropertyBuilder setLongValue(final long longValue) {
        this.presenceBits |= 0x8;
        this.longValue = longValue;
        return this;
    }

    /**
     * Parses a whole message with the message class's parser and then merges it, so fields present
     * in the stream overwrite ours and absent ones keep their current values. If parsing fails
     * midway, the finally block still merges whatever was decoded before the error, which leaves
     * the builder partly updated. The exception is then rethrown unchecked through sneakyThrow.
     */
    private DecisionPropertyBuilder parseFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            MobilePingDataProtobuf$MudPing$DecisionProperty parsePartialFrom = null;
            try {
                parsePartialFrom = MobilePingDataProtobuf$MudPing$DecisionProperty.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException e) {
                parsePartialFrom = (MobilePingDataProtobuf$MudPing$DecisionProperty) e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (parsePartialFrom != null) {
                    this.mergeDecisionProperty(parsePartialFrom);
                }
            }
            return this;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private DecisionPropertyBuilder setBoolValue(final boolean boolValue) {
        this.presenceBits |= 0x2;
        this.boolValue = boolValue;
        return this;
    }

    /**
     * Resets each value to its default and clears its presence bit. Each mask is the complement of
     * one bit; for example, 0xFFFFFFFD removes 0x2.
     */
    public final DecisionPropertyBuilder clear() {
        super.clear();
        this.property = "";
        this.presenceBits &= 0xFFFFFFFE;
        this.boolValue = false;
        this.presenceBits &= 0xFFFFFFFD;
        this.intValue = 0;
        this.presenceBits &= 0xFFFFFFFB;
        this.longValue = 0L;
        this.presenceBits &= 0xFFFFFFF7;
        return this;
    }

    /**
     * Copies by building a message and merging it into a fresh builder, so the copy receives every
     * present field together with its value and its presence bit.
     */
    private DecisionPropertyBuilder copyBuilder() {
        return new DecisionPropertyBuilder().mergeDecisionProperty(this.buildMessage());
    }

    /**
     * Copies all four values unconditionally and translates the presence bits one by one into
     * bitField0. With presenceBits 0x5 (property and int set), bitField0 becomes 0x5, so
     * hasIntValue is true and hasBoolValue is false, even though boolValue holds false in both
     * cases.
     */
    private MobilePingDataProtobuf$MudPing$DecisionProperty buildMessage() {
        final MobilePingDataProtobuf$MudPing$DecisionProperty mobilePingDataProtobuf$MudPing$DecisionProperty = new MobilePingDataProtobuf$MudPing$DecisionProperty(this, (byte)0);
        final int presenceBits = this.presenceBits;
        int n = 0;
        if ((presenceBits & 0x1) == 0x1) {
            n = 1;
        }
        mobilePingDataProtobuf$MudPing$DecisionProperty.property = this.property;
        if ((presenceBits & 0x2) == 0x2) {
            n |= 0x2;
        }
        mobilePingDataProtobuf$MudPing$DecisionProperty.boolValue = this.boolValue;
        if ((presenceBits & 0x4) == 0x4) {
            n |= 0x4;
        }
        mobilePingDataProtobuf$MudPing$DecisionProperty.intValue = this.intValue;
        if ((presenceBits & 0x8) == 0x8) {
            n |= 0x8;
        }
        mobilePingDataProtobuf$MudPing$DecisionProperty.longValue = this.longValue;
        mobilePingDataProtobuf$MudPing$DecisionProperty.bitField0 = n;
        return mobilePingDataProtobuf$MudPing$DecisionProperty;
    }

    /**
     * Returns at once for the shared default instance. Otherwise only the fields that the source
     * reports as present are copied. For example, merging a message that has just boolValue into a
     * builder holding intValue 5 leaves presenceBits at 0x6 and intValue at 5. The property is
     * assigned directly from the source's stored object rather than through a setter.
     */
    public DecisionPropertyBuilder mergeDecisionProperty(final MobilePingDataProtobuf$MudPing$DecisionProperty mobilePingDataProtobuf$MudPing$DecisionProperty) {
        if (mobilePingDataProtobuf$MudPing$DecisionProperty == MobilePingDataProtobuf$MudPing$DecisionProperty.getDefaultInstance()) {
            return this;
        }
        if (mobilePingDataProtobuf$MudPing$DecisionProperty.hasProperty()) {
            this.presenceBits |= 0x1;
            this.property = mobilePingDataProtobuf$MudPing$DecisionProperty.property;
        }
        if (mobilePingDataProtobuf$MudPing$DecisionProperty.hasBoolValue()) {
            this.setBoolValue(mobilePingDataProtobuf$MudPing$DecisionProperty.getBoolValue());
        }
        if (mobilePingDataProtobuf$MudPing$DecisionProperty.hasIntValue()) {
            this.setIntValue(mobilePingDataProtobuf$MudPing$DecisionProperty.getIntValue());
        }
        if (mobilePingDataProtobuf$MudPing$DecisionProperty.hasLongValue()) {
            this.setLongValue(mobilePingDataProtobuf$MudPing$DecisionProperty.getLongValue());
        }
        return this;
    }

    /**
     * When the built message lacks its required property, this throws the exception produced by
     * the base builder instead of returning the message.
     */
    @Override
    public final MobilePingDataProtobuf$MudPing$DecisionProperty build() {
        final MobilePingDataProtobuf$MudPing$DecisionProperty message = this.buildMessage();
        if (message.isInitialized()) {
            return message;
        }
        throw newUninitializedMessageException(message);
    }

        /**
         * Returns the result of clear, typed as the base builder type.
         */
        public final GeneratedMessageLite.Builder clear_2() {
        return this.clear();
    }

        public final GeneratedMessageLite.Builder clone_4() {
        return this.copyBuilder();
    }

    @Override
    public final DecisionPropertyBuilder clone() {
        return this.copyBuilder();
    }

        public final MessageLite.Builder clear_3() {
        return this.clear();
    }

        public final MessageLite.Builder clone_5() {
        return this.copyBuilder();
    }

    /**
     * Stream input goes through parseFromStream, so a parse error still leaves the partially
     * decoded fields merged in.
     */
    @Override
    public final DecisionPropertyBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.parseFromStream(codedInputStream, extensionRegistryLite);
    }

        public final MessageLite.Builder mergeFrom_3(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.parseFromStream(codedInputStream, extensionRegistryLite);
    }

        public final AbstractMessageLite.Builder clone_3() {
        return this.copyBuilder();
    }

    /**
     * Behaves like mergeDecisionProperty, including the shortcut for the default instance.
     */
    @Override
    public final DecisionPropertyBuilder mergeFrom(final MobilePingDataProtobuf$MudPing$DecisionProperty generatedMessageLite) {
        return this.mergeDecisionProperty((MobilePingDataProtobuf$MudPing$DecisionProperty)generatedMessageLite);
    }

    /**
     * Unlike build, this returns the message even if the property field was never set.
     */
    @Override
    public final MobilePingDataProtobuf$MudPing$DecisionProperty buildPartial() {
        return this.buildMessage();
    }

    /**
     * Only the property bit is required; the bool, int and long values may all be absent.
     */
    @Override
    public final boolean isInitialized() {
        return (this.presenceBits & 0x1) == 0x1;
    }

        public final GeneratedMessageLite getDefaultInstanceForType_3() {
        return MobilePingDataProtobuf$MudPing$DecisionProperty.getDefaultInstance();
    }

    @Override
    public final MobilePingDataProtobuf$MudPing$DecisionProperty getDefaultInstanceForType() {
        return MobilePingDataProtobuf$MudPing$DecisionProperty.getDefaultInstance();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through callers
        // without a throws clause; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
