package com.lanretro.oxygen.rest.accounts.messages;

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
 * Builder of Accounts$SessionTokenHeader. Builder presence bits follow the field order (0x1 version, 0x2 keyIndex, 0x4 signatureIndex, 0x8 iv, 0x10 signature);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$SessionTokenHeader$Builder
    extends GeneratedMessage.Builder<Accounts$SessionTokenHeader$Builder> {
  private int bitField0_;
  private int version_ = 0;
  private int keyIndex_ = 0;
  private int signatureIndex_ = 0;
  private ByteString iv_ = ByteString.EMPTY;
  private ByteString signature_ = ByteString.EMPTY;

  private Accounts$SessionTokenHeader$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$SessionTokenHeader$Builder(Object parent) {
    this();
  }

  static Accounts$SessionTokenHeader$Builder create() {
    return new Accounts$SessionTokenHeader$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.sessionTokenHeaderDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.sessionTokenHeaderFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$SessionTokenHeader.class, Accounts$SessionTokenHeader$Builder.class);
  }

  public Accounts$SessionTokenHeader$Builder clear() {
    super.clear();
    version_ = 0;
    keyIndex_ = 0;
    signatureIndex_ = 0;
    iv_ = ByteString.EMPTY;
    signature_ = ByteString.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.sessionTokenHeaderDescriptor;
  }

  public Accounts$SessionTokenHeader getDefaultInstanceForType() {
    return Accounts$SessionTokenHeader.getDefaultInstance();
  }

  public Accounts$SessionTokenHeader build() {
    Accounts$SessionTokenHeader result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$SessionTokenHeader buildPartial() {
    Accounts$SessionTokenHeader result = new Accounts$SessionTokenHeader(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.keyIndex_ = keyIndex_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.signatureIndex_ = signatureIndex_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.iv_ = iv_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.signature_ = signature_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$SessionTokenHeader$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$SessionTokenHeader) {
      return mergeFrom((Accounts$SessionTokenHeader) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$SessionTokenHeader$Builder mergeFrom(Accounts$SessionTokenHeader other) {
    if (other == Accounts$SessionTokenHeader.getDefaultInstance()) return this;
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasKeyIndex()) {
      setKeyIndex(other.getKeyIndex());
    }
    if (other.hasSignatureIndex()) {
      setSignatureIndex(other.getSignatureIndex());
    }
    if (other.hasIv()) {
      setIv(other.getIv());
    }
    if (other.hasSignature()) {
      setSignature(other.getSignature());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasVersion()) {
      return false;
    }
    if (!hasKeyIndex()) {
      return false;
    }
    if (!hasSignatureIndex()) {
      return false;
    }
    if (!hasIv()) {
      return false;
    }
    if (!hasSignature()) {
      return false;
    }
    return true;
  }

  public Accounts$SessionTokenHeader$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$SessionTokenHeader parsedMessage = null;
    try {
      parsedMessage = Accounts$SessionTokenHeader.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$SessionTokenHeader) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getVersion() {
    return version_;
  }

  public Accounts$SessionTokenHeader$Builder setVersion(int value) {
    bitField0_ |= 0x00000001;
    version_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000001);
    version_ = 0;
    onChanged();
    return this;
  }

  public boolean hasKeyIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getKeyIndex() {
    return keyIndex_;
  }

  public Accounts$SessionTokenHeader$Builder setKeyIndex(int value) {
    bitField0_ |= 0x00000002;
    keyIndex_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clearKeyIndex() {
    bitField0_ = (bitField0_ & ~0x00000002);
    keyIndex_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSignatureIndex() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getSignatureIndex() {
    return signatureIndex_;
  }

  public Accounts$SessionTokenHeader$Builder setSignatureIndex(int value) {
    bitField0_ |= 0x00000004;
    signatureIndex_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clearSignatureIndex() {
    bitField0_ = (bitField0_ & ~0x00000004);
    signatureIndex_ = 0;
    onChanged();
    return this;
  }

  public boolean hasIv() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public ByteString getIv() {
    return iv_;
  }

  public Accounts$SessionTokenHeader$Builder setIv(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    iv_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clearIv() {
    bitField0_ = (bitField0_ & ~0x00000008);
    iv_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasSignature() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public ByteString getSignature() {
    return signature_;
  }

  public Accounts$SessionTokenHeader$Builder setSignature(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    signature_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionTokenHeader$Builder clearSignature() {
    bitField0_ = (bitField0_ & ~0x00000010);
    signature_ = ByteString.EMPTY;
    onChanged();
    return this;
  }
}
