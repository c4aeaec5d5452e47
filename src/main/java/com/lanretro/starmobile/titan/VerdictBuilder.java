/*
 * Builder for CountValue messages, which hold a single int value tracked by one presence bit.
 * Stream input is parsed into a CountValue and merged like any other message. buildPartial copies
 * the value and its bit into a new message, and build adds the initialization check.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class VerdictBuilder extends GeneratedMessageLite.Builder<CountValue, VerdictBuilder> implements VerdictOrBuilder
{
    /**
     * Bit 1 is set once a merge has assigned value; clear drops it.
     */
    private int bitField;
    private int value;

    VerdictBuilder()
    {
    }

    static VerdictBuilder create()
    {
        return new VerdictBuilder();
    }

    private VerdictBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException
    {
        CountValue parsedMessage = null;

        try
        {
            parsedMessage = (CountValue) CountValue.parser.parsePartialFrom(stream, registry);
        }
        catch (InvalidProtocolBufferException ex)
        {
            // Keep whatever was parsed before the failure.
            parsedMessage = (CountValue) ex.getUnfinishedMessage();
            throw ex;
        }
        finally
        {
            // Runs on success and on failure; it stays null when some other exception escapes the
            // parser, so nothing is merged then.
            if (parsedMessage != null)
            {
                mergeFrom(parsedMessage);
            }
        }

        return this;
    }

    private VerdictBuilder clearFields()
    {
        super.clear();
        value = 0;
        bitField = this.bitField & ~1;
        return this;
    }

    private VerdictBuilder cloneBuilder()
    {
        // Copies through a built message, so the clone starts with the same value and presence
        // bit.
        return (VerdictBuilder) new VerdictBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final VerdictBuilder mergeFrom(CountValue count)
    {
        if (count == CountValue.getDefaultInstance())
        {
            return this;
        }

        // A message without the value leaves the builder's value and bit untouched; a message with
        // it overwrites them, so the last merge wins.
        if (count.hasValue())
        {
            int messageVal = count.value;
            bitField = this.bitField | 1;
            value = messageVal;
        }

        return this;
    }

    @Override
    public final MessageLite build()
    {
        MessageLite result = buildPartial();

        if (!result.isInitialized())
        {
            throw newUninitializedMessageException(result);
        }

        return result;
    }

    @Override
    public final CountValue buildPartial()
    {
        int newBitField = 1;
        CountValue result = new CountValue(this, (byte) 0);
        // The value is copied even when unset; in that case it is 0 and the message bit is
        // cleared.
        if ((this.bitField & 1) != 1)
        {
            newBitField = 0;
        }

        result.value = this.value;
        result.bitField0 = newBitField;
        return result;
    }

    @Override
    public final VerdictBuilder clear()
    {
        return clearFields();
    }

    @Override
    public final VerdictBuilder clone()
    {
        return cloneBuilder();
    }

    @Override
    public final CountValue getDefaultInstanceForType()
    {
        return CountValue.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized()
    {
        // The value is required, so a builder that was never merged from a message carrying it, or
        // that was cleared, is not initialized.
        if ((this.bitField & 1) != 1)
        {
            return false;
        }

        return true;
    }

    @Override
    public final VerdictBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        return mergeFromStream(input, extensionRegistry);
    }
}
