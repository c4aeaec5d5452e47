/*
 * An immutable protobuf-lite message holding a uint64 timestamp, a text name, a nested FileReport,
 * two doubles, a float, a repeated list of ManifestEntry and a nested MetricRecord. The parsing
 * constructor reads tagged fields from a CodedInputStream and sets a presence bit in bitField0 for
 * each singular field it meets. getSerializedSize and writeTo consult those same bits, so only
 * fields that were present are emitted, and the repeated list is emitted whenever it has elements.
 * The size is computed once and cached, and writeTo computes it before writing. toBuilder and
 * newBuilderFrom copy a message into a fresh builder from newBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRecord extends GeneratedMessageLite
    implements EventRecordOrBuilder
{

    public static Parser<EventRecord> parser = new EventRecordParser();
    /**
     * Shared empty message whose fields are filled by the static block at the end; its bitField0
     * stays 0, so it serializes to zero bytes.
     */
    private static final EventRecord defaultInstance = new EventRecord();
    /**
     * Presence bits of the singular fields: 1 timestamp, 2 eventName, 4 fileReport, 8 score, 0x10
     * weight, 0x20 ratio, 0x40 detail; entries is repeated and has no bit.
     */
    int bitField0;
    long timestamp;
    /**
     * Holds either a String or the ByteString read from the wire; getEventNameBytes replaces a
     * String with its UTF-8 bytes.
     */
    Object eventName;
    FileReport fileReport;
    double score;
    double weight;
    float ratio;
    List<ManifestEntry> entries;
    MetricRecord detail;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private EventRecord()
    {
        // Memo fields must start at -1, because at Java's default 0 getSerializedSize would return
        // 0 and isInitialized would return false without computing anything.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }


    private EventRecord(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Defaults go in first so fields absent from the input keep protobuf default values
        // instead of null.
        initFields();
        boolean flag = false;
        // bits of the repeated fields that this parse has allocated
        int i = 0;
        try
        {
            while (!flag)
            {
                // readTag returns 0 at end of input; other values are field number times 8 plus
                // wire type, e.g. 33 is field 4 with 64-bit wire type, read as a double.
                int j = codedinputstream.readTag();
                switch (j)
                {
                case 0:
                    flag = true;
                    break;

                case 8:
                    bitField0 = bitField0 | 1;
                    timestamp = codedinputstream.readUInt64();
                    break;

                case 18:
                    bitField0 = bitField0 | 2;
                    eventName = codedinputstream.readBytes();
                    break;

                case 26:
                {
                    FileReportBuilder builder = null;
                    // A second occurrence of field 3 is merged into the first instead of replacing
                    // it: the earlier value goes into a builder and the newly read message is
                    // merged on top.
                    if ((bitField0 & 4) == 4)
                    {
                        builder = fileReport.toBuilder();
                    }
                    fileReport = (FileReport)codedinputstream.readMessage(FileReport.parser, extensionregistrylite);
                    if (builder != null)
                    {
                        builder.mergeFrom(fileReport);
                        fileReport = (FileReport)builder.buildPartial();
                    }
                    bitField0 = bitField0 | 4;
                    break;
                }

                case 33:
                    bitField0 = bitField0 | 8;
                    score = codedinputstream.readDouble();
                    break;

                case 41:
                    bitField0 = bitField0 | 0x10;
                    weight = codedinputstream.readDouble();
                    break;

                case 53:
                    bitField0 = bitField0 | 0x20;
                    ratio = codedinputstream.readFloat();
                    break;

                case 58:
                    // entries starts as the shared immutable empty list, so the first element of
                    // this parse allocates a mutable ArrayList and records that in i.
                    if ((i & 0x40) != 64)
                    {
                        entries = new ArrayList<ManifestEntry>();
                        i = i | 0x40;
                    }
                    entries.add(codedinputstream.readMessage(ManifestEntry.PARSER, extensionregistrylite));
                    break;

                case 66:
                {
                    MeasurementBuilder builder = null;
                    if ((bitField0 & 0x40) == 64)
                    {
                        builder = MetricRecord.newBuilder(detail);
                    }
                    detail = (MetricRecord)codedinputstream.readMessage(MetricRecord.PARSER, extensionregistrylite);
                    if (builder != null)
                    {
                        builder.mergeFrom(detail);
                        detail = (MetricRecord)builder.buildPartialMessage();
                    }
                    bitField0 = bitField0 | 0x40;
                    break;
                }

                default:
                    // Unknown fields are consumed into a throwaway stream, so they are skipped and
                    // not kept; a false result ends the loop.
                    if (!parseUnknownField(codedinputstream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionregistrylite, j))
                    {
                        flag = true;
                    }
                    break;
                }
            }
        }
        catch (InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // The partly filled message is attached so a caller can see what was parsed before the
            // failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception)
        {
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on success and on failure, so a list allocated by this parse is made read-only
            // before the object escapes, including through setUnfinishedMessage.
            if ((i & 0x40) == 64)
            {
                entries = Collections.unmodifiableList(entries);
            }
            makeExtensionsImmutable();
        }
    }


    /**
     * Package-level entry to the parsing constructor; the byte argument is ignored and only sets
     * this signature apart.
     */
    EventRecord(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, byte byte0)
        throws InvalidProtocolBufferException
    {
        this(codedinputstream, extensionregistrylite);
    }


    private EventRecord(GeneratedMessageLite.Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }


    EventRecord(GeneratedMessageLite.Builder builder, byte byte0)
    {
        this(builder);
    }

    public static EventRecordBuilder newBuilderFrom(EventRecord eventrecord)
    {
        return newBuilder().mergeFrom(eventrecord);
    }

    public static EventRecord getDefaultInstance()
    {
        return defaultInstance;
    }

    /**
     * Converts a String value to UTF-8 once and stores the bytes back, so later size and write
     * passes reuse the same ByteString.
     */
    private ByteString getEventNameBytes()
    {
        Object obj = eventName;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            eventName = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private void initFields()
    {
        timestamp = 0L;
        eventName = "";
        fileReport = FileReport.getDefaultInstance();
        score = 0.0D;
        weight = 0.0D;
        ratio = 0.0F;
        entries = Collections.emptyList();
        detail = MetricRecord.getDefaultInstance();
    }

    public static EventRecordBuilder newBuilder()
    {
        return new EventRecordBuilder();
    }

    public final EventRecordBuilder toBuilder()
    {
        return newBuilder().mergeFrom(this);
    }

    public final MessageLite getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public final Parser<EventRecord> getParserForType()
    {
        return parser;
    }

    public final int getSerializedSize()
    {
        // Cached after the first call. Example: if only timestamp=1 and score are set, the result
        // is 2 bytes (tag and one-byte varint) plus 9 bytes (tag and 8-byte double), so 11.
        int l = memoizedSerializedSize;
        if (l != -1)
        {
            return l;
        }
        int i = 0;
        if ((bitField0 & 1) == 1)
        {
            i = 0 + CodedOutputStream.computeUInt64Size(1, timestamp);
        }
        l = i;
        if ((bitField0 & 2) == 2)
        {
            l = i + CodedOutputStream.computeBytesSize(2, getEventNameBytes());
        }
        int j = l;
        if ((bitField0 & 4) == 4)
        {
            j = l + CodedOutputStream.computeMessageSize(3, fileReport);
        }
        i = j;
        if ((bitField0 & 8) == 8)
        {
            i = j + CodedOutputStream.computeDoubleSize(4, score);
        }
        j = i;
        if ((bitField0 & 0x10) == 16)
        {
            j = i + CodedOutputStream.computeDoubleSize(5, weight);
        }
        i = j;
        if ((bitField0 & 0x20) == 32)
        {
            i = j + CodedOutputStream.computeFloatSize(6, ratio);
        }
        // Each entry adds its own tag, length prefix and body; an empty list adds nothing.
        for (int k = 0; k < entries.size(); k++)
        {
            i += CodedOutputStream.computeMessageSize(7, entries.get(k));
        }

        j = i;
        if ((bitField0 & 0x40) == 64)
        {
            j = i + CodedOutputStream.computeMessageSize(8, detail);
        }
        memoizedSerializedSize = j;
        return j;
    }

    public final boolean isInitialized()
    {
        // The only value ever cached here is 1, so this method always returns true.
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1)
        {
            return byte0 == 1;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected final Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Computes and caches the sizes first, including those of nested messages reached through
        // computeMessageSize, so the length prefixes written below come from the cache.
        getSerializedSize();
        if ((bitField0 & 1) == 1)
        {
            codedoutputstream.writeUInt64(1, timestamp);
        }
        if ((bitField0 & 2) == 2)
        {
            codedoutputstream.writeBytes(2, getEventNameBytes());
        }
        if ((bitField0 & 4) == 4)
        {
            codedoutputstream.writeMessage(3, fileReport);
        }
        if ((bitField0 & 8) == 8)
        {
            codedoutputstream.writeDouble(4, score);
        }
        if ((bitField0 & 0x10) == 16)
        {
            codedoutputstream.writeDouble(5, weight);
        }
        if ((bitField0 & 0x20) == 32)
        {
            codedoutputstream.writeFloat(6, ratio);
        }
        // Entries go out in list order between field 6 and field 8, keeping field-number order.
        for (int i = 0; i < entries.size(); i++)
        {
            codedoutputstream.writeMessage(7, entries.get(i));
        }

        if ((bitField0 & 0x40) == 64)
        {
            codedoutputstream.writeMessage(8, detail);
        }
    }


    static 
    {
        // Runs after defaultInstance is constructed and gives it non-null defaults, such as the
        // empty list and the default nested messages.
        defaultInstance.initFields();
    }
}
