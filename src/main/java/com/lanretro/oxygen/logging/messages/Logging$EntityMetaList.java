/*
 * Holds a repeated list of EntityMeta messages under field 1, plus unrecognised fields, and reads
 * and writes them in protobuf wire format. The stream constructor decodes each length-delimited
 * entry with EntityMeta.PARSER and appends it, so entry order matches input order; the static
 * parse methods all delegate to this class's PARSER. The getters all return or index the same
 * metaList_. isInitialized and getSerializedSize cache their results in fields that start at -1,
 * and the size pass also fills each entry's size cache before writeTo emits it.
 */
package com.lanretro.oxygen.logging.messages;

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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Logging$EntityMetaList extends GeneratedMessage implements
        Logging$EntityMetaListOrBuilder {

    /**
     * Sets only the unknown fields from the builder and resets both caches; metaList_ is not
     * assigned here.
     */
    Logging$EntityMetaList(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves metaList_ null; the static block fills it in for DEFAULT_INSTANCE.
     */
    private Logging$EntityMetaList(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Logging$EntityMetaList(CodedInputStream codedinputstream,
                                   ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts with the shared immutable empty list, so input with no entries allocates no list.
        metaList_ = Collections.emptyList();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean flag = false;
        // bit 1 is set once metaList_ holds a mutable list
        int mutableBits = 0;
        try {
            do {
                if (flag) {
                    break;
                }
                int i = codedinputstream.readTag();
                switch (i) {
                    case 0:
                        flag = true;
                        continue;

                    // Tag 10 = (1 << 3) | 2, which is field 1, length-delimited. The first entry
                    // swaps the shared empty list for an ArrayList, because adding to the empty
                    // list would throw UnsupportedOperationException.
                    case 10: // '\n'
                        if ((mutableBits & 1) != 1) {
                            metaList_ = new ArrayList<>();
                            mutableBits |= 1;
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // as one EntityMeta, appended after any earlier entries.
                        metaList_.add(codedinputstream.readMessage(Logging$EntityMeta.PARSER,
                                extensionregistrylite));
                        continue;
                }
                // Other tags go to the unknown-field set; a false return, as for an end-group tag,
                // ends parsing.
                if (parseUnknownField(codedinputstream, builder, extensionregistrylite, i))
                    continue;
                flag = true;
            } while (true);
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        } catch (IOException ioexception) {
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        } finally {
            // The list is frozen in finally, so even a partly read list attached to an exception
            // is read-only; a list never replaced stays the shared empty list.
            if ((mutableBits & 1) == 1)
                metaList_ = Collections.unmodifiableList(metaList_);
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Logging.entityMetaListDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Logging.entityMetaListFieldAccessorTable.ensureFieldAccessorsInitialized(Logging$EntityMetaList.class, Logging$EntityMetaList$Builder.class);
    }

    @Override
    public final List<Logging$EntityMeta> getMetaListList() {
        // getMetaListList and getMetaListOrBuilderList return the same list, because EntityMeta
        // serves as its own OrBuilder view.
        return metaList_;
    }

    @Override
    public final List<? extends Logging$EntityMetaOrBuilder> getMetaListOrBuilderList() {
        return metaList_;
    }

    @Override
    public final int getMetaListCount() {
        return metaList_.size();
    }

    @Override
    public final Logging$EntityMeta getMetaList(int i) {
        // Throws IndexOutOfBoundsException for any i outside 0 to getMetaListCount() - 1.
        return metaList_.get(i);
    }

    @Override
    public final Logging$EntityMetaOrBuilder getMetaListOrBuilder(int i) {
        return metaList_.get(i);
    }

    @Override
    public final boolean isInitialized() {
        // Cache values: -1 means unknown, 0 means false and 1 means true.
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // True only if every entry has its required entity field. The loop stops at the first
        // failing entry, and an empty list counts as initialized.
        for (int i = 0; i < getMetaListCount(); i++)
            if (!getMetaList(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Computing the size first caches each entry's size, which writeMessage then reuses for
        // the length prefix instead of computing it again.
        getSerializedSize();
        // Entries are written in list order, each as tag 10, then a length, then the body.
        for (int i = 0; i < metaList_.size(); i++)
            codedoutputstream.writeMessage(1, metaList_.get(i));

        getUnknownFields().writeTo(codedoutputstream);
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        for (int j = 0; j < metaList_.size(); j++)
            i += CodedOutputStream.computeMessageSize(1, metaList_.get(j));

        i += getUnknownFields().getSerializedSize();
        // Cached after the first call; nothing in this class resets the cache.
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Delegates to GeneratedMessage's replacement object for Java serialization.
        return super.writeReplace();
    }

    public static Logging$EntityMetaList parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException {
        // All parse overloads delegate to PARSER; the delimited ones first read a varint length
        // prefix.
        return PARSER.parseFrom(bytestring);
    }

    public static Logging$EntityMetaList parseFrom(ByteString bytestring,
                                                   ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static Logging$EntityMetaList parseFrom(byte bytes[])
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static Logging$EntityMetaList parseFrom(byte bytes[],
                                                   ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionregistrylite);
    }

    public static Logging$EntityMetaList parseFrom(InputStream inputstream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputstream);
    }

    public static Logging$EntityMetaList parseFrom(InputStream inputstream,
                                                   ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static Logging$EntityMetaList parseDelimitedFrom(InputStream inputstream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputstream);
    }

    public static Logging$EntityMetaList parseDelimitedFrom(InputStream inputstream,
                                                            ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static Logging$EntityMetaList parseFrom(CodedInputStream codedinputstream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedinputstream);
    }

    public static Logging$EntityMetaList parseFrom(CodedInputStream codedinputstream,
                                                   ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static Logging$EntityMetaList$Builder newBuilder() {
        return Logging$EntityMetaList$Builder.create();
    }

    @Override
    public final Logging$EntityMetaList$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Logging$EntityMetaList$Builder newBuilder(
            Logging$EntityMetaList prototype) {
        // Copies the prototype's entries and unknown fields into a fresh builder; toBuilder calls
        // this with the current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Logging$EntityMetaList$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Logging$EntityMetaList$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder.
        return new Logging$EntityMetaList$Builder(parent);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Parser<Logging$EntityMetaList> getParserForType() {
        return PARSER;
    }

    @Override
    public final Logging$EntityMetaList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Logging$EntityMetaList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final long serialVersionUID = 0L;
    public static final int META_LIST_FIELD_NUMBER = 1;
    public static Parser<Logging$EntityMetaList> PARSER;
    private static final Logging$EntityMetaList DEFAULT_INSTANCE;
    /**
     * After stream parsing, this is either the shared empty list or an unmodifiable wrapper.
     */
    List<Logging$EntityMeta> metaList_;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        PARSER = new EntityMetaListParser();
        DEFAULT_INSTANCE = new Logging$EntityMetaList(true);
        // Needed because the noInit constructor leaves metaList_ null; without it the default
        // instance's getters would throw NullPointerException.
        DEFAULT_INSTANCE.metaList_ = Collections.emptyList();
    }

}
