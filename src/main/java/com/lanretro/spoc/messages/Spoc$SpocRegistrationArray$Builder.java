/*
 * Builds spoc.SpocRegistrationArray messages, whose only field is a repeated list of
 * SpocRegistration. The list is shared copy-on-write. buildPartial and merges hand the list over
 * by reference and clear the ownership bit, and any later add, set or addAll first copies it into
 * a private ArrayList. The builder counts as initialized only when every registration in the list
 * is.
 */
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
 * Protobuf type {@code spoc.SpocRegistrationArray}: builder. Bit 0x1 marks a mutable registration
 * list owned by this builder.
 */
public final class Spoc$SpocRegistrationArray$Builder
    extends GeneratedMessage.Builder<Spoc$SpocRegistrationArray$Builder> {
  /**
   * Only bit 0x1 is used, and it records list ownership, not field presence.
   */
  private int bitField0_;
  private List<Spoc$SpocRegistration> registration_ = Collections.emptyList();

  private Spoc$SpocRegistrationArray$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocRegistrationArray$Builder(Object parent) {
    this();
  }

  static Spoc$SpocRegistrationArray$Builder create() {
    return new Spoc$SpocRegistrationArray$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocRegistrationArrayDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocRegistrationArrayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocRegistrationArray.class, Spoc$SpocRegistrationArray$Builder.class);
  }

  public Spoc$SpocRegistrationArray$Builder clear() {
    super.clear();
    // Replaced rather than emptied in place, because the old list may belong to a built message.
    registration_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocRegistrationArray$Builder clone() {
    // Both builders then share one unmodifiable list, and each copies it before its first change.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocRegistrationArrayDescriptor;
  }

  public Spoc$SpocRegistrationArray getDefaultInstanceForType() {
    return Spoc$SpocRegistrationArray.getDefaultInstance();
  }

  public Spoc$SpocRegistrationArray build() {
    Spoc$SpocRegistrationArray result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocRegistrationArray buildPartial() {
    // No presence bits are passed on, because the message has only the list.
    Spoc$SpocRegistrationArray result = new Spoc$SpocRegistrationArray(this);
    // The list handed to the message is made unmodifiable; the builder copies it on its next add.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      registration_ = Collections.unmodifiableList(registration_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.registration_ = registration_;
    onBuilt();
    return result;
  }

  public Spoc$SpocRegistrationArray$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocRegistrationArray) {
      return mergeFrom((Spoc$SpocRegistrationArray) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocRegistrationArray$Builder mergeFrom(Spoc$SpocRegistrationArray other) {
    if (other == Spoc$SpocRegistrationArray.getDefaultInstance()) return this;
    // An empty builder list adopts other's list by reference. Otherwise other's entries are
    // appended after ours, so [R1] merged with [R2] gives [R1, R2].
    if (!other.registration_.isEmpty()) {
      if (registration_.isEmpty()) {
        registration_ = other.registration_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureRegistrationIsMutable();
        registration_.addAll(other.registration_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // True for an empty list. Otherwise each registration's own isInitialized must hold, and the
    // first failure returns false.
    for (int i = 0; i < getRegistrationCount(); i++) {
      if (!getRegistration(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Spoc$SpocRegistrationArray$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocRegistrationArray parsedMessage = null;
    try {
      // A parse error still merges the partly read message, if the exception carries one, before
      // the exception is rethrown.
      parsedMessage = Spoc$SpocRegistrationArray.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocRegistrationArray) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>repeated .spoc.SpocRegistration registration = 1;</code>
   */
  private void ensureRegistrationIsMutable() {
    // Copies whatever list is current into a new ArrayList and marks it owned. Repeated calls are
    // cheap until ownership is given away again.
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      registration_ = new ArrayList<Spoc$SpocRegistration>(registration_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Spoc$SpocRegistration> getRegistrationList() {
    return Collections.unmodifiableList(registration_);
  }

  public int getRegistrationCount() {
    return registration_.size();
  }

  public Spoc$SpocRegistration getRegistration(int index) {
    return registration_.get(index);
  }

  public Spoc$SpocRegistrationArray$Builder setRegistration(int index, Spoc$SpocRegistration value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRegistrationIsMutable();
    registration_.set(index, value);
    onChanged();
    return this;
  }

  public Spoc$SpocRegistrationArray$Builder addRegistration(Spoc$SpocRegistration value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRegistrationIsMutable();
    registration_.add(value);
    onChanged();
    return this;
  }

  public Spoc$SpocRegistrationArray$Builder addAllRegistration(
      Iterable<? extends Spoc$SpocRegistration> values) {
    // Ownership is secured before the inherited addAll appends the values, so a list shared with a
    // built message is not written to.
    ensureRegistrationIsMutable();
    addAll(values, registration_);
    onChanged();
    return this;
  }

  public Spoc$SpocRegistrationArray$Builder clearRegistration() {
    // Drops the reference rather than clearing, since a built message may hold this list.
    registration_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
