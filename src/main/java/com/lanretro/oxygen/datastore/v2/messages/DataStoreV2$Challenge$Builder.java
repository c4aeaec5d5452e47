package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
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
 * Builder of DataStoreV2$Challenge. Builder presence bits follow the field order (0x1 entityId, 0x2 appId, 0x4 sessionId, 0x8 salt, 0x10 clientData, 0x20 decryptedChallenge);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$Challenge$Builder
    extends GeneratedMessage.Builder<DataStoreV2$Challenge$Builder> {
  private int bitField0_;
  private Object entityId_ = "";
  private int appId_ = 0;
  private long sessionId_ = 0L;
  private ByteString salt_ = ByteString.EMPTY;
  private ByteString clientData_ = ByteString.EMPTY;
  private ByteString decryptedChallenge_ = ByteString.EMPTY;

  private DataStoreV2$Challenge$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$Challenge$Builder(Object parent) {
    this();
  }

  static DataStoreV2$Challenge$Builder create() {
    return new DataStoreV2$Challenge$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ChallengeDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ChallengeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$Challenge.class, DataStoreV2$Challenge$Builder.class);
  }

  public DataStoreV2$Challenge$Builder clear() {
    super.clear();
    entityId_ = "";
    appId_ = 0;
    sessionId_ = 0L;
    salt_ = ByteString.EMPTY;
    clientData_ = ByteString.EMPTY;
    decryptedChallenge_ = ByteString.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$Challenge$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ChallengeDescriptor;
  }

  public DataStoreV2$Challenge getDefaultInstanceForType() {
    return DataStoreV2$Challenge.getDefaultInstance();
  }

  public DataStoreV2$Challenge build() {
    DataStoreV2$Challenge result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$Challenge buildPartial() {
    DataStoreV2$Challenge result = new DataStoreV2$Challenge(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entityId_ = entityId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.appId_ = appId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sessionId_ = sessionId_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.salt_ = salt_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.clientData_ = clientData_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.decryptedChallenge_ = decryptedChallenge_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$Challenge$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$Challenge) {
      return mergeFrom((DataStoreV2$Challenge) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$Challenge$Builder mergeFrom(DataStoreV2$Challenge other) {
    if (other == DataStoreV2$Challenge.getDefaultInstance()) return this;
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000001;
      entityId_ = other.entityId_;
      onChanged();
    }
    if (other.hasAppId()) {
      setAppId(other.getAppId());
    }
    if (other.hasSessionId()) {
      setSessionId(other.getSessionId());
    }
    if (other.hasSalt()) {
      setSalt(other.getSalt());
    }
    if (other.hasClientData()) {
      setClientData(other.getClientData());
    }
    if (other.hasDecryptedChallenge()) {
      setDecryptedChallenge(other.getDecryptedChallenge());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasEntityId()) {
      return false;
    }
    if (!hasAppId()) {
      return false;
    }
    if (!hasSessionId()) {
      return false;
    }
    return true;
  }

  public DataStoreV2$Challenge$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$Challenge parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$Challenge.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$Challenge) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasEntityId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getEntityId() {
    Object ref = entityId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entityId_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$Challenge$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entityId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entityId_ = "";
    onChanged();
    return this;
  }

  public boolean hasAppId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getAppId() {
    return appId_;
  }

  public DataStoreV2$Challenge$Builder setAppId(int value) {
    bitField0_ |= 0x00000002;
    appId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearAppId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    appId_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSessionId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public long getSessionId() {
    return sessionId_;
  }

  public DataStoreV2$Challenge$Builder setSessionId(long value) {
    bitField0_ |= 0x00000004;
    sessionId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearSessionId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sessionId_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasSalt() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public ByteString getSalt() {
    return salt_;
  }

  public DataStoreV2$Challenge$Builder setSalt(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    salt_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearSalt() {
    bitField0_ = (bitField0_ & ~0x00000008);
    salt_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasClientData() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public ByteString getClientData() {
    return clientData_;
  }

  public DataStoreV2$Challenge$Builder setClientData(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    clientData_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearClientData() {
    bitField0_ = (bitField0_ & ~0x00000010);
    clientData_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasDecryptedChallenge() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public ByteString getDecryptedChallenge() {
    return decryptedChallenge_;
  }

  public DataStoreV2$Challenge$Builder setDecryptedChallenge(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    decryptedChallenge_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Challenge$Builder clearDecryptedChallenge() {
    bitField0_ = (bitField0_ & ~0x00000020);
    decryptedChallenge_ = ByteString.EMPTY;
    onChanged();
    return this;
  }
}
