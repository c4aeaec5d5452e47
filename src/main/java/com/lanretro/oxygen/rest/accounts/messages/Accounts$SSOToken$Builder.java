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
 * Builder of Accounts$SSOToken. Builder presence bits follow the field order (0x1 token);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$SSOToken$Builder
    extends GeneratedMessage.Builder<Accounts$SSOToken$Builder> {
  private int bitField0_;
  private Object token_ = "";

  private Accounts$SSOToken$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$SSOToken$Builder(Object parent) {
    this();
  }

  static Accounts$SSOToken$Builder create() {
    return new Accounts$SSOToken$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.ssoTokenDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.ssoTokenFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$SSOToken.class, Accounts$SSOToken$Builder.class);
  }

  public Accounts$SSOToken$Builder clear() {
    super.clear();
    token_ = "";
    bitField0_ = 0;
    return this;
  }

  public Accounts$SSOToken$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.ssoTokenDescriptor;
  }

  public Accounts$SSOToken getDefaultInstanceForType() {
    return Accounts$SSOToken.getDefaultInstance();
  }

  public Accounts$SSOToken build() {
    Accounts$SSOToken result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$SSOToken buildPartial() {
    Accounts$SSOToken result = new Accounts$SSOToken(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.token_ = token_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$SSOToken$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$SSOToken) {
      return mergeFrom((Accounts$SSOToken) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$SSOToken$Builder mergeFrom(Accounts$SSOToken other) {
    if (other == Accounts$SSOToken.getDefaultInstance()) return this;
    if (other.hasToken()) {
      bitField0_ |= 0x00000001;
      token_ = other.token_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasToken()) {
      return false;
    }
    return true;
  }

  public Accounts$SSOToken$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$SSOToken parsedMessage = null;
    try {
      parsedMessage = Accounts$SSOToken.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$SSOToken) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasToken() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getToken() {
    Object ref = token_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      token_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$SSOToken$Builder setToken(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    token_ = value;
    onChanged();
    return this;
  }

  public Accounts$SSOToken$Builder clearToken() {
    bitField0_ = (bitField0_ & ~0x00000001);
    token_ = "";
    onChanged();
    return this;
  }
}
