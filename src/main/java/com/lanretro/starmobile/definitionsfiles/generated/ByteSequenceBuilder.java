/*
 * Collects a start, an end and a byte pattern and builds an immutable ByteSequence from them. Each
 * field has its own presence bit. buildByteSequence copies those bits to the message unchanged.
 * build only succeeds once all three fields have been set. Values come in only through
 * mergeByteSequence, called directly, from another message, or from a CodedInputStream.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ByteSequence;

public final class ByteSequenceBuilder extends GeneratedMessageLite.Builder implements ByteSequenceOrBuilder
{
    /**
     * Bits: 1 start, 2 end, 4 pattern. The message uses the same layout.
     */
    private int bitField0;
    private long start;
    private long end;
    private ByteString pattern;

    @Override
    public final boolean isInitialized()
    {
        // All three fields are required: start, end and pattern must each have their bit set.
        // Setting a value, even zero or an empty pattern, sets the bit.
        if (!((bitField0 & 1) == 1))
        {
            return false;
        }
        if (!((bitField0 & 2) == 2))
        {
            return false;
        }
        return (bitField0 & 4) == 4;
    }

    private ByteSequenceBuilder setStart(long paramLong)
    {
        // Presence comes from the bit, not the value, so setting start to 0 still marks it as
        // present.
        bitField0 |= 1;
        start = paramLong;
        return this;
    }

    static ByteSequenceBuilder create()
    {
        return new ByteSequenceBuilder();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
        throws T
    {
        throw (T) paramThrowable;
    }

    private ByteSequenceBuilder setEnd(long paramLong)
    {
        bitField0 |= 2;
        end = paramLong;
        return this;
    }

    ByteSequenceBuilder()
    {
        // The pattern starts as ByteString.EMPTY rather than null, so an unset pattern still reads
        // as empty bytes.
        pattern = ByteString.EMPTY;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType()
    {
        return ByteSequence.getDefaultInstance();
    }

    @Override
    public final MessageLite build()
    {
        ByteSequence localByteSequence = buildByteSequence();
        if (!localByteSequence.isInitialized())
        {
            throw newUninitializedMessageException(localByteSequence);
        }
        return localByteSequence;
    }

    private ByteSequenceBuilder reset()
    {
        super.clear();
        // Each value is reset together with its bit, so a cleared builder fails isInitialized
        // until all three fields are set again.
        start = 0L;
        bitField0 &= -2;
        end = 0L;
        bitField0 &= -3;
        pattern = ByteString.EMPTY;
        bitField0 &= -5;
        return this;
    }

    private ByteSequenceBuilder copy()
    {
        // Copies by building a message and merging it into a new builder, so only fields whose bit
        // is set carry over.
        return new ByteSequenceBuilder().mergeByteSequence(buildByteSequence());
    }

    public final ByteSequence buildByteSequence()
    {
        int j;
        ByteSequence localByteSequence = new ByteSequence(this, (byte)0);
        // The mask is copied bit by bit, e.g. 1|4 = 5 (start and pattern set) gives a message mask
        // of 5. Values are copied even when unset, so they carry their defaults.
        int i = bitField0;
        if ((i & 1) == 1)
        {
            j = 1;
        }
        else
        {
            j = 0;
        }
        localByteSequence.start = start;
        if ((i & 2) == 2)
        {
            j |= 2;
        }
        localByteSequence.end = end;
        if ((i & 4) == 4)
        {
            j |= 4;
        }
        localByteSequence.pattern = pattern;
        localByteSequence.bitField0 = j;
        return localByteSequence;
    }

    public final ByteSequenceBuilder mergeByteSequence(ByteSequence paramByteSequence)
    {
        // Merging the shared default instance does nothing; the check is by identity.
        if (paramByteSequence == ByteSequence.getDefaultInstance())
        {
            return this;
        }
        // Each field present in the incoming message overwrites this builder's value. Absent
        // fields are left as they are.
        if (paramByteSequence.hasStart())
        {
            setStart(paramByteSequence.getStart());
        }
        if (paramByteSequence.hasEnd())
        {
            setEnd(paramByteSequence.getEnd());
        }
        if (paramByteSequence.hasPattern())
        {
            setPattern(paramByteSequence.getPattern());
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite buildPartial()
    {
        return buildByteSequence();
    }

    @Override
    public final GeneratedMessageLite.Builder clear()
    {
        return reset();
    }

    @Override
    public final ByteSequenceBuilder clone()
    {
        return copy();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
    {
        mergeByteSequence((ByteSequence)paramGeneratedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private ByteSequenceBuilder setPattern(ByteString paramByteString)
    {
        // A null pattern is rejected before the presence bit is set, so a failed call leaves the
        // builder unchanged.
        if (paramByteString == null)
        {
            throw new NullPointerException();
        }
        bitField0 |= 4;
        pattern = paramByteString;
        return this;
    }

    // On a parse error the partly parsed message is merged before the error is rethrown.
    private ByteSequenceBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        try
        {
            ByteSequence unfinishedSequence = null;
            ByteSequence parsedSequence;
            try
            {
                try
                {
                    // parsePartialFrom does not check required fields, so a sequence missing
                    // start, end or pattern still merges; build rejects it later.
                    parsedSequence = ByteSequence.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                }
                catch (InvalidProtocolBufferException parseError)
                {
                    // The fields read before the parse error are merged, and then the error is
                    // rethrown.
                    unfinishedSequence = (ByteSequence)parseError.getUnfinishedMessage();
                    throw parseError;
                }
            }
            catch (Throwable error)
            {
                if (unfinishedSequence != null)
                {
                    mergeByteSequence(unfinishedSequence);
                }
                throw error;
            }
            if (parsedSequence != null)
            {
                mergeByteSequence(parsedSequence);
            }
            return this;
        }
        catch (Throwable thrown)
        {
            // Any throwable leaves unchanged, so mergeFrom need not declare
            // InvalidProtocolBufferException.
            throw rethrow(thrown);
        }
    }

}
