/*
 * Assembles a HasFileContentPropertyPair from an integer property, an optional ByteSequence value
 * and an integer operator. Setters and merges mark each field in bitField0, and buildPair copies
 * values and bits into the new message. build rejects the result when property was never set or a
 * set ByteSequence is incomplete. Data comes from another pair through mergePair, or from a stream
 * parsed by the message's PARSER.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ByteSequence;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.HasFileContentPropertyPair;

import java.io.IOException;

public final class HasFileContentPropertyPairBuilder extends
        GeneratedMessageLite.Builder<HasFileContentPropertyPair, HasFileContentPropertyPairBuilder> implements
        HasFileContentPropertyPairOrBuilder
{
    /**
     * property is required: while its bit 0x01 is clear, build throws, even though the field holds
     * a default value of 0.
     */
    @Override
    public final boolean isInitialized()
    {
        if (!hasProperty())
        {
            return false;
        }
        if (hasByteSequenceVal())
        {
            if (!byteSequenceVal.isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    // One bit per field that has been set on this builder
    private int bitField0;
    private int property;
    /**
     * These helpers read the builder's own bits, so they report what was set here, not whether a
     * value differs from its default.
     */
    private boolean hasProperty()
    {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    private ByteSequence byteSequenceVal;
    private boolean hasByteSequenceVal()
    {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * Defaults to 1 rather than 0 in both the constructor and resetFields, while its presence bit
     * 0x04 stays clear.
     */
    private int operator;

    @Override
    public final HasFileContentPropertyPair getDefaultInstanceForType()
    {
        return HasFileContentPropertyPair.getDefaultInstance();
    }

    @Override
    public final HasFileContentPropertyPair buildPartial()
    {
        return buildPair();
    }

    @Override
    public final HasFileContentPropertyPair build()
    {
        HasFileContentPropertyPair result = buildPair();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    HasFileContentPropertyPairBuilder()
    {
        this.byteSequenceVal = ByteSequence.getDefaultInstance();
        this.operator = 1;
    }


    static HasFileContentPropertyPairBuilder create()
    {
        return new HasFileContentPropertyPairBuilder();
    }

    private HasFileContentPropertyPairBuilder setProperty(int value)
    {
        bitField0 |= 0x00000001;
        property = value;

        return this;
    }

    @Override
    public final HasFileContentPropertyPairBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        HasFileContentPropertyPair parsedMessage = null;
        try
        {
            parsedMessage = HasFileContentPropertyPair.PARSER.parsePartialFrom(input,
                    extensionRegistry);
        } catch (InvalidProtocolBufferException e)
        {
            // Whatever was read before the error is merged in the finally block, then the
            // exception is rethrown.
            parsedMessage = (HasFileContentPropertyPair) e.getUnfinishedMessage();
            throw e;
        } finally
        {
            if (parsedMessage != null)
            {
                mergePair(parsedMessage);
            }
        }
        return this;
    }

    private HasFileContentPropertyPairBuilder mergeByteSequenceVal(ByteSequence value)
    {
        // An existing ByteSequence is combined with the new one only if it was set and is not the
        // shared default instance; otherwise the incoming value replaces it.
        if (((bitField0 & 0x00000002) == (2)) && byteSequenceVal != ByteSequence
                .getDefaultInstance())
        {
            value = (ByteSequence) ByteSequence.newBuilder(byteSequenceVal).mergeFrom(value).buildPartial();
        }
        byteSequenceVal = value;

        bitField0 |= 0x00000002;
        return this;
    }

    /**
     * Restores the construction defaults (property 0, default ByteSequence, operator 1) and clears
     * all three presence bits.
     */
    private HasFileContentPropertyPairBuilder resetFields()
    {
        super.clear();
        property = 0;
        bitField0 = (bitField0 & ~0x00000001);
        byteSequenceVal = ByteSequence.getDefaultInstance();
        bitField0 = (bitField0 & ~0x00000002);
        operator = 1;
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    private HasFileContentPropertyPairBuilder setOperator(int value)
    {
        bitField0 |= 0x00000004;
        operator = value;

        return this;
    }

    @Override
    public final HasFileContentPropertyPairBuilder clone()
    {
        // Goes through a built snapshot, so presence carries over by way of mergePair's
        // has-checks.
        return new HasFileContentPropertyPairBuilder().mergePair(buildPair());
    }

    /**
     * Values are copied even when unset, but the result gets only the bits set here. For example,
     * a fresh builder yields operator 1 and reports it absent.
     */
    private HasFileContentPropertyPair buildPair()
    {
        HasFileContentPropertyPair
                result = new HasFileContentPropertyPair(this, (byte) 0);
        int fromBitField = bitField0;
        int toBitField = 0;
        if ((fromBitField & 0x00000001) == 0x00000001)
        {
            toBitField |= 0x00000001;
        }
        result.property = property;
        if ((fromBitField & 0x00000002) == 0x00000002)
        {
            toBitField |= 0x00000002;
        }
        result.byteSequenceVal = byteSequenceVal;
        if ((fromBitField & 0x00000004) == 0x00000004)
        {
            toBitField |= 0x00000004;
        }
        result.operator = operator;
        result.bitField0_ = toBitField;
        return result;
    }

    @Override
    public final HasFileContentPropertyPairBuilder clear()
    {
        return resetFields();
    }

    @Override
    public final HasFileContentPropertyPairBuilder mergeFrom(HasFileContentPropertyPair other)
    {
        return mergePair(other);
    }

    public final HasFileContentPropertyPairBuilder mergePair(HasFileContentPropertyPair other)
    {
        // Identity check: only the shared default instance is skipped whole, and any other message
        // contributes each field it reports present.
        if (other == HasFileContentPropertyPair.getDefaultInstance())
        {
            return this;
        }
        if (other.hasProperty())
        {
            setProperty(other.getProperty());

        }
        if (other.hasByteSequenceVal())
        {
            // Merged into any existing value, while property and operator are simply overwritten.
            mergeByteSequenceVal(other.getByteSequenceVal());

        }
        if (other.hasOperator())
        {
            setOperator(other.getOperator());

        }
        return this;
    }
}
