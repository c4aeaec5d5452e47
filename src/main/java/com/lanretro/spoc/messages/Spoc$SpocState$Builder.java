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
 * Protobuf type {@code spoc.SpocState}: builder. Builder presence bits: 0x1 entity, 0x2 channel, 0x4 timestamp, 0x8 online, 0x10 timeout.
 */
public final class Spoc$SpocState$Builder
    extends GeneratedMessage.Builder<Spoc$SpocState$Builder> {
  private int bitField0_;
  private Object entity_ = "";
  private int channel_ = 0;
  private long timestamp_ = 0L;
  private int online_ = 0;
  private long timeout_ = 0L;

  private Spoc$SpocState$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocState$Builder(Object parent) {
    this();
  }

  static Spoc$SpocState$Builder create() {
    return new Spoc$SpocState$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocStateDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocStateFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocState.class, Spoc$SpocState$Builder.class);
  }

  public Spoc$SpocState$Builder clear() {
    super.clear();
    entity_ = "";
    channel_ = 0;
    timestamp_ = 0L;
    online_ = 0;
    timeout_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocState$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocStateDescriptor;
  }

  public Spoc$SpocState getDefaultInstanceForType() {
    return Spoc$SpocState.getDefaultInstance();
  }

  public Spoc$SpocState build() {
    Spoc$SpocState result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocState buildPartial() {
    Spoc$SpocState result = new Spoc$SpocState(this);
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
    result.timestamp_ = timestamp_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.online_ = online_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.timeout_ = timeout_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$SpocState$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocState) {
      return mergeFrom((Spoc$SpocState) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocState$Builder mergeFrom(Spoc$SpocState other) {
    if (other == Spoc$SpocState.getDefaultInstance()) return this;
    if (other.hasEntity()) {
      bitField0_ |= 0x00000001;
      entity_ = other.entity_;
      onChanged();
    }
    if (other.hasChannel()) {
      setChannel(other.getChannel());
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasOnline()) {
      setOnline(other.getOnline());
    }
    if (other.hasTimeout()) {
      setTimeout(other.getTimeout());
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

  public Spoc$SpocState$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocState parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocState.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocState) e.getUnfinishedMessage();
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

  public Spoc$SpocState$Builder setEntity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocState$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = Spoc$SpocState.getDefaultInstance().getEntity();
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

  public Spoc$SpocState$Builder setChannel(int value) {
    bitField0_ |= 0x00000002;
    channel_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocState$Builder clearChannel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    channel_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>optional int64 timestamp = 3;</code>
   */
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public long getTimestamp() {
    return timestamp_;
  }

  public Spoc$SpocState$Builder setTimestamp(long value) {
    bitField0_ |= 0x00000004;
    timestamp_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocState$Builder clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000004);
    timestamp_ = 0L;
    onChanged();
    return this;
  }

  /**
   * <code>optional int32 online = 4;</code>
   */
  public boolean hasOnline() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getOnline() {
    return online_;
  }

  public Spoc$SpocState$Builder setOnline(int value) {
    bitField0_ |= 0x00000008;
    online_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocState$Builder clearOnline() {
    bitField0_ = (bitField0_ & ~0x00000008);
    online_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>optional int64 timeout = 5;</code>
   */
  public boolean hasTimeout() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public long getTimeout() {
    return timeout_;
  }

  public Spoc$SpocState$Builder setTimeout(long value) {
    bitField0_ |= 0x00000010;
    timeout_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocState$Builder clearTimeout() {
    bitField0_ = (bitField0_ & ~0x00000010);
    timeout_ = 0L;
    onChanged();
    return this;
  }
}
