/*
 * Immutable protobuf message that holds a repeated list of Challenge messages under field number
 * 1, plus any unknown fields read from the wire. Instances come from three places: a Builder (the
 * constructor that takes a builder), the stream-parsing constructor driven by PARSER, or the
 * shared empty default instance built in the static block. The parse constructor collects
 * challenges into a mutable list and makes it read-only in its finally block. The getters,
 * isInitialized, writeTo and getSerializedSize then all read that single list. Size and
 * initialization results are cached on their first call and reused afterwards.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataStoreV2$ChallengeList extends
    GeneratedMessage implements DataStoreV2$ChallengeListOrBuilder {
    // Use DataStoreV2$ChallengeList.newBuilder() to construct.
    DataStoreV2$ChallengeList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that writeTo writes them back out and
        // getSerializedSize counts them.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance; challenges_ is filled in there
     * afterwards.
     */
    private DataStoreV2$ChallengeList(boolean noInit) {
        this.unknownFields =
            UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Shared empty instance returned by both getDefaultInstance and getDefaultInstanceForType,
     * created once in the static block at the end of the class.
     */
    private static final DataStoreV2$ChallengeList defaultInstance;
    public static DataStoreV2$ChallengeList getDefaultInstance() {
      return defaultInstance;
    }
    
    @java.lang.Override
    public final DataStoreV2$ChallengeList getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    DataStoreV2$ChallengeList(
                         CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                          // Starts from the shared empty list, so a stream with no field-1 entries
                          // leaves a non-null empty list and allocates nothing.
                          challenges_ = Collections.emptyList();
                          // Bit 0 records whether challenges_ has been replaced by a private
                          // ArrayList; it drives both the lazy allocation below and the read-only
                          // wrapping in finally.
                          int mutable_bitField0_ = 0;
                          UnknownFieldSet.Builder unknownFields =
                          UnknownFieldSet.newBuilder();
                          try {
                            boolean done = false;
                            while (!done) {
                              // readTag returns 0 at the end of input, which ends the loop.
                              int tag = input.readTag();
                              switch (tag) {
                                case 0:
                                  done = true;
                                  break;
                                default: {
                                  // Every tag other than 10 is kept in unknownFields;
                                  // parseUnknownField returns false on an end-group tag, which
                                  // also stops parsing this message.
                                  if (!parseUnknownField(input, unknownFields,
                                                         extensionRegistry, tag)) {
                                    done = true;
                                  }
                                  break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited), since (1
                                // << 3) | 2 = 10. Each occurrence appends one parsed Challenge, so
                                // entries keep their wire order and duplicates are kept.
                                case 10: {
                                  // The first challenge replaces the immutable empty list with an
                                  // ArrayList; later challenges reuse that list.
                                  if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                    challenges_ = new ArrayList<DataStoreV2$Challenge>();
                                    mutable_bitField0_ |= 0x00000001;
                                  }
                                  challenges_.add(input.readMessage(DataStoreV2$Challenge.PARSER, extensionRegistry));
                                  break;
                                }
                              }
                            }
                          } catch (InvalidProtocolBufferException e) {
                            // Attaches the partially built message so callers can see what was
                            // read before the error.
                            throw e.setUnfinishedMessage(this);
                          } catch (IOException e) {
                            // Other I/O failures are rewrapped as the protobuf exception type,
                            // again carrying the partial message.
                            throw new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this);
                          } finally {
                            // Runs on success and on failure, so even a partially parsed message
                            // exposes a read-only list; if no challenge was read, the list is
                            // still the shared empty one and needs no wrapping.
                            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                              challenges_ = Collections.unmodifiableList(challenges_);
                            }
                            this.unknownFields = unknownFields.build();
                            makeExtensionsImmutable();
                          }
                        }
    public static final Descriptor
    getDescriptor() {
      return DataStoreV2.ChallengeListDescriptor;
    }
    
    @java.lang.Override
    protected final FieldAccessorTable
    internalGetFieldAccessorTable() {
      // Binds the reflective field accessors to this class and its Builder on first use.
      return DataStoreV2.ChallengeListFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataStoreV2$ChallengeList.class, DataStoreV2$ChallengeList$Builder.class);
    }
    
    public static Parser<DataStoreV2$ChallengeList> PARSER = new ChallengeListParser();
    
    @java.lang.Override
    public final Parser<DataStoreV2$ChallengeList> getParserForType() {
      return PARSER;
    }
    
    // repeated Challenge challenges = 1;
    public static final int CHALLENGES_FIELD_NUMBER = 1;
    /**
     * All the getters below return this list itself rather than a copy; it is read-only when it
     * came from the parse constructor or the static block.
     */
    List<DataStoreV2$Challenge> challenges_;
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    @java.lang.Override
    public final List<DataStoreV2$Challenge> getChallengesList() {
      return challenges_;
    }
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    @java.lang.Override
    public final List<? extends DataStoreV2$ChallengeOrBuilder> 
        getChallengesOrBuilderList() {
      return challenges_;
    }
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    @java.lang.Override
    public final int getChallengesCount() {
      return challenges_.size();
    }
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    @java.lang.Override
    public final DataStoreV2$Challenge getChallenges(int index) {
      return challenges_.get(index);
    }
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    @java.lang.Override
    public final DataStoreV2$ChallengeOrBuilder getChallengesOrBuilder(
        int index) {
      return challenges_.get(index);
    }
    
    /**
     * Three-state cache: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      // This message has no required fields of its own, so it is initialized exactly when every
      // nested challenge is; an empty list yields true.
      for (int i = 0; i < getChallengesCount(); i++) {
        if (!getChallenges(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @java.lang.Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called for its side effect of filling the size cache before the length-prefixed writes
      // below.
      getSerializedSize();
      // Entries are written in list order, each as field 1 with a length prefix; the unknown
      // fields are appended after them.
      for (int i = 0; i < challenges_.size(); i++) {
        output.writeMessage(1, challenges_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means the size has not been computed yet; the result is cached on the first call and
     * reused afterwards.
     */
    private int memoizedSerializedSize = -1;
    @java.lang.Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      for (int i = 0; i < challenges_.size(); i++) {
        // computeMessageSize counts the tag, the length varint and the nested body. For example, a
        // 5-byte challenge costs 1 + 1 + 5 = 7 bytes.
        size += CodedOutputStream
          .computeMessageSize(1, challenges_.get(i));
      }
      // Unknown fields kept from parsing count toward the size, so they are re-emitted unchanged.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected final Object writeReplace()
        throws java.io.ObjectStreamException {
      // Hands Java serialization off to the superclass's replacement object.
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the delimited variants
     * first read a varint length that bounds the message.
     */
    public static DataStoreV2$ChallengeList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ChallengeList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ChallengeList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStoreV2$ChallengeList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$ChallengeList parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ChallengeList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ChallengeList parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$ChallengeList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$ChallengeList parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static DataStoreV2$ChallengeList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static DataStoreV2$ChallengeList$Builder newBuilder() { return DataStoreV2$ChallengeList$Builder.create(); }
    @java.lang.Override
    public final DataStoreV2$ChallengeList$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's content into a fresh builder through mergeFrom.
     */
    public static DataStoreV2$ChallengeList$Builder newBuilder(DataStoreV2$ChallengeList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public final DataStoreV2$ChallengeList$Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected final DataStoreV2$ChallengeList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      DataStoreV2$ChallengeList$Builder builder = new DataStoreV2$ChallengeList$Builder(parent);
      return builder;
    }
    
    static {
      // Builds the default instance and gives it the shared empty list, because the boolean
      // constructor leaves challenges_ unset.
      defaultInstance = new DataStoreV2$ChallengeList(true);
      defaultInstance.challenges_ = Collections.emptyList();
    }
}
