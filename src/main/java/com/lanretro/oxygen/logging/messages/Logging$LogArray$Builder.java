package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Logging$LogArray. Builder presence bits follow the field order (0x1 messages);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogArray$Builder
    extends GeneratedMessage.Builder<Logging$LogArray$Builder> {
  private int bitField0_;
  private List<Logging$LogMessage> messages_ = Collections.emptyList();

  private Logging$LogArray$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogArray$Builder(Object parent) {
    this();
  }

  static Logging$LogArray$Builder create() {
    return new Logging$LogArray$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logArrayDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logArrayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogArray.class, Logging$LogArray$Builder.class);
  }

  public Logging$LogArray$Builder clear() {
    super.clear();
    messages_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Logging$LogArray$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logArrayDescriptor;
  }

  public Logging$LogArray getDefaultInstanceForType() {
    return Logging$LogArray.getDefaultInstance();
  }

  public Logging$LogArray build() {
    Logging$LogArray result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogArray buildPartial() {
    Logging$LogArray result = new Logging$LogArray(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      messages_ = Collections.unmodifiableList(messages_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.messages_ = messages_;
    onBuilt();
    return result;
  }

  public Logging$LogArray$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogArray) {
      return mergeFrom((Logging$LogArray) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogArray$Builder mergeFrom(Logging$LogArray other) {
    if (other == Logging$LogArray.getDefaultInstance()) return this;
    if (!other.messages_.isEmpty()) {
      if (messages_.isEmpty()) {
        messages_ = other.messages_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureMessagesIsMutable();
        messages_.addAll(other.messages_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getMessagesCount(); i++) {
      if (!getMessages(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Logging$LogArray$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogArray parsedMessage = null;
    try {
      parsedMessage = Logging$LogArray.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogArray) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMessagesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      messages_ = new ArrayList<Logging$LogMessage>(messages_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Logging$LogMessage> getMessagesList() {
    return Collections.unmodifiableList(messages_);
  }

  public int getMessagesCount() {
    return messages_.size();
  }

  public Logging$LogMessage getMessages(int index) {
    return messages_.get(index);
  }

  public Logging$LogArray$Builder setMessages(int index, Logging$LogMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMessagesIsMutable();
    messages_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$LogArray$Builder addMessages(Logging$LogMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMessagesIsMutable();
    messages_.add(value);
    onChanged();
    return this;
  }

  public Logging$LogArray$Builder addAllMessages(Iterable<? extends Logging$LogMessage> values) {
    ensureMessagesIsMutable();
    for (Logging$LogMessage value : values) {
      addMessages(value);
    }
    return this;
  }

  public Logging$LogArray$Builder clearMessages() {
    messages_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
