/*
 * An immutable protobuf-lite message of fourteen fields: eight text fields, two int32 values
 * (level, count), a repeated string list (tags), two nested StringPair messages (header, footer)
 * and a repeated SampleRecord list (modules). Parsing stores text as raw ByteString values in
 * Object fields and records each singular field in bitField0. getSerializedSize and writeTo then
 * walk the fields in field-number order, skip any singular field whose bit is clear, and emit the
 * two lists whenever they hold elements. Text fields switch between String and ByteString on
 * demand: the private byte helpers cache UTF-8 bytes for output, and getName caches decoded text.
 * The size is memoized, and writeTo computes it before writing.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileReport extends GeneratedMessageLite
    implements FileReportOrBuilder
{

    public static Parser<FileReport> parser = new FileReportParser();
    /**
     * Shared empty message; the static block fills in its defaults, and its bitField0 stays 0, so
     * it writes nothing.
     */
    private static final FileReport defaultInstance = new FileReport();
    /**
     * Presence bits: 1 filePath, 2 name, 4 sha256, 8 level, 0x10 count, 0x20 label, 0x40 owner,
     * 0x80 signer, 0x100 packageName, 0x200 digest, 0x400 header, 0x800 footer; tags and modules
     * are repeated and have no bit.
     */
    int bitField0;
    /**
     * Like the other Object text fields, this holds either a String or the ByteString read from
     * the wire.
     */
    public Object filePath;
    Object name;
    Object sha256;
    int level;
    int count;
    Object label;
    Object owner;
    Object signer;
    Object packageName;
    /**
     * Starts as the shared LazyStringArrayList.EMPTY; parsing swaps in a fresh list and then wraps
     * it read-only.
     */
    LazyStringList tags;
    Object digest;
    StringPair header;
    StringPair footer;
    List<SampleRecord> modules;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private FileReport()
    {
        // Memo fields must start at -1, because at Java's default 0 getSerializedSize would return
        // 0 and isInitialized would return false without computing anything.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }


    private FileReport(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Defaults go in first so fields missing from the input are empty strings, zero or default
        // messages rather than null.
        initFields();
        boolean flag = false;
        // bits of the repeated fields that this parse has allocated
        int i = 0;
        try
        {
            while (!flag)
            {
                // A tag is field number times 8 plus wire type: 32 is field 4 as a varint, 82 is
                // field 10 as length-delimited bytes, and 0 means end of input.
                int j = codedinputstream.readTag();
                switch (j)
                {
                case 0:
                    flag = true;
                    break;

                case 10:
                    bitField0 = bitField0 | 1;
                    filePath = codedinputstream.readBytes();
                    break;

                case 18:
                    bitField0 = bitField0 | 2;
                    name = codedinputstream.readBytes();
                    break;

                case 26:
                    bitField0 = bitField0 | 4;
                    sha256 = codedinputstream.readBytes();
                    break;

                case 32:
                    bitField0 = bitField0 | 8;
                    level = codedinputstream.readInt32();
                    break;

                case 40:
                    bitField0 = bitField0 | 0x10;
                    count = codedinputstream.readInt32();
                    break;

                case 50:
                    bitField0 = bitField0 | 0x20;
                    label = codedinputstream.readBytes();
                    break;

                case 58:
                    bitField0 = bitField0 | 0x40;
                    owner = codedinputstream.readBytes();
                    break;

                case 66:
                    bitField0 = bitField0 | 0x80;
                    signer = codedinputstream.readBytes();
                    break;

                case 74:
                    bitField0 = bitField0 | 0x100;
                    packageName = codedinputstream.readBytes();
                    break;

                case 82:
                    // The first field-10 element of this parse replaces the shared EMPTY list with
                    // a mutable one, and later elements append; this local 0x200 is separate from
                    // the 0x200 bit in bitField0, which marks digest.
                    if ((i & 0x200) != 512)
                    {
                        tags = new LazyStringArrayList();
                        i = i | 0x200;
                    }
                    // Stored as raw bytes; LazyStringArrayList decodes an element to a String only
                    // when it is asked for one.
                    tags.add(codedinputstream.readBytes());
                    break;

                case 90:
                    bitField0 = bitField0 | 0x200;
                    digest = codedinputstream.readBytes();
                    break;

                case 98:
                {
                    UriDataBuilder builder = null;
                    // A repeated header on the wire is merged into the one already read instead of
                    // replacing it: the old value goes into a builder and the new one is merged on
                    // top.
                    if ((bitField0 & 0x400) == 1024)
                    {
                        builder = StringPair.toBuilder(header);
                    }
                    header = (StringPair)codedinputstream.readMessage(StringPair.parser, extensionregistrylite);
                    if (builder != null)
                    {
                        builder.mergeFrom(header);
                        header = builder.buildMessage();
                    }
                    bitField0 = bitField0 | 0x400;
                    break;
                }

                case 106:
                {
                    UriDataBuilder builder = null;
                    // Same merge rule as header, applied to field 13.
                    if ((bitField0 & 0x800) == 2048)
                    {
                        builder = StringPair.toBuilder(footer);
                    }
                    footer = (StringPair)codedinputstream.readMessage(StringPair.parser, extensionregistrylite);
                    if (builder != null)
                    {
                        builder.mergeFrom(footer);
                        footer = builder.buildMessage();
                    }
                    bitField0 = bitField0 | 0x800;
                    break;
                }

                case 114:
                    // modules is allocated on its first element, like tags, and each element is a
                    // full SampleRecord decoded through its own parser.
                    if ((i & 0x2000) != 8192)
                    {
                        modules = new ArrayList<SampleRecord>();
                        i = i | 0x2000;
                    }
                    modules.add(codedinputstream.readMessage(SampleRecord.parser, extensionregistrylite));
                    break;

                default:
                    // Unknown fields are consumed into a throwaway stream, so they are skipped and
                    // not kept; a false result stops the loop.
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
            // Runs on success and on failure, so each list this parse allocated becomes read-only;
            // lists the parse never touched keep their already immutable defaults.
            if ((i & 0x200) == 512)
            {
                tags = new UnmodifiableLazyStringList(tags);
            }
            if ((i & 0x2000) == 8192)
            {
                modules = Collections.unmodifiableList(modules);
            }
            makeExtensionsImmutable();
        }
    }


    /**
     * Package-level entry to the parsing constructor; the byte argument is ignored and only sets
     * this signature apart.
     */
    FileReport(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, byte byte0)
        throws InvalidProtocolBufferException
    {
        this(codedinputstream, extensionregistrylite);
    }


    private FileReport(GeneratedMessageLite.Builder builder)
    {
        super(builder);
        // As in the other constructors, the memo fields are set to -1 so the built message
        // computes its size and initialization instead of reading a false 0.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }


    FileReport(GeneratedMessageLite.Builder builder, byte byte0)
    {
        this(builder);
    }

    public static FileReportBuilder newBuilderFrom(FileReport filereport)
    {
        return newBuilder().mergeFrom(filereport);
    }

    public static FileReport getDefaultInstance()
    {
        return defaultInstance;
    }

    /**
     * Converts a String value to UTF-8 once and stores the bytes back, so later size and write
     * passes reuse one ByteString; the helpers below repeat this for name, sha256, label, owner,
     * signer, packageName and digest.
     */
    private ByteString getFilePathBytes()
    {
        Object obj = filePath;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            filePath = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getNameBytes()
    {
        Object obj = name;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            name = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getSha256Bytes()
    {
        Object obj = sha256;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            sha256 = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getLabelBytes()
    {
        Object obj = label;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            label = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getOwnerBytes()
    {
        Object obj = owner;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            owner = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getSignerBytes()
    {
        Object obj = signer;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            signer = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getPackageNameBytes()
    {
        Object obj = packageName;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            packageName = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private ByteString getDigestBytes()
    {
        Object obj = digest;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            digest = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    private void initFields()
    {
        // Every text field starts as an empty String and each list as a shared immutable empty
        // list, so no field is null before parsing or building.
        filePath = "";
        name = "";
        sha256 = "";
        level = 0;
        count = 0;
        label = "";
        owner = "";
        signer = "";
        packageName = "";
        tags = LazyStringArrayList.EMPTY;
        digest = "";
        header = StringPair.getDefaultInstance();
        footer = StringPair.getDefaultInstance();
        modules = Collections.emptyList();
    }

    public static FileReportBuilder newBuilder()
    {
        return new FileReportBuilder();
    }

    public final FileReportBuilder toBuilder()
    {
        return newBuilder().mergeFrom(this);
    }

    /**
     * Returns cached text directly; otherwise it decodes the bytes and caches the String only when
     * they are valid UTF-8, so malformed input keeps its original bytes for writing and is decoded
     * again on every call.
     */
    public final String getName()
    {
        Object obj = name;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                name = s;
            }
            return s;
        }
    }

    public final MessageLite getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public final Parser<FileReport> getParserForType()
    {
        return parser;
    }

    public final int getSerializedSize()
    {
        // -1 means not yet computed; once computed, the stored total is returned without walking
        // the fields again.
        int j = memoizedSerializedSize;
        if (j != -1)
        {
            return j;
        }
        // Example: with only level=5 and name "ab" set, field 2 costs 1 tag byte, 1 length byte
        // and 2 data bytes (4) and field 4 costs 1 tag byte and 1 varint byte (2), so 6.
        int k = 0;
        if ((bitField0 & 1) == 1)
        {
            k = 0 + CodedOutputStream.computeBytesSize(1, getFilePathBytes());
        }
        int i = k;
        if ((bitField0 & 2) == 2)
        {
            i = k + CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        j = i;
        if ((bitField0 & 4) == 4)
        {
            j = i + CodedOutputStream.computeBytesSize(3, getSha256Bytes());
        }
        i = j;
        if ((bitField0 & 8) == 8)
        {
            i = j + CodedOutputStream.computeInt32Size(4, level);
        }
        j = i;
        if ((bitField0 & 0x10) == 16)
        {
            j = i + CodedOutputStream.computeInt32Size(5, count);
        }
        i = j;
        if ((bitField0 & 0x20) == 32)
        {
            i = j + CodedOutputStream.computeBytesSize(6, getLabelBytes());
        }
        j = i;
        if ((bitField0 & 0x40) == 64)
        {
            j = i + CodedOutputStream.computeBytesSize(7, getOwnerBytes());
        }
        i = j;
        if ((bitField0 & 0x80) == 128)
        {
            i = j + CodedOutputStream.computeBytesSize(8, getSignerBytes());
        }
        j = i;
        if ((bitField0 & 0x100) == 256)
        {
            j = i + CodedOutputStream.computeBytesSize(9, getPackageNameBytes());
        }
        // Each tag element costs its length-prefixed size, and the field-10 tag (82) fits in one
        // byte, hence size * 1. Example: "ab" and "c" give 3 + 2 = 5 payload bytes plus 2 tag
        // bytes, so 7.
        k = 0;
        int l;
        for (i = 0; i < tags.size(); i++)
        {
            k += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
        }

        i = (j + k) + tags.size() * 1;
        j = i;
        if ((bitField0 & 0x200) == 512)
        {
            j = i + CodedOutputStream.computeBytesSize(11, getDigestBytes());
        }
        l = j;
        if ((bitField0 & 0x400) == 1024)
        {
            l = j + CodedOutputStream.computeMessageSize(12, header);
        }
        i = l;
        if ((bitField0 & 0x800) == 2048)
        {
            i = l + CodedOutputStream.computeMessageSize(13, footer);
        }
        // Each module adds its field-14 tag, a length prefix and its own serialized size; an empty
        // list adds nothing.
        for (j = 0; j < modules.size(); j++)
        {
            i += CodedOutputStream.computeMessageSize(14, modules.get(j));
        }

        memoizedSerializedSize = i;
        return i;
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
        // Computes and caches sizes first, including nested header, footer and module sizes
        // reached through computeMessageSize, so the length prefixes below come from the cache.
        getSerializedSize();
        if ((bitField0 & 1) == 1)
        {
            codedoutputstream.writeBytes(1, getFilePathBytes());
        }
        if ((bitField0 & 2) == 2)
        {
            codedoutputstream.writeBytes(2, getNameBytes());
        }
        if ((bitField0 & 4) == 4)
        {
            codedoutputstream.writeBytes(3, getSha256Bytes());
        }
        if ((bitField0 & 8) == 8)
        {
            codedoutputstream.writeInt32(4, level);
        }
        if ((bitField0 & 0x10) == 16)
        {
            codedoutputstream.writeInt32(5, count);
        }
        if ((bitField0 & 0x20) == 32)
        {
            codedoutputstream.writeBytes(6, getLabelBytes());
        }
        if ((bitField0 & 0x40) == 64)
        {
            codedoutputstream.writeBytes(7, getOwnerBytes());
        }
        if ((bitField0 & 0x80) == 128)
        {
            codedoutputstream.writeBytes(8, getSignerBytes());
        }
        if ((bitField0 & 0x100) == 256)
        {
            codedoutputstream.writeBytes(9, getPackageNameBytes());
        }
        // Each element is written as its own field-10 record in list order, which matches the
        // per-element accounting in getSerializedSize.
        for (int i = 0; i < tags.size(); i++)
        {
            codedoutputstream.writeBytes(10, tags.getByteString(i));
        }

        if ((bitField0 & 0x200) == 512)
        {
            codedoutputstream.writeBytes(11, getDigestBytes());
        }
        if ((bitField0 & 0x400) == 1024)
        {
            codedoutputstream.writeMessage(12, header);
        }
        if ((bitField0 & 0x800) == 2048)
        {
            codedoutputstream.writeMessage(13, footer);
        }
        // Modules go last, as field 14, keeping the output in ascending field-number order.
        for (int j = 0; j < modules.size(); j++)
        {
            codedoutputstream.writeMessage(14, modules.get(j));
        }

    }


    static 
    {
        // Runs after defaultInstance is constructed and gives it non-null defaults, such as empty
        // strings and the shared empty lists.
        defaultInstance.initFields();
    }
}
