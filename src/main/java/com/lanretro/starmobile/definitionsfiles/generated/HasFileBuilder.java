/*
 * Collects the fields of a HasFile message (name, size, crc, min and max size, two manifest
 * digests and a nested content Expression) and builds HasFile instances from them. Each setter or
 * merge records a field's presence as one bit in bitField0. buildFile copies every value and those
 * bits into a new message, and build, buildPartial and clone all go through it. Input comes from
 * another HasFile through mergeFile, or from a stream parsed by HasFile.PARSER that is then merged
 * the same way.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Expression;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.HasFile;

import java.io.IOException;

public final class HasFileBuilder extends GeneratedMessageLite.Builder<HasFile, HasFileBuilder> implements
        BehaviorOrBuilder
{
    /**
     * Only the nested content can make this builder incomplete, and it is checked only when its
     * bit 0x40 is set. An unset content stays the default Expression and is skipped.
     */
    @Override
    public final boolean isInitialized()
    {
        if ((bitField0 & 0x40) == (64))
        {
            if (!content.isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    // One bit per field that has been set on this builder
    private int bitField0;
    private Object name;
    private long size;
    private long crc;
    private Object manifestSha1;
    private long minSize;
    private long maxSize;
    /**
     * Never null: it starts as, and is reset to, the Expression default instance, which
     * mergeContent treats as empty.
     */
    private Expression content;
    private Object manifestSha2;

    @Override
    public final HasFile getDefaultInstanceForType()
    {
        return HasFile.getDefaultInstance();
    }

    @Override
    public final HasFile buildPartial()
    {
        return buildFile();
    }

    @Override
    public final HasFile build()
    {
        // Unlike buildPartial, this rejects a message whose set content is itself incomplete,
        // throwing the library's uninitialized-message exception.
        HasFile result = buildFile();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    HasFileBuilder()
    {
        this.name = "";
        this.size = 0L;
        this.crc = 0L;
        this.manifestSha1 = "";
        this.minSize = 0L;
        this.maxSize = 0L;
        this.content = Expression.getDefaultInstance();
        this.manifestSha2 = "";
    }

    static HasFileBuilder create()
    {
        return new HasFileBuilder();
    }

    private HasFileBuilder setCrc(long value)
    {
        bitField0 |= 0x00000004;
        crc = value;

        return this;
    }

    /**
     * Each value returns to its constructor default and its bit is cleared, 0x01 through 0x80 in
     * field order, so a later build reports no field as present.
     */
    private HasFileBuilder resetFields()
    {
        super.clear();
        name = "";
        bitField0 = (bitField0 & ~0x00000001);
        size = 0L;
        bitField0 = (bitField0 & ~0x00000002);
        crc = 0L;
        bitField0 = (bitField0 & ~0x00000004);
        manifestSha1 = "";
        bitField0 = (bitField0 & ~0x00000008);
        minSize = 0L;
        bitField0 = (bitField0 & ~0x00000010);
        maxSize = 0L;
        bitField0 = (bitField0 & ~0x00000020);
        content = Expression.getDefaultInstance();
        bitField0 = (bitField0 & ~0x00000040);
        manifestSha2 = "";
        bitField0 = (bitField0 & ~0x00000080);
        return this;
    }

    private HasFileBuilder setMinSize(long value)
    {
        bitField0 |= 0x00000010;
        minSize = value;

        return this;
    }

    @Override
    public final HasFileBuilder clone()
    {
        // Copies by merging a built snapshot into an empty builder, so only fields whose bits are
        // set carry over.
        return new HasFileBuilder().mergeFile(buildFile());
    }

    private HasFileBuilder setSize(long value)
    {
        bitField0 |= 0x00000002;
        size = value;

        return this;
    }

    private HasFileBuilder setMaxSize(long value)
    {
        bitField0 |= 0x00000020;
        maxSize = value;

        return this;
    }

    @Override
    public final HasFileBuilder clear()
    {
        return resetFields();
    }

    @Override
    public final HasFileBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        HasFile parsedMessage = null;
        try
        {
            parsedMessage = HasFile.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e)
        {
            // On a parse error the part read so far is kept, and the finally block merges it into
            // this builder before the exception reaches the caller.
            parsedMessage = (HasFile) e.getUnfinishedMessage();
            throw e;
        } finally
        {
            if (parsedMessage != null)
            {
                mergeFile(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Every value is copied whether set or not, but the result gets only the bits set here. For
     * example, after only setSize and setCrc, bitField0 is 0x06, so the message reports just size
     * and crc as present and holds defaults elsewhere.
     */
    public final HasFile buildFile()
    {
        HasFile
                result = new HasFile(this, (byte) 0);
        int fromBitField = bitField0;
        int toBitField = 0;
        if ((fromBitField & 0x00000001) == 0x00000001)
        {
            toBitField |= 0x00000001;
        }
        result.name = name;
        if ((fromBitField & 0x00000002) == 0x00000002)
        {
            toBitField |= 0x00000002;
        }
        result.size = size;
        if ((fromBitField & 0x00000004) == 0x00000004)
        {
            toBitField |= 0x00000004;
        }
        result.crc = crc;
        if ((fromBitField & 0x00000008) == 0x00000008)
        {
            toBitField |= 0x00000008;
        }
        result.manifestSha1 = manifestSha1;
        if ((fromBitField & 0x00000010) == 0x00000010)
        {
            toBitField |= 0x00000010;
        }
        result.minSize = minSize;
        if ((fromBitField & 0x00000020) == 0x00000020)
        {
            toBitField |= 0x00000020;
        }
        result.maxSize = maxSize;
        if ((fromBitField & 0x00000040) == 0x00000040)
        {
            toBitField |= 0x00000040;
        }
        result.content = content;
        if ((fromBitField & 0x00000080) == 0x00000080)
        {
            toBitField |= 0x00000080;
        }
        result.manifestSha2 = manifestSha2;
        result.bitField0_ = toBitField;
        return result;
    }

    private HasFileBuilder mergeContent(Expression value)
    {
        // An existing content is combined with the incoming one only if it was set and is not the
        // shared default instance. In that case both pass through an Expression builder merge;
        // otherwise value simply replaces it.
        if (((bitField0 & 0x00000040) == (64)) && content != Expression.getDefaultInstance())
        {
            value = (Expression) Expression.newBuilder(content).mergeFrom(value).buildPartial();
        }
        content = value;

        bitField0 |= 0x00000040;
        return this;
    }

    @Override
    public final HasFileBuilder mergeFrom(HasFile other)
    {
        return mergeFile(other);
    }

    public final HasFileBuilder mergeFile(HasFile other)
    {
        // Compared by identity, so only the shared default instance is skipped whole. Fields
        // absent in other leave this builder's values as they were.
        if (other == HasFile.getDefaultInstance())
        {
            return this;
        }
        if (other.hasName())
        {
            bitField0 |= 0x00000001;
            // The name and both digests are assigned straight from other's fields with their bits
            // set by hand, while the numeric fields go through the private setters.
            name = other.name;

        }
        if (other.hasSize())
        {
            setSize(other.getSize());

        }
        if (other.hasCrc())
        {
            setCrc(other.getCrc());

        }
        if (other.hasManifestSha1())
        {
            bitField0 |= 0x00000008;
            manifestSha1 = other.manifestSha1;

        }
        if (other.hasMinSize())
        {
            setMinSize(other.getMinSize());

        }
        if (other.hasMaxSize())
        {
            setMaxSize(other.getMaxSize());

        }
        if (other.hasContent())
        {
            // Content is merged rather than overwritten, unlike every other field here.
            mergeContent(other.getContent());

        }
        if (other.hasManifestSha2())
        {
            bitField0 |= 0x00000080;
            manifestSha2 = other.manifestSha2;

        }
        return this;
    }
}
