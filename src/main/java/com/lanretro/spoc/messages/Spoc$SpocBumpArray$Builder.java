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
 * Protobuf type {@code spoc.SpocBumpArray}: builder. Builder presence bits: 0x1 bump (a mutable list).
 */
public final class Spoc$SpocBumpArray$Builder
    extends GeneratedMessage.Builder<Spoc$SpocBumpArray$Builder> {
  private int bitField0_;
  private List<Spoc$SpocBump> bump_ = Collections.emptyList();

  private Spoc$SpocBumpArray$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocBumpArray$Builder(Object parent) {
    this();
  }

  static Spoc$SpocBumpArray$Builder create() {
    return new Spoc$SpocBumpArray$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocBumpArrayDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocBumpArrayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocBumpArray.class, Spoc$SpocBumpArray$Builder.class);
  }

  public Spoc$SpocBumpArray$Builder clear() {
    super.clear();
    bump_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocBumpArray$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocBumpArrayDescriptor;
  }

  public Spoc$SpocBumpArray getDefaultInstanceForType() {
    return Spoc$SpocBumpArray.getDefaultInstance();
  }

  public Spoc$SpocBumpArray build() {
    Spoc$SpocBumpArray result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocBumpArray buildPartial() {
    Spoc$SpocBumpArray result = new Spoc$SpocBumpArray(this);
    // The list handed to the message is made unmodifiable; the builder copies it on its next add.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      bump_ = Collections.unmodifiableList(bump_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.bump_ = bump_;
    onBuilt();
    return result;
  }

  public Spoc$SpocBumpArray$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocBumpArray) {
      return mergeFrom((Spoc$SpocBumpArray) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocBumpArray$Builder mergeFrom(Spoc$SpocBumpArray other) {
    if (other == Spoc$SpocBumpArray.getDefaultInstance()) return this;
    if (!other.bump_.isEmpty()) {
      if (bump_.isEmpty()) {
        bump_ = other.bump_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureBumpIsMutable();
        bump_.addAll(other.bump_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getBumpCount(); i++) {
      if (!getBump(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Spoc$SpocBumpArray$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocBumpArray parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocBumpArray.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocBumpArray) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
   */
  private void ensureBumpIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      bump_ = new ArrayList<Spoc$SpocBump>(bump_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Spoc$SpocBump> getBumpList() {
    return Collections.unmodifiableList(bump_);
  }

  public int getBumpCount() {
    return bump_.size();
  }

  public Spoc$SpocBump getBump(int index) {
    return bump_.get(index);
  }

  public Spoc$SpocBumpArray$Builder setBump(int index, Spoc$SpocBump value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBumpIsMutable();
    bump_.set(index, value);
    onChanged();
    return this;
  }

  public Spoc$SpocBumpArray$Builder addBump(Spoc$SpocBump value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBumpIsMutable();
    bump_.add(value);
    onChanged();
    return this;
  }

  public Spoc$SpocBumpArray$Builder addAllBump(Iterable<? extends Spoc$SpocBump> values) {
    ensureBumpIsMutable();
    for (Spoc$SpocBump value : values) {
      if (value == null) {
        throw new NullPointerException();
      }
      bump_.add(value);
    }
    onChanged();
    return this;
  }

  public Spoc$SpocBumpArray$Builder clearBump() {
    bump_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
