/*
 * Holds one immutable protobuf message made of three repeated nested-message lists: block flags
 * under field 1, Ratings entries under field 2 and key-value settings under field 5. The stream
 * constructor reads each length-delimited entry through the nested type's own PARSER and appends
 * it to the matching list, keeping any other field number as an unknown field. Lists start as
 * shared empty lists, are replaced by growable lists only when their first entry arrives, and are
 * then frozen as unmodifiable. getSerializedSize caches the total byte count, and writeTo fills
 * that cache first and then writes the lists in field-number order, followed by the unknown
 * fields.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$MidasRuleConfig extends GeneratedMessage implements MidasRuleConfigOrBuilder {
    public static final int RULEBLOCKFLAGS_FIELD_NUMBER = 1;
    public static final int RULERATINGS_FIELD_NUMBER = 2;
    /**
     * Field numbers 3 and 4 have no case in the parser, so such tags land in unknownFields and are
     * written back unchanged.
     */
    public static final int SETTINGS_FIELD_NUMBER = 5;
    public static Parser<MobConfigProtobuf$MidasRuleConfig> PARSER;
    private static final MobConfigProtobuf$MidasRuleConfig defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Each of the three lists holds either a shared empty list, the builder's list, or after
     * parsing an unmodifiable list in input order.
     */
    List<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> settings;
    List<MobConfigProtobuf$MidasRuleConfig$Ratings> ruleRatings;
    List<MobConfigProtobuf$MidasRuleConfig$BlockFlag> ruleBlockFlags;
    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;

    static {
        // The default instance gets three empty lists from initFields.
        MobConfigProtobuf$MidasRuleConfig.PARSER = new MidasRuleConfigParser();
        (defaultInstance = new MobConfigProtobuf$MidasRuleConfig()).initFields();
    }

    private MobConfigProtobuf$MidasRuleConfig() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only the default instance is built this way, so its unknown-field set is empty.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private MobConfigProtobuf$MidasRuleConfig(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // List contents come from the builder through the superclass; only the unknown fields are
        // copied here.
        this.unknownFields = builder.getUnknownFields();
    }

     /**
      * Decodes one message from the stream until end of input or an end-group tag, appending each
      * nested entry to its list, then freezes every list that was started.
      */
     MobConfigProtobuf$MidasRuleConfig(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            this.initFields();
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // One bit per list records that it was replaced by a fresh ArrayList: 0x1 for
            // ruleBlockFlags, 0x2 for ruleRatings and 0x4 for settings.
            int mutableBits = 0;
            boolean done = false;
            try {
                while (!done) {
                    final int tag = codedInputStream.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); readMessage reads the
                        // length prefix and parses exactly that many bytes with BlockFlag's
                        // parser.
                        case 10:
                            if ((mutableBits & 0x1) != 0x1) {
                                this.ruleBlockFlags = new ArrayList<MobConfigProtobuf$MidasRuleConfig$BlockFlag>();
                                mutableBits |= 0x1;
                            }
                            this.ruleBlockFlags.add(codedInputStream.readMessage(MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER, extensionRegistryLite));
                            break;
                        // Tag 18 is field 2 (2 << 3 | 2); each entry is decoded by the Ratings
                        // parser, and a failure inside it propagates out of this loop.
                        case 18:
                            if ((mutableBits & 0x2) != 0x2) {
                                this.ruleRatings = new ArrayList<MobConfigProtobuf$MidasRuleConfig$Ratings>();
                                mutableBits |= 0x2;
                            }
                            this.ruleRatings.add(codedInputStream.readMessage(MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER, extensionRegistryLite));
                            break;
                        // Tag 42 is field 5 (5 << 3 | 2); entries keep their input order,
                        // including duplicates.
                        case 42:
                            if ((mutableBits & 0x4) != 0x4) {
                                this.settings = new ArrayList<MobConfigProtobuf$MidasRuleConfig$KeyValuePair>();
                                mutableBits |= 0x4;
                            }
                            this.settings.add(codedInputStream.readMessage(MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER, extensionRegistryLite));
                            break;
                        default:
                            // Any other tag is copied into the unknown-field builder; a false
                            // return on an end-group tag stops parsing.
                            if (!this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                // Attaches the partly filled message so the caller can see the entries read before
                // the error.
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                // Other I/O errors are rewrapped as a protocol exception that carries the same
                // partial message.
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure; a list that never got an entry keeps the shared
                // empty list, which is already immutable.
                if ((mutableBits & 0x1) == 0x1) {
                    this.ruleBlockFlags = Collections.unmodifiableList(this.ruleBlockFlags);
                }
                if ((mutableBits & 0x2) == 0x2) {
                    this.ruleRatings = Collections.unmodifiableList(this.ruleRatings);
                }
                if ((mutableBits & 0x4) == 0x4) {
                    this.settings = Collections.unmodifiableList(this.settings);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // The constructor declares no checked exceptions; sneakyThrow rethrows the caught
            // exception unchanged.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * The byte argument is ignored; it only gives a separate signature that delegates to the
     * two-argument constructor.
     */
    MobConfigProtobuf$MidasRuleConfig(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte b) {
        this(codedInputStream, extensionRegistryLite);
    }
    
    /**
     * The byte argument is ignored here too; construction is the same as the builder constructor.
     */
    MobConfigProtobuf$MidasRuleConfig(final GeneratedMessage.Builder builder, final byte b) {
        this(builder);
    }

    private void initFields() {
        // Shared empty lists are why parsing allocates a new list before the first add.
        this.ruleBlockFlags = Collections.emptyList();
        this.ruleRatings = Collections.emptyList();
        this.settings = Collections.emptyList();
    }
    
    public static MobConfigProtobuf$MidasRuleConfig getDefaultInstance() {
        return MobConfigProtobuf$MidasRuleConfig.defaultInstance;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.midasRuleConfigDescriptor;
    }
    
    public static MidasRuleConfigBuilder newBuilder() {
        return MidasRuleConfigBuilder.create();
    }
    
    public static MidasRuleConfigBuilder newBuilder(final MobConfigProtobuf$MidasRuleConfig mobConfigProtobuf$MidasRuleConfig) {
        // Creates an empty builder and merges all three lists of the prototype into it.
        return newBuilder().mergeFrom(mobConfigProtobuf$MidasRuleConfig);
    }
    
    /**
     * Each parse overload delegates to PARSER and differs only in input source, length-delimited
     * framing and extension registry.
     */
    public static MobConfigProtobuf$MidasRuleConfig parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(byteString);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(codedInputStream);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(inputStream);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(array);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        // Returns the same shared default instance as getDefaultInstanceForType.
        return this.getDefaultInstanceForType();
    }
    
    @Override
    public final MobConfigProtobuf$MidasRuleConfig getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig.defaultInstance;
    }
    
    @Override
    public final Parser<MobConfigProtobuf$MidasRuleConfig> getParserForType() {
        return MobConfigProtobuf$MidasRuleConfig.PARSER;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$BlockFlag getRuleBlockFlags(final int n) {
        // An index outside 0 to count minus 1 throws from the list.
        return this.ruleBlockFlags.get(n);
    }
    
    public final int getRuleBlockFlagsCount() {
        return this.ruleBlockFlags.size();
    }
    
    public final List<MobConfigProtobuf$MidasRuleConfig$BlockFlag> getRuleBlockFlagsList() {
        return this.ruleBlockFlags;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder getRuleBlockFlagsOrBuilder(final int n) {
        // Returns the same element as getRuleBlockFlags, typed as its read-only interface.
        return this.ruleBlockFlags.get(n);
    }
    
    public final List<? extends MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder> getRuleBlockFlagsOrBuilderList() {
        // Returns the stored list itself, not a copy.
        return this.ruleBlockFlags;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$Ratings getRuleRatings(final int n) {
        // Each element is a full Ratings message with its own name and ratings.
        return this.ruleRatings.get(n);
    }
    
    public final int getRuleRatingsCount() {
        return this.ruleRatings.size();
    }
    
    public final List<MobConfigProtobuf$MidasRuleConfig$Ratings> getRuleRatingsList() {
        return this.ruleRatings;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder getRuleRatingsOrBuilder(final int n) {
        // Returns the same element as getRuleRatings, typed as its read-only interface.
        return this.ruleRatings.get(n);
    }
    
    public final List<? extends MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder> getRuleRatingsOrBuilderList() {
        // Returns the stored list itself, not a copy.
        return this.ruleRatings;
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        // A cached size is returned without visiting the nested messages again.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int i = 0;
        int n = 0;
        while (i < this.ruleBlockFlags.size()) {
            // computeMessageSize counts the tag, the length varint and the child's own cached
            // size; a 9-byte Ratings entry adds 1 + 1 + 9 = 11.
            n += CodedOutputStream.computeMessageSize(1, this.ruleBlockFlags.get(i));
            ++i;
        }
        for (int j = 0; j < this.ruleRatings.size(); ++j) {
            n += CodedOutputStream.computeMessageSize(2, this.ruleRatings.get(j));
        }
        for (int k = 0; k < this.settings.size(); ++k) {
            n += CodedOutputStream.computeMessageSize(5, this.settings.get(k));
        }
        // With all three lists empty the total is just the unknown-field size, so the default
        // instance sizes to 0.
        final int int1 = n + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = int1;
        return int1;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$KeyValuePair getSettings(final int n) {
        // An index outside 0 to count minus 1 throws from the list.
        return this.settings.get(n);
    }
    
    public final int getSettingsCount() {
        return this.settings.size();
    }
    
    public final List<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> getSettingsList() {
        return this.settings;
    }
    
    public final MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder getSettingsOrBuilder(final int n) {
        // Returns the same element as getSettings, typed as its read-only interface.
        return this.settings.get(n);
    }
    
    public final List<? extends MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder> getSettingsOrBuilderList() {
        // Returns the stored list itself, not a copy.
        return this.settings;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig.class, MidasRuleConfigBuilder.class);
    }
    
    @Override
    public final boolean isInitialized() {
        // The first call stores 1 without inspecting the nested lists, so every call returns true.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public final MessageLite.Builder newBuilderForType_2() {
        return this.newBuilderForType();
    }
    
    @Override
    public final MidasRuleConfigBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    protected final MidasRuleConfigBuilder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        // Creates a builder tied to the given parent so it can act as a nested builder.
        return new MidasRuleConfigBuilder(builderParent, (byte)0);
    }
    
    public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }
    
    @Override
    public final MidasRuleConfigBuilder toBuilder() {
        // Returns a new builder preloaded with a copy of all three lists.
        return newBuilder(this);
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the replacement object that GeneratedMessage provides.
        return super.writeReplace();
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the total first also caches each child's size, which writeMessage reads again
        // for the length prefixes.
        this.getSerializedSize();
        for (int i = 0; i < this.ruleBlockFlags.size(); ++i) {
            // Writing follows field-number order (1, 2, then 5), whatever order the tags had in
            // the parsed input.
            codedOutputStream.writeMessage(1, this.ruleBlockFlags.get(i));
        }
        for (int j = 0; j < this.ruleRatings.size(); ++j) {
            codedOutputStream.writeMessage(2, this.ruleRatings.get(j));
        }
        for (int k = 0; k < this.settings.size(); ++k) {
            codedOutputStream.writeMessage(5, this.settings.get(k));
        }
        // Unknown fields, including any tags for fields 3 and 4, come last.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged even
        // when it is a checked exception.
        throw (T)thrown;
    }
}
