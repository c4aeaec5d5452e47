/*
 * Collects the two fields of an Accounts$EncryptionKey, the byte string clientKey and the long
 * entityId, and builds the immutable message. Each setter or clear method updates one field and
 * its presence bit in bitField0_, then calls onChanged. buildPartial copies both values and the
 * set bits into a new message, and build rejects it unless both fields are present. mergeFrom
 * copies only the fields the source marks present, whether the source is another message or a
 * parsed stream.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of Accounts$EncryptionKey. Builder presence bits follow the field order (0x1 clientKey, 0x2 entityId);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$EncryptionKey$Builder
    extends GeneratedMessage.Builder<Accounts$EncryptionKey$Builder> {
  /**
   * Bit 0x1 marks clientKey and 0x2 marks entityId. isInitialized needs both bits set.
   */
  private int bitField0_;
  private ByteString clientKey_ = ByteString.EMPTY;
  private long entityId_ = 0L;

  private Accounts$EncryptionKey$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$EncryptionKey$Builder(Object parent) {
    this();
  }

  static Accounts$EncryptionKey$Builder create() {
    return new Accounts$EncryptionKey$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.encryptionKeyDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.encryptionKeyFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$EncryptionKey.class, Accounts$EncryptionKey$Builder.class);
  }

  /**
   * After this, both bits are off, so build fails until both setters have run again.
   */
  public Accounts$EncryptionKey$Builder clear() {
    super.clear();
    clientKey_ = ByteString.EMPTY;
    entityId_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * Uses buildPartial, so a builder that still lacks a required field can be copied. Only the
   * fields marked present are carried into the copy.
   */
  public Accounts$EncryptionKey$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.encryptionKeyDescriptor;
  }

  public Accounts$EncryptionKey getDefaultInstanceForType() {
    return Accounts$EncryptionKey.getDefaultInstance();
  }

  public Accounts$EncryptionKey build() {
    Accounts$EncryptionKey result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * With no repeated fields, the bit masks carry over one to one. For example, a builder with only
   * entityId set has bits 0x2, the message gets 0x2, and its clientKey stays the empty ByteString.
   */
  public Accounts$EncryptionKey buildPartial() {
    Accounts$EncryptionKey result = new Accounts$EncryptionKey(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.clientKey_ = clientKey_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.entityId_ = entityId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$EncryptionKey$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$EncryptionKey) {
      return mergeFrom((Accounts$EncryptionKey) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$EncryptionKey$Builder mergeFrom(Accounts$EncryptionKey other) {
    // The default instance has nothing set, so merging it is skipped entirely, unknown fields
    // included.
    if (other == Accounts$EncryptionKey.getDefaultInstance()) return this;
    if (other.hasClientKey()) {
      setClientKey(other.getClientKey());
    }
    if (other.hasEntityId()) {
      setEntityId(other.getEntityId());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Both fields are required. An empty ByteString set through setClientKey still counts, because
   * only the bit is tested.
   */
  public final boolean isInitialized() {
    if (!hasClientKey()) {
      return false;
    }
    if (!hasEntityId()) {
      return false;
    }
    return true;
  }

  /**
   * On a parse error, the finally block merges the partly read message before the exception
   * propagates, so fields read before the error are kept.
   */
  public Accounts$EncryptionKey$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$EncryptionKey parsedMessage = null;
    try {
      parsedMessage = Accounts$EncryptionKey.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$EncryptionKey) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasClientKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public ByteString getClientKey() {
    return clientKey_;
  }

  /**
   * Stores the ByteString reference without copying it. ByteString is immutable, so the builder
   * and the message can share it.
   */
  public Accounts$EncryptionKey$Builder setClientKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    clientKey_ = value;
    onChanged();
    return this;
  }

  public Accounts$EncryptionKey$Builder clearClientKey() {
    bitField0_ = (bitField0_ & ~0x00000001);
    clientKey_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasEntityId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public long getEntityId() {
    return entityId_;
  }

  /**
   * Accepts any long, including zero and negative values. Zero with the bit set counts as present.
   */
  public Accounts$EncryptionKey$Builder setEntityId(long value) {
    bitField0_ |= 0x00000002;
    entityId_ = value;
    onChanged();
    return this;
  }

  /**
   * Resets the value to 0 and drops the bit, so the builder is incomplete again until setEntityId
   * is called.
   */
  public Accounts$EncryptionKey$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    entityId_ = 0L;
    onChanged();
    return this;
  }
}
