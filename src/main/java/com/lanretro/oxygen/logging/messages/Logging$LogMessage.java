/*
 * Holds one immutable log record of fourteen protobuf fields: five text identifiers, three int32
 * values, two booleans, two repeated lists of Logging$Field sub-messages and two int64 timestamps.
 * Wire bytes enter through PARSER, whose stream constructor reads tags one at a time, marks each
 * singular field it sees in bitField0_, and freezes the two lists when it finishes. Getters serve
 * values from those fields, converting text lazily between ByteString and String and caching the
 * converted form in place. isInitialized, getSerializedSize and writeTo all consult the same
 * presence bits, and writeTo calls getSerializedSize before writing any bytes. New instances with
 * chosen values come from Logging$LogMessage$Builder, reached through newBuilder, toBuilder and
 * the builder-taking constructor.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apart from the memo fields and the lazy String/ByteString swap in the text fields, an instance
 * does not change after construction, which the cached size and initialization results depend on.
 */
public final class Logging$LogMessage extends GeneratedMessage implements Logging$LogMessageOrBuilder {
    /**
     * Each field number must match the wire tag used in the parse switch, writeTo and
     * getSerializedSize; a tag is field number << 3 | wire type, so ACKNOWLEDGED (9, varint type
     * 0) is read as tag 72.
     */
    public static final int ACKNOWLEDGED_FIELD_NUMBER = 9;
    public static final int ADJUSTED_TIMESTAMP_FIELD_NUMBER = 14;
    public static final int APPLICATION_FIELD_NUMBER = 5;
    public static final int COUNT_FIELD_NUMBER = 8;
    public static final int DETAILS_AVAILABLE_FIELD_NUMBER = 10;
    public static final int DETAIL_FIELDS_FIELD_NUMBER = 12;
    public static final int ENTITY_ID_FIELD_NUMBER = 2;
    public static final int GROUP_ID_FIELD_NUMBER = 3;
    public static final int LOG_FIELDS_FIELD_NUMBER = 11;
    /**
     * Created before the static block runs initFields, so its fields are null until that block
     * completes.
     */
    private static final Logging$LogMessage defaultInstance = new Logging$LogMessage(true);
    private static final long serialVersionUID = 0;
    public static final int PRIORITY_FIELD_NUMBER = 7;
    /**
     * Every parseFrom and parseDelimitedFrom below delegates here; AbstractParser supplies those
     * wrappers, and this method only builds a message from a coded stream.
     */
    public static Parser<Logging$LogMessage> PARSER = new AbstractParser<Logging$LogMessage>() {
        public Logging$LogMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Logging$LogMessage(input, extensionRegistry);
        }
    };
    public static final int SENDER_ID_FIELD_NUMBER = 4;
    public static final int TIMESTAMP_FIELD_NUMBER = 13;
    public static final int TYPE_FIELD_NUMBER = 6;
    public static final int UNIQUE_ID_FIELD_NUMBER = 1;
    boolean acknowledged_;
    long adjustedTimestamp_;
    int application_;
    /**
     * Presence bits for the singular fields: 1 uniqueId, 2 entityId, 4 groupId, 8 senderId, 16
     * application, 32 type, 64 priority, 128 count, 256 acknowledged, 512 detailsAvailable, 1024
     * timestamp, 2048 adjustedTimestamp. The two lists have no bit; an empty list counts as
     * absent.
     */
    int bitField0_;
    int count_;
    List<Logging$Field> detailFields_;
    boolean detailsAvailable_;
    /**
     * Each text field holds either a String or a ByteString; the getters below swap one form for
     * the other and store the result back here.
     */
    Object entityId_;
    Object groupId_;
    List<Logging$Field> logFields_;
    /**
     * -1 means not yet checked, 0 means a required field is missing, 1 means complete; set only by
     * isInitialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first computes the total.
     */
    private int memoizedSerializedSize;
    int priority_;
    Object senderId_;
    long timestamp_;
    Object type_;
    /**
     * Fields whose tags the parser did not recognise; writeTo appends them after the known fields,
     * so they survive a round trip.
     */
    private final UnknownFieldSet unknownFields;
    Object uniqueId_;

    public static Logging$LogMessage getDefaultInstance() {
        return defaultInstance;
    }

    public Logging$LogMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Sets no message fields itself beyond unknownFields, which it takes from the builder.
     */
    Logging$LogMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the shared default instance with an empty unknown-field set; its field values come
     * from initFields in the static block.
     */
    private Logging$LogMessage(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // Fills the default instance with empty strings, zeros, false and empty lists so its
        // getters never return null.
        defaultInstance.initFields();
    }

    /**
     * Reads until tag 0 (end of input or of the enclosing length limit) or until parseUnknownField
     * rejects a tag. A singular field seen twice keeps its last value, while list entries are
     * appended in arrival order. For example, tag 90 is 11 << 3 | 2, a length-delimited logFields
     * entry.
     */
    Logging$LogMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first so that fields absent from the input read as empty rather than
        // null.
        initFields();
        boolean done = false;
        // Local bits recording which list was replaced by a fresh ArrayList: 1024 for logFields_,
        // 2048 for detailFields_. These are separate from bitField0_, where the same values mark
        // timestamp and adjustedTimestamp.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Kept as raw bytes; UTF-8 decoding is deferred until getUniqueId is
                            // called.
                            this.uniqueId_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.entityId_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.groupId_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.senderId_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.application_ = input.readInt32();
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.type_ = input.readBytes();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.priority_ = input.readInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.count_ = input.readInt32();
                            break;
                        case 72:
                            this.bitField0_ |= 256;
                            this.acknowledged_ = input.readBool();
                            break;
                        case 80:
                            this.bitField0_ |= 512;
                            this.detailsAvailable_ = input.readBool();
                            break;
                        case 90:
                            // The first entry replaces the shared immutable empty list from
                            // initFields with a mutable one; later entries reuse it.
                            boolean z = (mutable_bitField0_ & 1024) == 1024;
                            if (!z) {
                                this.logFields_ = new ArrayList();
                                mutable_bitField0_ |= 1024;
                            }
                            Logging$Field field = input.readMessage(Logging$Field.PARSER, extensionRegistry);
                            this.logFields_.add(field);
                            break;
                        case 98:
                            boolean z2 = (mutable_bitField0_ & 2048) == 2048;
                            if (!z2) {
                                this.detailFields_ = new ArrayList();
                                mutable_bitField0_ |= 2048;
                            }
                            Logging$Field field2 = input.readMessage(Logging$Field.PARSER, extensionRegistry);
                            this.detailFields_.add(field2);
                            break;
                        case 104:
                            this.bitField0_ |= 1024;
                            this.timestamp_ = input.readInt64();
                            break;
                        case 112:
                            this.bitField0_ |= 2048;
                            this.adjustedTimestamp_ = input.readInt64();
                            break;
                        default:
                            // parseUnknownField stores an unrecognised field in the builder; a
                            // false return, which it gives for an end-group tag, ends the loop.
                            if (!parseUnknownField(input, unknownFieldSetBuilder, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached so a caller can see what was read
                    // before the error.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped so callers only ever see
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // On failure the lists are still made unmodifiable and the unknown fields built,
                // so the unfinished message attached to the exception is read-only like a finished
                // one.
                if ((mutable_bitField0_ & 1024) == 1024) {
                    this.logFields_ = Collections.unmodifiableList(this.logFields_);
                }
                if ((mutable_bitField0_ & 2048) == 2048) {
                    this.detailFields_ = Collections.unmodifiableList(this.detailFields_);
                }
                this.unknownFields = unknownFieldSetBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal exit: a list filled during parsing is wrapped as unmodifiable, and a list never
        // touched stays the empty list from initFields.
        if ((mutable_bitField0_ & 1024) == 1024) {
            this.logFields_ = Collections.unmodifiableList(this.logFields_);
        }
        if ((mutable_bitField0_ & 2048) == 2048) {
            this.detailFields_ = Collections.unmodifiableList(this.detailFields_);
        }
        this.unknownFields = unknownFieldSetBuilder.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.logMessageDescriptor;
    }

    /**
     * Reflection-based access, such as getField by descriptor, goes through this table, which
     * binds the descriptor's fields to this class and its builder.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Logging.logMessageFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$LogMessage.class,
                Logging$LogMessage$Builder.class);
    }

    public Parser<Logging$LogMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasUniqueId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * After parsing, the value is a ByteString that is decoded on each call until a decode proves
     * valid UTF-8 and is cached as a String. Invalid bytes come back with replacement characters
     * but stay stored as bytes, so getUniqueIdBytes still returns the original input.
     */
    public String getUniqueId() {
        Object ref = this.uniqueId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.uniqueId_ = s;
        }
        return s;
    }

    /**
     * The reverse cache: a stored String is encoded once and the ByteString is kept, so
     * getSerializedSize and writeTo measure and write the same bytes.
     */
    public ByteString getUniqueIdBytes() {
        Object ref = this.uniqueId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.uniqueId_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    public boolean hasEntityId() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Decodes and caches on the same terms as getUniqueId.
     */
    public String getEntityId() {
        Object ref = this.entityId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.entityId_ = s;
        }
        return s;
    }

    public ByteString getEntityIdBytes() {
        Object ref = this.entityId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.entityId_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    public boolean hasGroupId() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getGroupId() {
        Object ref = this.groupId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.groupId_ = s;
        }
        return s;
    }

    public ByteString getGroupIdBytes() {
        Object ref = this.groupId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.groupId_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    public boolean hasSenderId() {
        return (this.bitField0_ & 8) == 8;
    }

    public String getSenderId() {
        Object ref = this.senderId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.senderId_ = s;
        }
        return s;
    }

    public ByteString getSenderIdBytes() {
        Object ref = this.senderId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.senderId_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * getApplication returns 0 when unset, so only this bit tells an absent value from an explicit
     * 0.
     */
    public boolean hasApplication() {
        return (this.bitField0_ & 16) == 16;
    }

    public int getApplication() {
        return this.application_;
    }

    public boolean hasType() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * Decodes and caches on the same terms as getUniqueId; returns "" when type was never set.
     */
    public String getType() {
        Object ref = this.type_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.type_ = s;
        }
        return s;
    }

    public ByteString getTypeBytes() {
        Object ref = this.type_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.type_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * As with application, an unset priority reads as 0 and is told apart only by this bit.
     */
    public boolean hasPriority() {
        return (this.bitField0_ & 64) == 64;
    }

    public int getPriority() {
        return this.priority_;
    }

    public boolean hasCount() {
        return (this.bitField0_ & 128) == 128;
    }

    public int getCount() {
        return this.count_;
    }

    /**
     * Unset reads as false, indistinguishable from an explicit false without this check.
     */
    public boolean hasAcknowledged() {
        return (this.bitField0_ & 256) == 256;
    }

    public boolean getAcknowledged() {
        return this.acknowledged_;
    }

    public boolean hasDetailsAvailable() {
        return (this.bitField0_ & 512) == 512;
    }

    public boolean getDetailsAvailable() {
        return this.detailsAvailable_;
    }

    /**
     * Returns the stored list itself; for a parsed message or the default instance it is
     * unmodifiable, so callers cannot add entries through it.
     */
    public List<Logging$Field> getLogFieldsList() {
        return this.logFields_;
    }

    /**
     * The same list viewed through the read-only OrBuilder interface.
     */
    public List<? extends Logging$FieldOrBuilder> getLogFieldsOrBuilderList() {
        return this.logFields_;
    }

    public int getLogFieldsCount() {
        return this.logFields_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getLogFieldsCount() - 1.
     */
    public Logging$Field getLogFields(int index) {
        return this.logFields_.get(index);
    }

    public Logging$FieldOrBuilder getLogFieldsOrBuilder(int index) {
        return this.logFields_.get(index);
    }

    /**
     * Behaves like getLogFieldsList but for field 12.
     */
    public List<Logging$Field> getDetailFieldsList() {
        return this.detailFields_;
    }

    public List<? extends Logging$FieldOrBuilder> getDetailFieldsOrBuilderList() {
        return this.detailFields_;
    }

    public int getDetailFieldsCount() {
        return this.detailFields_.size();
    }

    public Logging$Field getDetailFields(int index) {
        return this.detailFields_.get(index);
    }

    public Logging$FieldOrBuilder getDetailFieldsOrBuilder(int index) {
        return this.detailFields_.get(index);
    }

    /**
     * Uses bit 1024, the same value the parse constructor's local mask uses for the logFields
     * list; the two masks are separate variables.
     */
    public boolean hasTimestamp() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    /**
     * An unset adjusted timestamp reads as 0.
     */
    public boolean hasAdjustedTimestamp() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public long getAdjustedTimestamp() {
        return this.adjustedTimestamp_;
    }

    /**
     * Defaults for every field, matching what the getters return when a presence bit is clear.
     */
    private void initFields() {
        this.uniqueId_ = "";
        this.entityId_ = "";
        this.groupId_ = "";
        this.senderId_ = "";
        this.application_ = 0;
        this.type_ = "";
        this.priority_ = 0;
        this.count_ = 0;
        this.acknowledged_ = false;
        this.detailsAvailable_ = false;
        this.logFields_ = Collections.emptyList();
        this.detailFields_ = Collections.emptyList();
        this.timestamp_ = 0;
        this.adjustedTimestamp_ = 0;
    }

    /**
     * application, type and timestamp are required, checked in that order, and every nested Field
     * in both lists must also report itself initialized. The answer is memoized; for example, a
     * message missing only type stores 0 and returns false on later calls without rechecking.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasApplication()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            // A single incomplete nested entry in either list makes the whole message incomplete.
            for (int i = 0; i < getLogFieldsCount(); i++) {
                if (!getLogFields(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getDetailFieldsCount(); i2++) {
                if (!getDetailFields(i2).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes present fields in ascending field-number order, with the repeated entries for 11 and
     * 12 between detailsAvailable and timestamp, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // The return value is discarded; the call fills memoizedSerializedSize before any bytes
        // are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getUniqueIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getEntityIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getGroupIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getSenderIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(5, this.application_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, getTypeBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeInt32(7, this.priority_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeInt32(8, this.count_);
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeBool(9, this.acknowledged_);
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeBool(10, this.detailsAvailable_);
        }
        // Each list entry is written as its own length-delimited record under the same field
        // number, so an empty list writes nothing.
        for (int i = 0; i < this.logFields_.size(); i++) {
            output.writeMessage(11, this.logFields_.get(i));
        }
        for (int i2 = 0; i2 < this.detailFields_.size(); i2++) {
            output.writeMessage(12, this.detailFields_.get(i2));
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeInt64(13, this.timestamp_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            output.writeInt64(14, this.adjustedTimestamp_);
        }
        // Unknown fields go last, after every known field.
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums tag plus payload for each present field and each list entry, then adds the unknown
     * fields. For example, a message with only application = 5 costs one tag byte plus one varint
     * byte, 2 in total. The total is cached and never recomputed.
     */
    public int getSerializedSize() {
        int dataSize;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        if ((this.bitField0_ & 1) == 1) {
            // Byte fields cost tag, length prefix and content, so a uniqueId of 3 ASCII characters
            // adds 1 + 1 + 3 = 5.
            dataSize = 0 + CodedOutputStream.computeBytesSize(1, getUniqueIdBytes());
        } else {
            dataSize = 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            dataSize += CodedOutputStream.computeBytesSize(2, getEntityIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            dataSize += CodedOutputStream.computeBytesSize(3, getGroupIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            dataSize += CodedOutputStream.computeBytesSize(4, getSenderIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            dataSize += CodedOutputStream.computeInt32Size(5, this.application_);
        }
        if ((this.bitField0_ & 32) == 32) {
            dataSize += CodedOutputStream.computeBytesSize(6, getTypeBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            dataSize += CodedOutputStream.computeInt32Size(7, this.priority_);
        }
        if ((this.bitField0_ & 128) == 128) {
            dataSize += CodedOutputStream.computeInt32Size(8, this.count_);
        }
        if ((this.bitField0_ & 256) == 256) {
            dataSize += CodedOutputStream.computeBoolSize(9, this.acknowledged_);
        }
        if ((this.bitField0_ & 512) == 512) {
            dataSize += CodedOutputStream.computeBoolSize(10, this.detailsAvailable_);
        }
        for (int i2 = 0; i2 < this.logFields_.size(); i2++) {
            dataSize += CodedOutputStream.computeMessageSize(11, this.logFields_.get(i2));
        }
        for (int i3 = 0; i3 < this.detailFields_.size(); i3++) {
            dataSize += CodedOutputStream.computeMessageSize(12, this.detailFields_.get(i3));
        }
        if ((this.bitField0_ & 1024) == 1024) {
            dataSize += CodedOutputStream.computeInt64Size(13, this.timestamp_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            dataSize += CodedOutputStream.computeInt64Size(14, this.adjustedTimestamp_);
        }
        // Unknown fields count toward the total because writeTo emits them too.
        int dataSize2 = dataSize + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = dataSize2;
        return dataSize2;
    }

    /**
     * Java serialization writes the replacement object returned by GeneratedMessage.writeReplace
     * in place of this instance.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * AbstractParser checks isInitialized after parsing, so every parseFrom here fails with
     * InvalidProtocolBufferException when application, type or timestamp is missing.
     */
    public static Logging$LogMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed on to each nested Logging$Field read.
     */
    public static Logging$LogMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message.
     */
    public static Logging$LogMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Logging$LogMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message.
     */
    public static Logging$LogMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null if the stream is already at its end.
     */
    public static Logging$LogMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Logging$LogMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Reads from the coded stream's current position until tag 0.
     */
    public static Logging$LogMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Logging$LogMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A builder starting from the default field values.
     */
    public static Logging$LogMessage$Builder newBuilder() {
        return Logging$LogMessage$Builder.create();
    }

    public Logging$LogMessage$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's values into a fresh builder through mergeFrom.
     */
    public static Logging$LogMessage$Builder newBuilder(Logging$LogMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Lets a caller change a copy; this instance is left as it is.
     */
    public Logging$LogMessage$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builds a builder tied to a parent builder, for editing this message while it is nested
     * inside another message.
     */
    protected Logging$LogMessage$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Logging$LogMessage$Builder(parent);
    }
}
