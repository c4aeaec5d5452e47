/*
 * Holds one immutable protobuf message with an optional API name string (field 1), a repeated list
 * of 32-bit integer ratings (field 2), and any unrecognised fields, which are kept so they can be
 * written back out. Instances come from three paths: the stream constructor decodes wire bytes tag
 * by tag, the builder constructor takes fields already set on a builder, and the static default
 * instance carries an empty name and an empty list. Every static parse method hands off to PARSER.
 * Serialization goes through getSerializedSize and writeTo, which share a cached byte count, and
 * the name is held as either a String or a ByteString that its two getters convert lazily.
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

public final class MobConfigProtobuf$MidasRuleConfig$Ratings extends GeneratedMessage implements MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder {
    public static final int APINAME_FIELD_NUMBER = 1;
    public static final int RATINGS_FIELD_NUMBER = 2;
    /**
     * Assigned in the static initializer before the default instance is built.
     */
    public static Parser<MobConfigProtobuf$MidasRuleConfig$Ratings> PARSER;
    private static final MobConfigProtobuf$MidasRuleConfig$Ratings defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds either a String or a ByteString; getApiName and getApiNameBytes each replace it with
     * the form they computed.
     */
    Object apiName;
    /**
     * Bit 0x1 records that field 1 is present, and hasApiName, getSerializedSize and writeTo all
     * test it; ratings has no presence bit, so an empty list means the field is absent.
     */
    int bitField;
    List<Integer> ratings;
    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet; any other value is returned as is.
     */
    private int memoizedSerializedSize;

    static {
        // The default instance gets its empty name and empty list from initFields, with no
        // presence bits set.
        MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER = new RatingsParser();
        (defaultInstance = new MobConfigProtobuf$MidasRuleConfig$Ratings()).initFields();
    }

    private MobConfigProtobuf$MidasRuleConfig$Ratings() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only the default instance is built this way, so it starts with an empty unknown-field
        // set.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private MobConfigProtobuf$MidasRuleConfig$Ratings(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Field values come from the builder through the superclass; only the unknown fields are
        // copied here.
        this.unknownFields = builder.getUnknownFields();
    }

     /**
      * Decodes one message from the stream until end of input or an end-group tag, filling fields
      * in place, then freezes the list and the unknown fields even when decoding fails.
      */
     MobConfigProtobuf$MidasRuleConfig$Ratings(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            this.initFields();
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Bit 0x2 records that ratings was replaced by a fresh ArrayList; until then it points
            // at the immutable empty list from initFields, which would reject add.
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
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); the
                        // raw bytes are stored and decoded only when getApiName is called, and a
                        // repeated tag overwrites the earlier value.
                        case 10:
                            this.bitField |= 0x1;
                            this.apiName = codedInputStream.readBytes();
                            break;
                        // Tag 16 is field 2 as a single unpacked varint (2 << 3 | 0); each
                        // occurrence appends one value, so repeated tags accumulate in input
                        // order.
                        case 16:
                            if ((mutableBits & 0x2) != 0x2) {
                                this.ratings = new ArrayList<Integer>();
                                mutableBits |= 0x2;
                            }
                            this.ratings.add(codedInputStream.readInt32());
                            break;
                        case 18: {
                            // packed encoding of the ratings list
                            final int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            // A zero-length packed run allocates nothing; otherwise its values
                            // join any read earlier, so tag 16 with 5 and then a packed run of 7
                            // and 9 gives [5, 7, 9].
                            if ((mutableBits & 0x2) != 0x2 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.ratings = new ArrayList<Integer>();
                                mutableBits |= 0x2;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.ratings.add(codedInputStream.readInt32());
                            }
                            // Restores the outer limit saved by pushLimit, so reading resumes
                            // after the packed run.
                            codedInputStream.popLimit(pushLimit);
                            break;
                        }
                        default:
                            // Unrecognised tags are copied into the unknown-field builder; a false
                            // return, which comes on an end-group tag, stops parsing.
                            if (!this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                // Attaches the partly filled message so the caller can see what was read before
                // the error.
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                // Other I/O errors are rewrapped as a protocol exception that carries the same
                // partial message.
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and failure alike, so even a partial message exposes only an
                // unmodifiable ratings list and a built unknown-field set.
                if ((mutableBits & 0x2) == 0x2) {
                    this.ratings = Collections.unmodifiableList(this.ratings);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // The constructor declares no checked exceptions; sneakyThrow rethrows the caught
            // exception unchanged rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The byte argument is ignored; it only gives a separate signature that delegates to the
     * two-argument constructor.
     */
    MobConfigProtobuf$MidasRuleConfig$Ratings(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte b) {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * The byte argument is ignored here as well; construction is the same as the builder
     * constructor.
     */
    MobConfigProtobuf$MidasRuleConfig$Ratings(final GeneratedMessage.Builder builder, final byte b) {
        this(builder);
    }

    /**
     * Both defaults are shared values, which is why parsing allocates a new list before adding to
     * it.
     */
    private void initFields() {
        this.apiName = "";
        this.ratings = Collections.emptyList();
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings getDefaultInstance() {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.midasRuleConfigRatingsDescriptor;
    }

    public static RatingsBuilder newBuilder() {
        return RatingsBuilder.create();
    }

    /**
     * Creates an empty builder, then merges the prototype's fields into it.
     */
    public static RatingsBuilder newBuilder(final MobConfigProtobuf$MidasRuleConfig$Ratings mobConfigProtobuf$MidasRuleConfig$Ratings) {
        return newBuilder().mergeFrom(mobConfigProtobuf$MidasRuleConfig$Ratings);
    }

    /**
     * Each parse overload delegates to PARSER and differs only in input source, length-delimited
     * framing and extension registry.
     */
    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseDelimitedFrom(inputStream);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(byteString);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(codedInputStream);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(inputStream);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(array);
    }

    public static MobConfigProtobuf$MidasRuleConfig$Ratings parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER.parseFrom(array, extensionRegistryLite);
    }

    /**
     * Decodes a stored ByteString as UTF-8 and caches the String only when the bytes are valid
     * UTF-8, so invalid bytes are decoded again on each call and the original bytes stay available
     * for serialization.
     */
    public final String getApiName() {
        final Object apiName = this.apiName;
        if (apiName instanceof String) {
            return (String)apiName;
        }
        final ByteString byteString = (ByteString)apiName;
        final String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.apiName = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Encodes a stored String as UTF-8 once and keeps the ByteString in its place, so repeated
     * size and write calls reuse it.
     */
    public final ByteString getApiNameBytes() {
        final Object apiName = this.apiName;
        if (apiName instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)apiName);
            this.apiName = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)apiName;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        // Returns the same shared default instance as getDefaultInstanceForType.
        return this.getDefaultInstanceForType();
    }

    @Override
    public final MobConfigProtobuf$MidasRuleConfig$Ratings getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.defaultInstance;
    }

    @Override
    public final Parser<MobConfigProtobuf$MidasRuleConfig$Ratings> getParserForType() {
        return MobConfigProtobuf$MidasRuleConfig$Ratings.PARSER;
    }

    public final int getRatings(final int n) {
        // Unboxes element n; an index outside 0 to count minus 1 throws from the list.
        return this.ratings.get(n);
    }

    public final int getRatingsCount() {
        return this.ratings.size();
    }

    public final List<Integer> getRatingsList() {
        // Returns the stored list itself rather than a copy; after stream parsing that list is
        // unmodifiable.
        return this.ratings;
    }

    @Override
    public final int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        // A cached size is returned without walking the list again.
        if (n != -1) {
            return n;
        }
        if ((this.bitField & 0x1) == 0x1) {
            // The name costs a one-byte tag, a length varint and its UTF-8 bytes; "ab" costs 1 + 1
            // + 2 = 4.
            n = (0 + CodedOutputStream.computeBytesSize(1, this.getApiNameBytes()));
        }
        else {
            n = 0;
        }
        int n2 = 0;
        for (int i = 0; i < this.ratings.size(); ++i) {
            // Sums only the varint payloads; a negative value takes 10 bytes.
            n2 += CodedOutputStream.computeInt32SizeNoTag((int)this.ratings.get(i));
        }
        // Adds one tag byte per element because tag 16 fits in one byte; ratings [5, 300] cost 1 +
        // 2 payload bytes plus 2 tags = 5, so with name "ab" the total is 9 before unknown fields.
        final int n3 = n + n2 + 1 * this.getRatingsList().size() + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n3;
        return n3;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public final boolean hasApiName() {
        // True whenever the bit is set, even if the stored name is empty.
        return (this.bitField & 0x1) == 0x1;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Provides the table that reflective field access on this message and its builder uses,
        // initializing it on first use.
        return MobConfigProtobuf.midasRuleConfigRatingsAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$Ratings.class, RatingsBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call stores 1 and every call returns
        // true.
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
    public final RatingsBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final RatingsBuilder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        // Creates a builder tied to the given parent so it can act as a nested builder.
        return new RatingsBuilder(builderParent, (byte)0);
    }

    public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }

    @Override
    public final RatingsBuilder toBuilder() {
        // Returns a new builder preloaded with a copy of this message's fields.
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the replacement object that GeneratedMessage provides.
        return super.writeReplace();
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache; the result is unused here.
        this.getSerializedSize();
        if ((this.bitField & 0x1) == 0x1) {
            // The name is written only when its presence bit is set, matching how
            // getSerializedSize counted it.
            codedOutputStream.writeBytes(1, this.getApiNameBytes());
        }
        for (int i = 0; i < this.ratings.size(); ++i) {
            // Each rating gets its own tag 2 as an unpacked varint, even if the input used the
            // packed form.
            codedOutputStream.writeInt32(2, (int)this.ratings.get(i));
        }
        // Unknown fields are written last, after the known fields.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged even
        // when it is a checked exception.
        throw (T)thrown;
    }
}
