package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Protobuf type {@code spoc.SpocPoll}: builder. Builder presence bits: 0x1 entity, 0x2 channel, 0x4 revision.
 */
public final class Spoc$SpocPoll$Builder
    extends GeneratedMessage.Builder<Spoc$SpocPoll$Builder> {
  private int bitField0_;
  private Object entity_ = "";
  private int channel_ = 0;
  private int revision_ = 0;

  private Spoc$SpocPoll$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocPoll$Builder(Object parent) {
    this();
  }

  static Spoc$SpocPoll$Builder create() {
    return new Spoc$SpocPoll$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocPollDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocPollFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocPoll.class, Spoc$SpocPoll$Builder.class);
  }

  public Spoc$SpocPoll$Builder clear() {
    super.clear();
    entity_ = "";
    channel_ = 0;
    revision_ = 0;
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocPoll$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocPollDescriptor;
  }

  public Spoc$SpocPoll getDefaultInstanceForType() {
    return Spoc$SpocPoll.getDefaultInstance();
  }

  public Spoc$SpocPoll build() {
    Spoc$SpocPoll result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocPoll buildPartial() {
    Spoc$SpocPoll result = new Spoc$SpocPoll(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entity_ = entity_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.channel_ = channel_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.revision_ = revision_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$SpocPoll$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocPoll) {
      return mergeFrom((Spoc$SpocPoll) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocPoll$Builder mergeFrom(Spoc$SpocPoll other) {
    if (other == Spoc$SpocPoll.getDefaultInstance()) return this;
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
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // entity and channel required, as in the message.
    if (!hasEntity() || !hasChannel()) {
      return false;
    }
    return true;
  }

  public Spoc$SpocPoll$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocPoll parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocPoll.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocPoll) e.getUnfinishedMessage();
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

  public Spoc$SpocPoll$Builder setEntity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocPoll$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = Spoc$SpocPoll.getDefaultInstance().getEntity();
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

  public Spoc$SpocPoll$Builder setChannel(int value) {
    bitField0_ |= 0x00000002;
    channel_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocPoll$Builder clearChannel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    channel_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>optional int32 revision = 3;</code>
   */
  public boolean hasRevision() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getRevision() {
    return revision_;
  }

  public Spoc$SpocPoll$Builder setRevision(int value) {
    bitField0_ |= 0x00000004;
    revision_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocPoll$Builder clearRevision() {
    bitField0_ = (bitField0_ & ~0x00000004);
    revision_ = 0;
    onChanged();
    return this;
  }
}
