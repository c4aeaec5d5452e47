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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$SessionToken. Builder presence bits follow the field order (0x1 header, 0x2 cipherText);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$SessionToken$Builder
    extends GeneratedMessage.Builder<Accounts$SessionToken$Builder> {
  private int bitField0_;
  private Accounts$SessionTokenHeader header_ = Accounts$SessionTokenHeader.getDefaultInstance();
  private SingleFieldBuilder<Accounts$SessionTokenHeader, Accounts$SessionTokenHeader$Builder, Accounts$SessionTokenHeaderOrBuilder> headerBuilder_;
  private ByteString cipherText_ = ByteString.EMPTY;

  private Accounts$SessionToken$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$SessionToken$Builder(Object parent) {
    this();
  }

  static Accounts$SessionToken$Builder create() {
    return new Accounts$SessionToken$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.sessionTokenDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.sessionTokenFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$SessionToken.class, Accounts$SessionToken$Builder.class);
  }

  public Accounts$SessionToken$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Accounts$SessionTokenHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    cipherText_ = ByteString.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public Accounts$SessionToken$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.sessionTokenDescriptor;
  }

  public Accounts$SessionToken getDefaultInstanceForType() {
    return Accounts$SessionToken.getDefaultInstance();
  }

  public Accounts$SessionToken build() {
    Accounts$SessionToken result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$SessionToken buildPartial() {
    Accounts$SessionToken result = new Accounts$SessionToken(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (headerBuilder_ == null) {
      result.header_ = header_;
    } else {
      result.header_ = headerBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.cipherText_ = cipherText_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$SessionToken$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$SessionToken) {
      return mergeFrom((Accounts$SessionToken) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$SessionToken$Builder mergeFrom(Accounts$SessionToken other) {
    if (other == Accounts$SessionToken.getDefaultInstance()) return this;
    if (other.hasHeader()) {
      mergeHeader(other.getHeader());
    }
    if (other.hasCipherText()) {
      setCipherText(other.getCipherText());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasHeader()) {
      return false;
    }
    if (hasHeader() && !getHeader().isInitialized()) {
      return false;
    }
    if (!hasCipherText()) {
      return false;
    }
    return true;
  }

  public Accounts$SessionToken$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$SessionToken parsedMessage = null;
    try {
      parsedMessage = Accounts$SessionToken.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$SessionToken) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public Accounts$SessionTokenHeader getHeader() {
    if (headerBuilder_ == null) {
      return header_;
    } else {
      return headerBuilder_.getMessage();
    }
  }

  public Accounts$SessionToken$Builder setHeader(Accounts$SessionTokenHeader value) {
    if (headerBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      header_ = value;
      onChanged();
    } else {
      headerBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$SessionToken$Builder mergeHeader(Accounts$SessionTokenHeader value) {
    if (headerBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          header_ != Accounts$SessionTokenHeader.getDefaultInstance()) {
        header_ = Accounts$SessionTokenHeader.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      onChanged();
    } else {
      headerBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$SessionToken$Builder clearHeader() {
    if (headerBuilder_ == null) {
      header_ = Accounts$SessionTokenHeader.getDefaultInstance();
      onChanged();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Accounts$SessionTokenHeader$Builder getHeaderBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHeaderFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$SessionTokenHeader, Accounts$SessionTokenHeader$Builder, Accounts$SessionTokenHeaderOrBuilder> getHeaderFieldBuilder() {
    if (headerBuilder_ == null) {
      headerBuilder_ = new SingleFieldBuilder<Accounts$SessionTokenHeader, Accounts$SessionTokenHeader$Builder, Accounts$SessionTokenHeaderOrBuilder>(
          header_, getParentForChildren(), isClean());
      header_ = null;
    }
    return headerBuilder_;
  }

  public boolean hasCipherText() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public ByteString getCipherText() {
    return cipherText_;
  }

  public Accounts$SessionToken$Builder setCipherText(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cipherText_ = value;
    onChanged();
    return this;
  }

  public Accounts$SessionToken$Builder clearCipherText() {
    bitField0_ = (bitField0_ & ~0x00000002);
    cipherText_ = ByteString.EMPTY;
    onChanged();
    return this;
  }
}
