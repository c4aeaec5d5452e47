/*
 * Decodes and encodes a lite protocol buffer message with fourteen wire fields: eight optional
 * strings, two optional int32 values, two optional nested Label messages, and repeated lists of
 * strings and Metric messages. The parsing constructor reads tags until end of input. It records
 * each optional field in presenceBits, and it collects repeated values in lists that are created
 * on first use and sealed read-only in the finally block. String fields hold either a String
 * default or the raw ByteString read from the wire, and private helpers convert them to UTF-8
 * bytes on demand and cache the result. getSerializedSize and writeTo visit fields in the same
 * ascending order and must stay consistent, since the cached size becomes this message's length
 * prefix inside an enclosing message.
 */
package com.lanretro.starmobile.accesspoint;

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

public final class Details extends GeneratedMessageLite implements ApMessageOrBuilder {
    public static Parser<Details> parser = new ApMessageParser();
    private static final Details defaultInstance = new Details();
    int count;
    Object description;
    Object icon;
    /**
     * Repeated field 10. It stays LazyStringArrayList.EMPTY until the first element is parsed, is
     * then replaced by a fresh list, and is wrapped read-only once parsing ends.
     */
    LazyStringList aliases;
    Object name;
    Object color;
    /**
     * Field 12. initFields sets it to Label.getDefaultInstance(). Whether it was present is told
     * by bit 0x400, not by comparing it with that default.
     */
    Label primaryLabel;
    Object title;
    Object url;
    Object subtitle;
    /**
     * Repeated field 14. Each nested Metric is length-prefixed on the wire and kept in wire order.
     */
    List<Metric> metric;
    Object tag;
    Label secondaryLabel;
    int limit;
    Object summary;
    /**
     * One bit per optional field, in field order: 0x1 is title and so on up to 0x200 for name,
     * then 0x400 for primaryLabel and 0x800 for secondaryLabel. The repeated fields 10 and 14 have
     * no bit and are written whenever they are non-empty.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Details() {
    }

    private Details(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // These local flags say whether a list was replaced by a fresh mutable one during this
        // parse. They are separate from presenceBits, so the 0x200 used here does not interfere
        // with the name bit.
        int mutableBitLabels = 0;
        int mutableBitMetric = 0;
        try {
            // Defaults are set before the loop. Absent fields then read as empty strings, zero and
            // the default Label, and an exception part way through leaves no null field in the
            // unfinished message.
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // default catches every tag not named in a case label, even though it is written
                // first; the order of labels in a Java switch does not affect matching.
                default:
                    // Unknown fields are read into a throwaway stream, so they are dropped rather
                    // than kept for re-serialization. A false result stops the loop.
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Each tag is (field number << 3) | wire type. For example, 10 is field 1
                // length-delimited, 32 is field 4 varint and 98 is field 12 length-delimited.
                case 10: {
                    this.presenceBits |= 0x00000001;
                    ByteString group = input.readBytes();
                    this.title = group;
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    ByteString elements = input.readBytes();
                    this.subtitle = elements;
                    break;
                }
                case 26: {
                    this.presenceBits |= 0x00000004;
                    ByteString packageName = input.readBytes();
                    this.url = packageName;
                    break;
                }
                // Field 4, varint wire type. A later occurrence replaces an earlier one, as for
                // every scalar here.
                case 32: {
                    this.presenceBits |= 0x00000008;
                    this.count = input.readInt32();
                    break;
                }
                case 40: {
                    this.presenceBits |= 0x00000010;
                    this.limit = input.readInt32();
                    break;
                }
                case 50: {
                    this.presenceBits |= 0x00000020;
                    ByteString metrics = input.readBytes();
                    this.summary = metrics;
                    break;
                }
                case 58: {
                    this.presenceBits |= 0x00000040;
                    ByteString label = input.readBytes();
                    this.description = label;
                    break;
                }
                case 66: {
                    this.presenceBits |= 0x00000080;
                    ByteString labelMap = input.readBytes();
                    this.icon = labelMap;
                    break;
                }
                case 74: {
                    this.presenceBits |= 0x00000100;
                    ByteString flags = input.readBytes();
                    this.color = flags;
                    break;
                }
                // Field 10 is repeated, so each occurrence appends. The list is created lazily, so
                // input without this field keeps the shared EMPTY list.
                case 82: {
                    if ((mutableBitLabels & 0x00000200) != 0x00000200) {
                        this.aliases = new LazyStringArrayList();
                        mutableBitLabels |= 0x00000200;
                    }
                    this.aliases.add(input.readBytes());
                    break;
                }
                case 90: {
                    this.presenceBits |= 0x00000200;
                    ByteString name = input.readBytes();
                    this.name = name;
                    break;
                }
                // A second occurrence of field 12 is not simply stored. A builder seeded with the
                // earlier Label merges the new one into it. The presence bit is set only after
                // readMessage returns, so a failed nested read leaves the bit as it was.
                case 98: {
                    ApInfoBuilder child = null;
                    if ((this.presenceBits & 0x00000400) == 0x00000400) {
                        child = Label.newBuilder(this.primaryLabel);
                    }
                    this.primaryLabel = input.readMessage(Label.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeInfo(this.primaryLabel);
                        this.primaryLabel = child.buildPartialInfo();
                    }
                    this.presenceBits |= 0x00000400;
                    break;
                }
                case 106: {
                    ApInfoBuilder child = null;
                    if ((this.presenceBits & 0x00000800) == 0x00000800) {
                        child = Label.newBuilder(this.secondaryLabel);
                    }
                    this.secondaryLabel = input.readMessage(Label.parser, extensionRegistry);
                    if (child != null) {
                        child.mergeInfo(this.secondaryLabel);
                        this.secondaryLabel = child.buildPartialInfo();
                    }
                    this.presenceBits |= 0x00000800;
                    break;
                }
                // Each occurrence appends one parsed Metric. Duplicates are kept and the wire
                // order is preserved.
                case 114: {
                    if ((mutableBitMetric & 0x00002000) != 0x00002000) {
                        this.metric = new ArrayList<Metric>();
                        mutableBitMetric |= 0x00002000;
                    }
                    this.metric.add(input.readMessage(Metric.parser, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so callers see a single exception type, still with the
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This block runs on success and on failure alike, so even the unfinished message
            // carries read-only lists. A list that was never replaced is still one of the
            // immutable defaults from initFields.
            if ((mutableBitLabels & 0x00000200) == 0x00000200) {
                this.aliases = new UnmodifiableLazyStringList(this.aliases);
            }
            if ((mutableBitMetric & 0x00002000) == 0x00002000) {
                this.metric = Collections.unmodifiableList(this.metric);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Details(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Details(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Details(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static ApMessageBuilder newBuilder() {
        return new ApMessageBuilder();
    }

    /**
     * Returns a builder filled from prototype through mergeFromMessage. copyToBuilder and
     * toBuilder take the same route for this instance.
     */
    public static ApMessageBuilder newBuilder(Details prototype) {
        return new ApMessageBuilder().mergeFromMessage(prototype);
    }

