/*
 * Assembles a ThreatDefinition from two submessages, a ThreatHeader and an Expression, whose
 * presence bitField0_ records as bits 0x1 and 0x2. Values arrive only through merging, from
 * another message or from a parsed stream. mergeFrom routes each present submessage to mergeHeader
 * or mergeExpression, which combine it with one already held or take it as it is. buildPartial
 * copies both submessages and their bits into the result. build rejects the result unless it
 * reports itself initialized.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

/**
 * Builder for {@code MalwareDefsProtobuf.ThreatDefinition}.
 */
public  final class ThreatDefinitionBuilder
        extends com.google.protobuf.GeneratedMessageLite.Builder<
        MalwareDefsProtobuf.ThreatDefinition, ThreatDefinitionBuilder>
        implements
        ThreatDefinitionOrBuilder {
    ThreatDefinitionBuilder() {
    }

    static ThreatDefinitionBuilder
    create() {
        return new ThreatDefinitionBuilder();
    }

    @java.lang.Override
    public ThreatDefinitionBuilder
    clear() {
        super.clear();
        // Clearing restores the default submessages and unsets both bits, so isInitialized fails
        // until both are merged in again.
        header_ = MalwareDefsProtobuf.ThreatHeader.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        expression_ = MalwareDefsProtobuf.Expression.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @java.lang.Override
    public ThreatDefinitionBuilder clone() {
        return new ThreatDefinitionBuilder().mergeFrom(buildPartial());
    }

    @java.lang.Override
    public MalwareDefsProtobuf.ThreatDefinition getDefaultInstanceForType() {
        return MalwareDefsProtobuf.ThreatDefinition.getDefaultInstance();
    }

    @java.lang.Override
    public MalwareDefsProtobuf.ThreatDefinition build() {
        MalwareDefsProtobuf.ThreatDefinition result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @java.lang.Override
    public MalwareDefsProtobuf.ThreatDefinition buildPartial() {
        MalwareDefsProtobuf.ThreatDefinition result = new MalwareDefsProtobuf.ThreatDefinition(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // With bitField0_ = 0x1 the result gets only bit 0x1, so it has a header but no
        // expression, even though the default Expression instance is still assigned.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.header_ = header_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.expression_ = expression_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @java.lang.Override
    public boolean
    isInitialized() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            return false;
        }
        // Presence alone is not enough: each submessage must also pass its own isInitialized.
        if (!header_.isInitialized()) {

            return false;
        }
        if (!expression_.isInitialized()) {

            return false;
        }
        return true;
    }

    @java.lang.Override
    public ThreatDefinitionBuilder
    mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        MalwareDefsProtobuf.ThreatDefinition parsedMessage = null;
        try {
            parsedMessage = MalwareDefsProtobuf.ThreatDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Whatever was decoded before a parse error is merged here before the exception is
            // rethrown.
            parsedMessage = (MalwareDefsProtobuf.ThreatDefinition) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Merges into an already set header, otherwise replaces it.
    private ThreatDefinitionBuilder
    mergeHeader(MalwareDefsProtobuf.ThreatHeader value) {
        // A header counts as held only if its bit is set and it is not the shared default
        // instance. In that case the two headers are combined through a ThreatHeader builder, with
        // value's fields applied on top. Otherwise value replaces the field outright.
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                header_ != MalwareDefsProtobuf.ThreatHeader.getDefaultInstance()) {
            header_ =
                    MalwareDefsProtobuf.ThreatHeader.newBuilder(header_).mergeFrom(value).build();
        } else {
            header_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
    }

    // Merges into an already set expression, otherwise replaces it.
    private ThreatDefinitionBuilder mergeExpression(MalwareDefsProtobuf.Expression value) {
        // Same rule as for the header: it combines with a held, non-default expression and
        // otherwise replaces it.
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
                expression_ != MalwareDefsProtobuf.Expression.getDefaultInstance()) {
            expression_ =
                    (MalwareDefsProtobuf.Expression) MalwareDefsProtobuf.Expression.newBuilder(expression_).mergeFrom(value).build();
        } else {
            expression_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
    }

    @java.lang.Override
    public ThreatDefinitionBuilder
    mergeFrom(MalwareDefsProtobuf.ThreatDefinition other) {
        // Only submessages the other message reports as present are merged, so absent ones never
        // clear what this builder holds.
        if (other == MalwareDefsProtobuf.ThreatDefinition.getDefaultInstance()) return this;
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (other.hasExpression()) {
            mergeExpression(other.getExpression());
        }
        return this;
    }

    private int bitField0_;

    private MalwareDefsProtobuf.ThreatHeader header_ = MalwareDefsProtobuf.ThreatHeader.getDefaultInstance();

    private MalwareDefsProtobuf.Expression expression_ = MalwareDefsProtobuf.Expression.getDefaultInstance();
}
