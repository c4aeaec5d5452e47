/*
 * Mutable builder for ScanSettings protobuf messages that keeps eight fields and its own presence
 * mask. Values come in from another ScanSettings through mergeFrom, or from a stream, which is
 * first parsed into a ScanSettings and then merged the same way. buildPartial copies the values
 * into a new message and translates builder bits into the message's bit layout. The counters list
 * is shared with messages until a merge has to append to it; then the builder takes a private
 * copy, which buildPartial freezes again.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanResultBuilder extends GeneratedMessageLite.Builder<ScanSettings, ScanResultBuilder> implements ScanResultOrBuilder
{
    /**
     * Presence mask: bits 1, 2, 4, 8 and 16 mark confidence, category, source, level and count as
     * set, and bits 64 and 128 mark revision and timeout. Bit 32 means entries is a mutable list
     * this builder owns, not one shared with a message.
     */
    private int bitField;
    private int category;
    private int source;
    private int level;
    private int count;
    private int revision;
    private int timeout;
    /**
     * Must not be mutated unless bit 32 is set, since otherwise it may be a message's list or the
     * shared empty list.
     */
    private List<CountValue> entries = Collections.emptyList();
    private int confidence;

    ScanResultBuilder()
    {
    }

    static ScanResultBuilder create()
    {
        return new ScanResultBuilder();
    }

    private ScanResultBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException
    {
        ScanSettings parsedMessage = null;

        try
        {
            parsedMessage = (ScanSettings) ScanSettings.parser.parsePartialFrom(stream, registry);
        }
        catch (InvalidProtocolBufferException ex)
        {
            // Keep whatever was parsed before the failure.
            parsedMessage = (ScanSettings) ex.getUnfinishedMessage();
            throw ex;
        }
        finally
        {
            // Runs on success and on failure; it stays null when some other exception escapes the
            // parser, so nothing is merged in that case.
            if (parsedMessage != null)
            {
                mergeFrom(parsedMessage);
            }
        }

        return this;
    }

    private ScanResultBuilder clearFields()
    {
        // Resets every field to 0 and drops its bit, leaving the mask at 0; entries goes back to
        // the shared empty list, so no owned copy survives.
        super.clear();
        confidence = 0;
        bitField = this.bitField & ~1;
        category = 0;
        bitField = this.bitField & ~2;
        source = 0;
        bitField = this.bitField & ~4;
        level = 0;
        bitField = this.bitField & ~8;
        count = 0;
        bitField = this.bitField & ~16;
        entries = Collections.emptyList();
        bitField = this.bitField & ~32;
        revision = 0;
        bitField = this.bitField & ~64;
        timeout = 0;
        bitField = this.bitField & ~128;
        return this;
    }

    private ScanResultBuilder cloneBuilder()
    {
        // buildPartial clears bit 32, so this builder and the clone share one unmodifiable
        // counters list, and each copies it before its next append.
        return (ScanResultBuilder) new ScanResultBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final ScanResultBuilder mergeFrom(ScanSettings settings)
    {
        if (settings == ScanSettings.getDefaultInstance())
        {
            return this;
        }

        // Message bit 1 maps to builder bit 1 and confidence; the next four scalar fields follow
        // in order into builder bits 2 to 16.
        if ((settings.bitField0 & 1) == 1)
        {
            int profile = settings.flags;
            bitField |= 1;
            confidence = profile;
        }

        if (settings.hasThreshold())
        {
            int messageTimeout = settings.threshold;
            bitField |= 2;
            category = messageTimeout;
        }

        if (settings.hasMaxDepth())
        {
            int messageDepth = settings.maxDepth;
            bitField |= 4;
            source = messageDepth;
        }

        if (settings.hasTimeoutMs())
        {
            int messageThreshold = settings.timeoutMs;
            bitField |= 8;
            level = messageThreshold;
        }

        if (settings.hasRetries())
        {
            int messageSource = settings.retries;
            bitField |= 16;
            count = messageSource;
        }

        // Appends rather than replaces: a builder holding 2 entries that merges a message carrying
        // 3 ends up with 5, in order.
        if (!settings.counters.isEmpty())
        {
            if (entries.isEmpty())
            {
                // Nothing is held yet, so the message's list is adopted without copying and marked
                // as not owned.
                entries = settings.counters;
                bitField = bitField & ~32;
            }
            else
            {
                // Copy the shared list before adding to it.
                if ((bitField & 32) != 32)
                {
                    entries = new ArrayList<>(entries);
                    bitField = bitField | 32;
                }

                entries.addAll(settings.counters);
            }
        }

        // Message bits 32 and 64 land in builder bits 64 and 128, because builder bit 32 records
        // list ownership.
        if ((settings.bitField0 & 32) == 32)
        {
            int messageLevel = settings.batchSize;
            bitField |= 64;
            revision = messageLevel;
        }

        if ((settings.bitField0 & 64) == 64)
        {
            int messageCategory = settings.depth;
            bitField |= 128;
            timeout = messageCategory;
        }

        return this;
    }

    @Override
    public final ScanSettings buildPartial()
    {
        int newBitField = 1;
        ScanSettings result = new ScanSettings(this, (byte) 0);
        int fromBitField = bitField;

        int toBitField = 0;
        if ((fromBitField & 1) != 1)
        {
            newBitField = 0;
        }

        // Values are copied whatever their bits say; an unset field still holds 0, since only
        // mergeFrom writes the fields and clear resets them.
        result.flags = confidence;

        if ((fromBitField & 2) == 2)
        {
            newBitField |= 2;
        }

        result.threshold = category;

        if ((fromBitField & 4) == 4)
        {
            newBitField |= 4;
        }

        result.maxDepth = source;

        if ((fromBitField & 8) == 8)
        {
            newBitField |= 8;
        }

        result.timeoutMs = level;

        if ((fromBitField & 16) == 16)
        {
            newBitField |= 16;
        }

        result.retries = count;

        // Freezes an owned list before handing it to the message and drops ownership, so a later
        // merge copies it instead of changing the message's counters.
        if ((bitField & 32) == 32)
        {
            entries = Collections.unmodifiableList(entries);
            toBitField = bitField;
            bitField = toBitField & ~32;
        }

        result.counters = entries;

        // The message's presence bits skip the list field.
        if ((fromBitField & 64) == 64)
        {
            newBitField |= 32;
        }

        result.batchSize = revision;

        if ((fromBitField & 128) == 128)
        {
            newBitField |= 64;
        }

        result.depth = timeout;
        // Example: builder mask 222 (bits 2 to 16, 64 and 128, with flags unset) becomes message
        // mask 126.
        result.bitField0 = newBitField;

        return result;
    }

    @Override
    public final MessageLite build()
    {
        MessageLite result = buildPartial();

        // buildPartial never validates; this is the only place where an incomplete message becomes
        // an exception.
        if (!result.isInitialized())
        {
            throw newUninitializedMessageException(result);
        }

        return result;
    }

    @Override
    public final ScanResultBuilder clear()
    {
        return clearFields();
    }

    @Override
    public final ScanResultBuilder clone()
    {
        return cloneBuilder();
    }

    @Override
    public final ScanSettings getDefaultInstanceForType()
    {
        return ScanSettings.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized()
    {
        // Category, source, level and count are required; confidence, revision and timeout are
        // optional.
        if ((bitField & 2) != 2)
        {
            return false;
        }

        if ((bitField & 4) != 4)
        {
            return false;
        }

        if ((bitField & 8) != 8)
        {
            return false;
        }

        if ((bitField & 16) != 16)
        {
            return false;
        }

        // An empty list passes; otherwise every counter must report itself initialized.
        for (int i = 0; i < entries.size(); ++i)
        {
            if (!entries.get(i).isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final ScanResultBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        return mergeFromStream(input, extensionRegistry);
    }
}
