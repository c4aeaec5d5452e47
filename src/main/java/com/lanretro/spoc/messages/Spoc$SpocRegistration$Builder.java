/*
 * Collects the six fields of a spoc.SpocRegistration, including a repeated list of
 * NotificationService messages, and produces immutable messages from them. Scalar and string
 * setters raise a presence bit in bitField0_. The list is shared copy-on-write with built or
 * merged messages, and one bit records whether the builder currently owns a private ArrayList.
 * buildPartial translates builder bits into the message's layout. Merges copy the fields set in
 * the source and append its list entries. isInitialized also walks every nested
 * NotificationService.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code spoc.SpocRegistration}: builder. Builder presence bits: 0x1 entity,
 * 0x2 channel, 0x4 revision, 0x8 payload, 0x10 a mutable notificationService list, 0x20
 * applicationID; buildPartial maps applicationID to the message's 0x10.
 */
public final class Spoc$SpocRegistration$Builder
    extends GeneratedMessage.Builder<Spoc$SpocRegistration$Builder> {
  /**
   * Mixes presence bits with the list-ownership bit 0x10, so its bits cannot be copied straight
   * into the message.
   */
  private int bitField0_;
  private Object entity_ = "";
  /**
   * Starts at 0, so only hasChannel, not the value, tells a channel set to 0 from an unset one.
   */
  private int channel_;
  private int revision_;
  private ByteString payload_ = ByteString.EMPTY;
  /**
   * Starts as the shared immutable empty list and is replaced by a private ArrayList only when
   * ensureNotificationServiceIsMutable runs.
   */
  private List<Spoc$NotificationService> notificationService_ = Collections.emptyList();
  private Object applicationID_ = "";

  private Spoc$SpocRegistration$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocRegistration$Builder(Object parent) {
    this();
  }

  static Spoc$SpocRegistration$Builder create() {
    return new Spoc$SpocRegistration$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocRegistrationDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocRegistrationFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocRegistration.class, Spoc$SpocRegistration$Builder.class);
  }

  /**
   * Also returns the list to the shared empty list and clears the ownership bit, so later adds
   * cannot reach a list handed out earlier.
   */
  public Spoc$SpocRegistration$Builder clear() {
    super.clear();
    entity_ = "";
    channel_ = 0;
    revision_ = 0;
    payload_ = ByteString.EMPTY;
    notificationService_ = Collections.emptyList();
    applicationID_ = "";
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocRegistration$Builder clone() {
    // The clone adopts the snapshot's unmodifiable list by reference and copies it on its first
    // add, so neither builder sees the other's later additions.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocRegistrationDescriptor;
  }

  public Spoc$SpocRegistration getDefaultInstanceForType() {
    return Spoc$SpocRegistration.getDefaultInstance();
  }

  public Spoc$SpocRegistration build() {
    Spoc$SpocRegistration result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocRegistration buildPartial() {
    Spoc$SpocRegistration result = new Spoc$SpocRegistration(this);
    // Bits are read from a copy taken before the ownership bit is cleared below. Example: builder
    // bits 0x37 (entity, channel, revision, owned list, applicationID) give message bits 0x17,
    // because 0x10 is dropped and 0x20 becomes 0x10.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether or not their bit is set; an unset field still holds its initial
    // value.
    result.entity_ = entity_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.channel_ = channel_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.revision_ = revision_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.payload_ = payload_;
    // The list handed to the message is made unmodifiable; the builder copies it on its next add.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      notificationService_ = Collections.unmodifiableList(notificationService_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    // From here on, the message and the builder hold the same list object, which is why ownership
    // had to be given up first.
    result.notificationService_ = notificationService_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.applicationID_ = applicationID_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$SpocRegistration$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocRegistration) {
      return mergeFrom((Spoc$SpocRegistration) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocRegistration$Builder mergeFrom(Spoc$SpocRegistration other) {
    if (other == Spoc$SpocRegistration.getDefaultInstance()) return this;
    if (other.hasEntity()) {
      bitField0_ |= 0x00000001;
      entity_ = other.entity_;
      onChanged();
    }
    if (other.hasChannel()) {
      setChannel(other.getChannel());
    }
    if (other.hasRevision()) {
      setRevision(other.getRevision());
    }
    if (other.hasPayload()) {
      setPayload(other.getPayload());
    }
    // Repeated entries are appended, not replaced: this [A] merged with other [B, C] gives [A, B,
    // C]. An empty list adopts other's list by reference and clears the ownership bit, so a later
    // add copies it instead of writing into the other message's list.
    if (!other.notificationService_.isEmpty()) {
      if (notificationService_.isEmpty()) {
        notificationService_ = other.notificationService_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureNotificationServiceIsMutable();
        notificationService_.addAll(other.notificationService_);
      }
      onChanged();
    }
    if (other.hasApplicationID()) {
      // applicationID uses builder bit 0x20 here, even though the message stores it at 0x10.
      bitField0_ |= 0x00000020;
      applicationID_ = other.applicationID_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // entity, channel and revision are required, and every notification service must be complete.
    if (!hasEntity() || !hasChannel() || !hasRevision()) {
      return false;
    }
    // An empty list passes. The first incomplete entry ends the loop with false.
    for (int i = 0; i < getNotificationServiceCount(); i++) {
      if (!getNotificationService(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Spoc$SpocRegistration$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocRegistration parsedMessage = null;
    try {
      // Same parse-then-merge order as the other builders: a partly read message carried by the
      // exception is merged before the exception is rethrown.
      parsedMessage = Spoc$SpocRegistration.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocRegistration) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>required string entity = 1;</code>
   */
  public boolean hasEntity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getEntity() {
    Object ref = entity_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entity_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$SpocRegistration$Builder setEntity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = Spoc$SpocRegistration.getDefaultInstance().getEntity();
    onChanged();
    return this;
  }

  /**
   * <code>required int32 channel = 2;</code>
   */
  public boolean hasChannel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getChannel() {
    return channel_;
  }

  /**
   * Any int is accepted, including 0 and negative values. Only the presence bit records that it
   * was set.
   */
  public Spoc$SpocRegistration$Builder setChannel(int value) {
    bitField0_ |= 0x00000002;
    channel_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearChannel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    channel_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>required int32 revision = 3;</code>
   */
  public boolean hasRevision() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getRevision() {
    return revision_;
  }

  public Spoc$SpocRegistration$Builder setRevision(int value) {
    bitField0_ |= 0x00000004;
    revision_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearRevision() {
    bitField0_ = (bitField0_ & ~0x00000004);
    revision_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>optional bytes payload = 4;</code>
   */
  public boolean hasPayload() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public ByteString getPayload() {
    return payload_;
  }

  public Spoc$SpocRegistration$Builder setPayload(ByteString value) {
    // A null payload is rejected before any state changes; an empty ByteString is a valid set
    // value.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    payload_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearPayload() {
    bitField0_ = (bitField0_ & ~0x00000008);
    payload_ = Spoc$SpocRegistration.getDefaultInstance().getPayload();
    onChanged();
    return this;
  }

  /**
   * <code>repeated .spoc.NotificationService NotificationService = 5;</code>
   */
  private void ensureNotificationServiceIsMutable() {
    // Copies the current list, which may be the shared empty list or one owned by a built or
    // merged message, into a new ArrayList and marks it owned. Later calls do nothing until
    // buildPartial, a merge or a clear gives the list away again.
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      notificationService_ = new ArrayList<Spoc$NotificationService>(notificationService_);
      bitField0_ |= 0x00000010;
    }
  }

  public List<Spoc$NotificationService> getNotificationServiceList() {
    // A read-only wrapper over the current list, so callers cannot change the builder through it.
    return Collections.unmodifiableList(notificationService_);
  }

  public int getNotificationServiceCount() {
    return notificationService_.size();
  }

  public Spoc$NotificationService getNotificationService(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
    return notificationService_.get(index);
  }

  public Spoc$SpocRegistration$Builder setNotificationService(int index, Spoc$NotificationService value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNotificationServiceIsMutable();
    // Runs on the private copy, so a message built earlier keeps its own entry at this index. An
    // out-of-range index still throws.
    notificationService_.set(index, value);
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder addNotificationService(Spoc$NotificationService value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNotificationServiceIsMutable();
    notificationService_.add(value);
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearNotificationService() {
    // Drops the reference instead of clearing in place, since the list may be shared with a built
    // message.
    notificationService_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }

  /**
   * <code>optional string ApplicationID = 6;</code>
   */
  public boolean hasApplicationID() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public String getApplicationID() {
    Object ref = applicationID_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      applicationID_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$SpocRegistration$Builder setApplicationID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    applicationID_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocRegistration$Builder clearApplicationID() {
    bitField0_ = (bitField0_ & ~0x00000020);
    applicationID_ = Spoc$SpocRegistration.getDefaultInstance().getApplicationID();
    onChanged();
    return this;
  }
}
