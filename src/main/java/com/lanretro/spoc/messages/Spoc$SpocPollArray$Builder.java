package com.lanretro.spoc.messages;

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
 * Protobuf type {@code spoc.SpocPollArray}: builder. Builder presence bits: 0x1 poll (a mutable list).
 */
public final class Spoc$SpocPollArray$Builder
    extends GeneratedMessage.Builder<Spoc$SpocPollArray$Builder> {
  private int bitField0_;
  private List<Spoc$SpocPoll> poll_ = Collections.emptyList();

  private Spoc$SpocPollArray$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocPollArray$Builder(Object parent) {
    this();
  }

  static Spoc$SpocPollArray$Builder create() {
    return new Spoc$SpocPollArray$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocPollArrayDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocPollArrayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocPollArray.class, Spoc$SpocPollArray$Builder.class);
  }

  public Spoc$SpocPollArray$Builder clear() {
    super.clear();
    poll_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocPollArray$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocPollArrayDescriptor;
  }

  public Spoc$SpocPollArray getDefaultInstanceForType() {
    return Spoc$SpocPollArray.getDefaultInstance();
  }

  public Spoc$SpocPollArray build() {
    Spoc$SpocPollArray result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocPollArray buildPartial() {
    Spoc$SpocPollArray result = new Spoc$SpocPollArray(this);
    // The list handed to the message is made unmodifiable; the builder copies it on its next add.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      poll_ = Collections.unmodifiableList(poll_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.poll_ = poll_;
    onBuilt();
    return result;
  }

  public Spoc$SpocPollArray$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocPollArray) {
      return mergeFrom((Spoc$SpocPollArray) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocPollArray$Builder mergeFrom(Spoc$SpocPollArray other) {
    if (other == Spoc$SpocPollArray.getDefaultInstance()) return this;
    if (!other.poll_.isEmpty()) {
      if (poll_.isEmpty()) {
        poll_ = other.poll_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensurePollIsMutable();
        poll_.addAll(other.poll_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getPollCount(); i++) {
      if (!getPoll(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Spoc$SpocPollArray$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocPollArray parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocPollArray.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocPollArray) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
   */
  private void ensurePollIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      poll_ = new ArrayList<Spoc$SpocPoll>(poll_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Spoc$SpocPoll> getPollList() {
    return Collections.unmodifiableList(poll_);
  }

  public int getPollCount() {
    return poll_.size();
  }

  public Spoc$SpocPoll getPoll(int index) {
    return poll_.get(index);
  }

  public Spoc$SpocPollArray$Builder setPoll(int index, Spoc$SpocPoll value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePollIsMutable();
    poll_.set(index, value);
    onChanged();
    return this;
  }

  public Spoc$SpocPollArray$Builder addPoll(Spoc$SpocPoll value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePollIsMutable();
    poll_.add(value);
    onChanged();
    return this;
  }

  public Spoc$SpocPollArray$Builder addAllPoll(Iterable<? extends Spoc$SpocPoll> values) {
    ensurePollIsMutable();
    for (Spoc$SpocPoll value : values) {
      if (value == null) {
        throw new NullPointerException();
      }
      poll_.add(value);
    }
    onChanged();
    return this;
  }

  public Spoc$SpocPollArray$Builder clearPoll() {
    poll_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