    public static Details getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns title as UTF-8 bytes. A String value is encoded once and stored back in the field,
     * so later size and write calls reuse the same ByteString. The other get...Bytes helpers below
     * follow the same pattern for their own fields.
     */
    private ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getSubtitleBytes() {
        Object ref = subtitle;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            subtitle = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getUrlBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getSummaryBytes() {
        Object ref = summary;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            summary = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getIconBytes() {
        Object ref = icon;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            icon = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getColorBytes() {
        Object ref = color;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            color = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets every field to its protocol buffer default without touching presenceBits, so none of
     * these values is written out until parsing or a builder marks it present.
     */
    private void initFields() {
        this.title = "";
        this.subtitle = "";
        this.url = "";
        this.count = 0;
        this.limit = 0;
        this.summary = "";
        this.description = "";
        this.icon = "";
        this.color = "";
        this.aliases = LazyStringArrayList.EMPTY;
        this.name = "";
        this.primaryLabel = Label.getDefaultInstance();
        this.secondaryLabel = Label.getDefaultInstance();
        this.metric = Collections.emptyList();
    }

    public ApMessageBuilder copyToBuilder() {
        return new ApMessageBuilder().mergeFromMessage(this);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        // Example: with title "ab" and count 300 present and nothing else set, the size is (1 tag
        // + 1 length + 2) + (1 tag + 2 varint) = 7 bytes.
        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getTitleBytes());
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSubtitleBytes());
        }
        if ((this.presenceBits & 0x00000004)
                == 0x00000004) {
            size += CodedOutputStream
                    .computeBytesSize(3, getUrlBytes());
        }
        if ((this.presenceBits & 0x00000008)
                == 0x00000008) {
            size += CodedOutputStream
                    .computeInt32Size(4, this.count);
        }
        if ((this.presenceBits & 0x00000010)
                == 0x00000010) {
            size += CodedOutputStream
                    .computeInt32Size(5, this.limit);
        }
        if ((this.presenceBits & 0x00000020)
                == 0x00000020) {
            size += CodedOutputStream
                    .computeBytesSize(6, getSummaryBytes());
        }
        if ((this.presenceBits & 0x00000040)
                == 0x00000040) {
            size += CodedOutputStream
                    .computeBytesSize(7, getDescriptionBytes());
        }
        if ((this.presenceBits & 0x00000080)
                == 0x00000080) {
            size += CodedOutputStream
                    .computeBytesSize(8, getIconBytes());
        }
        if ((this.presenceBits & 0x00000100)
                == 0x00000100) {
            size += CodedOutputStream
                    .computeBytesSize(9, getColorBytes());
        }
        {
            // The repeated field 10 is sized as each element's length prefix plus its bytes, plus
            // one tag byte per element, since tag 82 fits in a single varint byte. Two aliases of
            // 2 and 5 bytes give (1+2) + (1+5) + 2 = 11.
            int dataSize = 0;
            for (int i = 0; i < this.aliases.size(); i++) {
                dataSize += CodedOutputStream
                    .computeBytesSizeNoTag(this.aliases.getByteString(i));
            }
            size += dataSize;
            size += 1 * this.aliases.size();
        }
        if ((this.presenceBits & 0x00000200)
                == 0x00000200) {
            size += CodedOutputStream
                    .computeBytesSize(11, getNameBytes());
        }
        // computeMessageSize asks the nested Label for its own size, which fills that Label's
        // cache as well.
        if ((this.presenceBits & 0x00000400)
                == 0x00000400) {
            size += CodedOutputStream
                    .computeMessageSize(12, this.primaryLabel);
        }
        if ((this.presenceBits & 0x00000800)
                == 0x00000800) {
            size += CodedOutputStream
                    .computeMessageSize(13, this.secondaryLabel);
        }
        // Each Metric costs one tag byte, a varint of its size and the size itself. An empty list
        // adds nothing.
        for (int i = 0; i < this.metric.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(14, this.metric.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Details> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return new ApMessageBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills this size cache and every nested one before writing, because writeMessage uses
        // each nested message's size as its length prefix.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getTitleBytes());
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getSubtitleBytes());
        }
        if ((this.presenceBits & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getUrlBytes());
        }
        if ((this.presenceBits & 0x00000008) == 0x00000008) {
            output.writeInt32(4, this.count);
        }
        if ((this.presenceBits & 0x00000010) == 0x00000010) {
            output.writeInt32(5, this.limit);
        }
        if ((this.presenceBits & 0x00000020) == 0x00000020) {
            output.writeBytes(6, getSummaryBytes());
        }
        if ((this.presenceBits & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getDescriptionBytes());
        }
        if ((this.presenceBits & 0x00000080) == 0x00000080) {
            output.writeBytes(8, getIconBytes());
        }
        if ((this.presenceBits & 0x00000100) == 0x00000100) {
            output.writeBytes(9, getColorBytes());
        }
        // Field 10 elements are written with one tag each, in list order, with no presence check.
        // An empty list writes nothing.
        for (int i = 0; i < this.aliases.size(); i++) {
            output.writeBytes(10, this.aliases.getByteString(i));
        }
        if ((this.presenceBits & 0x00000200) == 0x00000200) {
            output.writeBytes(11, getNameBytes());
        }
        if ((this.presenceBits & 0x00000400) == 0x00000400) {
            output.writeMessage(12, this.primaryLabel);
        }
        if ((this.presenceBits & 0x00000800) == 0x00000800) {
            output.writeMessage(13, this.secondaryLabel);
        }
        for (int i = 0; i < this.metric.size(); i++) {
            output.writeMessage(14, this.metric.get(i));
        }
    }
}
