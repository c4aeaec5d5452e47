/*
 * Immutable protobuf message holding two repeated lists of Accounts$User entries, owners as field
 * 1 and members as field 2. Instances come from a builder, from the stream-parsing constructor
 * that PARSER and the parseFrom methods reach, or from the shared default instance made in the
 * static block. Serialization writes owners, then members, then any unknown fields. The serialized
 * size and the initialization check are each computed once and cached, which relies on the message
 * never changing after construction.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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

public  final class Accounts$UserList extends
    GeneratedMessage
    implements Accounts$UserListOrBuilder {
  /**
   * Takes the unknown fields from the builder so fields this schema does not define are kept and
   * written back out by writeTo.
   */
  Accounts$UserList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static initializer, and it leaves owners_ and members_ null until
   * initFields runs.
   */
  private Accounts$UserList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Accounts$UserList defaultInstance;
  public static Accounts$UserList getDefaultInstance() {
    return defaultInstance;
  }

  @java.lang.Override
  public Accounts$UserList getDefaultInstanceForType() {
    return defaultInstance;
  }

    /**
     * These three return the same objects as getDefaultInstanceForType, newBuilderForType and
     * toBuilder, typed as MessageLite and MessageLite.Builder.
     */
    public final MessageLite getDefaultInstanceForType_2() {
    return getDefaultInstanceForType();
  }

    public final MessageLite.Builder newBuilderForType_2() {
    return newBuilderForType();
  }

    public final MessageLite.Builder toBuilder_2() {
    return toBuilder();
  }

  private final UnknownFieldSet unknownFields;
  @java.lang.Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  Accounts$UserList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Both lists start as shared empty lists, so a message with no entries for a field returns an
    // empty list rather than null.
    initFields();
    // Bit 0x1 records that owners_ has been replaced by its own ArrayList, and bit 0x2 does the
    // same for members_. The empty list from initFields cannot be added to, so the first entry of
    // each field allocates a fresh list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag is the field number shifted left by three, ORed with the wire type. Tag 0 marks
        // end of input, and the default branch keeps any other field in unknownFields.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // owners, field 1
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              owners_ = new ArrayList<Accounts$User>();
              mutable_bitField0_ |= 0x00000001;
            }
            owners_.add(
                input.readMessage(Accounts$User.PARSER, extensionRegistry));
            break;
          }
          // members, field 2
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              members_ = new ArrayList<Accounts$User>();
              mutable_bitField0_ |= 0x00000002;
            }
            members_.add(
                input.readMessage(Accounts$User.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so the caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException, so every parse error
      // reaches the caller as one type.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message handed out through the
      // exception has read-only lists.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        owners_ = Collections.unmodifiableList(owners_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        members_ = Collections.unmodifiableList(members_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.userListDescriptor;
  }

  @java.lang.Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.userListFieldAccessorTable
        .ensureFieldAccessorsInitialized(Accounts$UserList.class, Accounts$UserList$Builder.class);
  }

  public static Parser<Accounts$UserList> PARSER =
      new UserListParser();

  @java.lang.Override
  public Parser<Accounts$UserList> getParserForType() {
    return PARSER;
  }

  public static final int OWNERS_FIELD_NUMBER = 1;
  List<Accounts$User> owners_;
  @java.lang.Override
  public List<Accounts$User> getOwnersList() {
    return owners_;
  }
  @java.lang.Override
  public List<? extends Accounts$UserOrBuilder>
      getOwnersOrBuilderList() {
    return owners_;
  }
  @java.lang.Override
  public int getOwnersCount() {
    return owners_.size();
  }
  @java.lang.Override
  public Accounts$User getOwners(int index) {
    return owners_.get(index);
  }
  @java.lang.Override
  public Accounts$UserOrBuilder getOwnersOrBuilder(
      int index) {
    return owners_.get(index);
  }

  public static final int MEMBERS_FIELD_NUMBER = 2;
  List<Accounts$User> members_;
  @java.lang.Override
  public List<Accounts$User> getMembersList() {
    return members_;
  }
  @java.lang.Override
  public List<? extends Accounts$UserOrBuilder>
      getMembersOrBuilderList() {
    return members_;
  }
  @java.lang.Override
  public int getMembersCount() {
    return members_.size();
  }
  @java.lang.Override
  public Accounts$User getMembers(int index) {
    return members_.get(index);
  }
  @java.lang.Override
  public Accounts$UserOrBuilder getMembersOrBuilder(
      int index) {
    return members_.get(index);
  }

  private void initFields() {
    owners_ = Collections.emptyList();
    members_ = Collections.emptyList();
  }
  /**
   * Cached result: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The message is valid only if every nested owner and member is itself initialized. The first
    // failing entry stops the check and caches 0, and with both lists empty the result is true.
    for (int i = 0; i < getOwnersCount(); i++) {
      if (!getOwners(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getMembersCount(); i++) {
      if (!getMembers(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public final void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Sizes are computed and cached first, so the length prefix that writeMessage writes for each
    // nested user comes from memoized values.
    getSerializedSize();
    // Output is in field-number order, all owners and then all members, whatever order they
    // arrived in. Unknown fields come last.
    for (int i = 0; i < owners_.size(); i++) {
      output.writeMessage(1, owners_.get(i));
    }
    for (int i = 0; i < members_.size(); i++) {
      output.writeMessage(2, members_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Uses the same -1 "not yet computed" sentinel as memoizedIsInitialized.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each entry costs the tag, plus the length varint, plus the body. An owner whose body is 5
    // bytes adds 1 + 1 + 5 = 7.
    for (int i = 0; i < owners_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, owners_.get(i));
    }
    for (int i = 0; i < members_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, members_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER and reports malformed input as
   * InvalidProtocolBufferException, as declared.
   */
  public static Accounts$UserList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$UserList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$UserList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$UserList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$UserList parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$UserList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can follow one another in a single stream.
   */
  public static Accounts$UserList parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Accounts$UserList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Accounts$UserList parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$UserList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Accounts$UserList$Builder newBuilder() { return Accounts$UserList$Builder.create(); }
  @java.lang.Override
  public Accounts$UserList$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a new builder with prototype's fields merged in, and toBuilder calls this with the
   * current message.
   */
  public static Accounts$UserList$Builder newBuilder(Accounts$UserList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Accounts$UserList$Builder toBuilder() { return newBuilder(this); }

  /**
   * Ties the builder to a parent builder, so edits made in this nested builder can be reported up
   * to the parent.
   */
  @java.lang.Override
  protected Accounts$UserList$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    Accounts$UserList$Builder builder = new Accounts$UserList$Builder(parent);
    return builder;
  }

  static {
    // The noInit constructor leaves the lists null, so initFields must follow it; without that,
    // getOwnersCount on the default instance would throw NullPointerException.
    defaultInstance = new Accounts$UserList(true);
    defaultInstance.initFields();
  }
}
