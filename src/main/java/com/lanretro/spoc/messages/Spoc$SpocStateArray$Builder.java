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
 * Protobuf type {@code spoc.SpocStateArray}: builder. Builder presence bits: 0x1 state (a mutable list).
 */
public final class Spoc$SpocStateArray$Builder
    extends GeneratedMessage.Builder<Spoc$SpocStateArray$Builder> {
  private int bitField0_;
  private List<Spoc$SpocState> state_ = Collections.emptyList();

  private Spoc$SpocStateArray$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocStateArray$Builder(Object parent) {
    this();
  }

  static Spoc$SpocStateArray$Builder create() {
    return new Spoc$SpocStateArray$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocStateArrayDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocStateArrayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocStateArray.class, Spoc$SpocStateArray$Builder.class);
  }

  public Spoc$SpocStateArray$Builder clear() {
    super.clear();
    state_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocStateArray$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocStateArrayDescriptor;
  }

  public Spoc$SpocStateArray getDefaultInstanceForType() {
    return Spoc$SpocStateArray.getDefaultInstance();
  }

  public Spoc$SpocStateArray build() {
    Spoc$SpocStateArray result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocStateArray buildPartial() {
    Spoc$SpocStateArray result = new Spoc$SpocStateArray(this);
    // The list handed to the message is made unmodifiable; the builder copies it on its next add.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      state_ = Collections.unmodifiableList(state_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.state_ = state_;
    onBuilt();
    return result;
  }

  public Spoc$SpocStateArray$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocStateArray) {
      return mergeFrom((Spoc$SpocStateArray) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocStateArray$Builder mergeFrom(Spoc$SpocStateArray other) {
    if (other == Spoc$SpocStateArray.getDefaultInstance()) return this;
    if (!other.state_.isEmpty()) {
      if (state_.isEmpty()) {
        state_ = other.state_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureStateIsMutable();
        state_.addAll(other.state_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getStateCount(); i++) {
      if (!getState(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Spoc$SpocStateArray$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocStateArray parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocStateArray.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocStateArray) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>repeated .com.lanretro.spoc.messages.SpocState state = 1;</code>
   */
  private void ensureStateIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      state_ = new ArrayList<Spoc$SpocState>(state_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Spoc$SpocState> getStateList() {
    return Collections.unmodifiableList(state_);
  }

  public int getStateCount() {
    return state_.size();
  }

  public Spoc$SpocState getState(int index) {
    return state_.get(index);
  }

  public Spoc$SpocStateArray$Builder setState(int index, Spoc$SpocState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStateIsMutable();
    state_.set(index, value);
    onChanged();
    return this;
  }

  public Spoc$SpocStateArray$Builder addState(Spoc$SpocState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStateIsMutable();
    state_.add(value);
    onChanged();
    return this;
  }

  public Spoc$SpocStateArray$Builder addAllState(Iterable<? extends Spoc$SpocState> values) {
    ensureStateIsMutable();
    for (Spoc$SpocState value : values) {
      if (value == null) {
        throw new NullPointerException();
      }
      state_.add(value);
    }
    onChanged();
    return this;
  }

  public Spoc$SpocStateArray$Builder clearState() {
    state_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
