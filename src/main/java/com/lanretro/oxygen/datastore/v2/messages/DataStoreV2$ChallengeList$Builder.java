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
 * Builder of DataStoreV2$ChallengeList. Builder presence bits follow the field order (0x1 challenges);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$ChallengeList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$ChallengeList$Builder> {
  private int bitField0_;
  private List<DataStoreV2$Challenge> challenges_ = Collections.emptyList();

  private DataStoreV2$ChallengeList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$ChallengeList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$ChallengeList$Builder create() {
    return new DataStoreV2$ChallengeList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ChallengeListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ChallengeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$ChallengeList.class, DataStoreV2$ChallengeList$Builder.class);
  }

  public DataStoreV2$ChallengeList$Builder clear() {
    super.clear();
    challenges_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$ChallengeList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ChallengeListDescriptor;
  }

  public DataStoreV2$ChallengeList getDefaultInstanceForType() {
    return DataStoreV2$ChallengeList.getDefaultInstance();
  }

  public DataStoreV2$ChallengeList build() {
    DataStoreV2$ChallengeList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$ChallengeList buildPartial() {
    DataStoreV2$ChallengeList result = new DataStoreV2$ChallengeList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      challenges_ = Collections.unmodifiableList(challenges_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.challenges_ = challenges_;
    onBuilt();
    return result;
  }

  public DataStoreV2$ChallengeList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$ChallengeList) {
      return mergeFrom((DataStoreV2$ChallengeList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$ChallengeList$Builder mergeFrom(DataStoreV2$ChallengeList other) {
    if (other == DataStoreV2$ChallengeList.getDefaultInstance()) return this;
    if (!other.challenges_.isEmpty()) {
      if (challenges_.isEmpty()) {
        challenges_ = other.challenges_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureChallengesIsMutable();
        challenges_.addAll(other.challenges_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getChallengesCount(); i++) {
      if (!getChallenges(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$ChallengeList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$ChallengeList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$ChallengeList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$ChallengeList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureChallengesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      challenges_ = new ArrayList<DataStoreV2$Challenge>(challenges_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<DataStoreV2$Challenge> getChallengesList() {
    return Collections.unmodifiableList(challenges_);
  }

  public int getChallengesCount() {
    return challenges_.size();
  }

  public DataStoreV2$Challenge getChallenges(int index) {
    return challenges_.get(index);
  }

  public DataStoreV2$ChallengeList$Builder setChallenges(int index, DataStoreV2$Challenge value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChallengesIsMutable();
    challenges_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$ChallengeList$Builder addChallenges(DataStoreV2$Challenge value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChallengesIsMutable();
    challenges_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$ChallengeList$Builder addAllChallenges(Iterable<? extends DataStoreV2$Challenge> values) {
    ensureChallengesIsMutable();
    for (DataStoreV2$Challenge value : values) {
      addChallenges(value);
    }
    return this;
  }

  public DataStoreV2$ChallengeList$Builder clearChallenges() {
    challenges_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}
