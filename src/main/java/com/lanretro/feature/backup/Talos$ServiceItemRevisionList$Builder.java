package com.lanretro.feature.backup;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code Talos$ServiceItemRevisionList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ServiceItemRevisionList$Builder extends
    GeneratedMessage.Builder<Talos$ServiceItemRevisionList$Builder> implements
    Talos$ServiceItemRevisionListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ServiceItemRevisionList.class, Talos$ServiceItemRevisionList$Builder.class);
  }

  private Talos$ServiceItemRevisionList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ServiceItemRevisionList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ServiceItemRevisionList$Builder create() {
    return new Talos$ServiceItemRevisionList$Builder();
  }

  public Talos$ServiceItemRevisionList$Builder clear() {
    super.clear();
    if (revisionsBuilder_ == null) {
      revisions_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      revisionsBuilder_.clear();
    }
    count_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Talos$ServiceItemRevisionList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor;
  }

  public Talos$ServiceItemRevisionList getDefaultInstanceForType() {
    return Talos$ServiceItemRevisionList.getDefaultInstance();
  }

  public Talos$ServiceItemRevisionList build() {
    Talos$ServiceItemRevisionList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ServiceItemRevisionList buildPartial() {
    Talos$ServiceItemRevisionList result = new Talos$ServiceItemRevisionList(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (revisionsBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        revisions_ = Collections.unmodifiableList(revisions_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.revisions_ = revisions_;
    } else {
      result.revisions_ = revisionsBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.count_ = count_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$ServiceItemRevisionList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ServiceItemRevisionList) {
      return mergeFrom((Talos$ServiceItemRevisionList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ServiceItemRevisionList$Builder mergeFrom(Talos$ServiceItemRevisionList other) {
    if (other == Talos$ServiceItemRevisionList.getDefaultInstance()) return this;
    if (revisionsBuilder_ == null) {
      if (!other.revisions_.isEmpty()) {
        if (revisions_.isEmpty()) {
          revisions_ = other.revisions_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureRevisionsIsMutable();
          revisions_.addAll(other.revisions_);
        }
        onChanged();
      }
    } else {
      if (!other.revisions_.isEmpty()) {
        if (revisionsBuilder_.isEmpty()) {
          revisionsBuilder_.dispose();
          revisionsBuilder_ = null;
          revisions_ = other.revisions_;
          bitField0_ = (bitField0_ & ~0x00000001);
          revisionsBuilder_ = null;
        } else {
          revisionsBuilder_.addAllMessages(other.revisions_);
        }
      }
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ServiceItemRevisionList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ServiceItemRevisionList parsedMessage = null;
    try {
      parsedMessage = Talos$ServiceItemRevisionList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ServiceItemRevisionList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private List<Talos$ServiceItemRevision> revisions_ =
    Collections.emptyList();
  private void ensureRevisionsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      revisions_ = new ArrayList<Talos$ServiceItemRevision>(revisions_);
      bitField0_ |= 0x00000001;
     }
  }

  private RepeatedFieldBuilder<
      Talos$ServiceItemRevision, Talos$ServiceItemRevision$Builder, Talos$ServiceItemRevisionOrBuilder> revisionsBuilder_;

  public List<Talos$ServiceItemRevision> getRevisionsList() {
    if (revisionsBuilder_ == null) {
      return Collections.unmodifiableList(revisions_);
    } else {
      return revisionsBuilder_.getMessageList();
    }
  }
  public int getRevisionsCount() {
    if (revisionsBuilder_ == null) {
      return revisions_.size();
    } else {
      return revisionsBuilder_.getCount();
    }
  }
  public Talos$ServiceItemRevision getRevisions(int index) {
    if (revisionsBuilder_ == null) {
      return revisions_.get(index);
    } else {
      return revisionsBuilder_.getMessage(index);
    }
  }
  public Talos$ServiceItemRevisionList$Builder setRevisions(
      int index, Talos$ServiceItemRevision value) {
    if (revisionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRevisionsIsMutable();
      revisions_.set(index, value);
      onChanged();
    } else {
      revisionsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder setRevisions(
      int index, Talos$ServiceItemRevision$Builder builderForValue) {
    if (revisionsBuilder_ == null) {
      ensureRevisionsIsMutable();
      revisions_.set(index, builderForValue.build());
      onChanged();
    } else {
      revisionsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder addRevisions(Talos$ServiceItemRevision value) {
    if (revisionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRevisionsIsMutable();
      revisions_.add(value);
      onChanged();
    } else {
      revisionsBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder addRevisions(
      int index, Talos$ServiceItemRevision value) {
    if (revisionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRevisionsIsMutable();
      revisions_.add(index, value);
      onChanged();
    } else {
      revisionsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder addRevisions(
      Talos$ServiceItemRevision$Builder builderForValue) {
    if (revisionsBuilder_ == null) {
      ensureRevisionsIsMutable();
      revisions_.add(builderForValue.build());
      onChanged();
    } else {
      revisionsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder addRevisions(
      int index, Talos$ServiceItemRevision$Builder builderForValue) {
    if (revisionsBuilder_ == null) {
      ensureRevisionsIsMutable();
      revisions_.add(index, builderForValue.build());
      onChanged();
    } else {
      revisionsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder addAllRevisions(
      Iterable<? extends Talos$ServiceItemRevision> values) {
    if (revisionsBuilder_ == null) {
      ensureRevisionsIsMutable();
      AbstractMessage.Builder.addAll(values, revisions_);
      onChanged();
    } else {
      revisionsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder clearRevisions() {
    if (revisionsBuilder_ == null) {
      revisions_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      revisionsBuilder_.clear();
    }
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder removeRevisions(int index) {
    if (revisionsBuilder_ == null) {
      ensureRevisionsIsMutable();
      revisions_.remove(index);
      onChanged();
    } else {
      revisionsBuilder_.remove(index);
    }
    return this;
  }
  public Talos$ServiceItemRevision$Builder getRevisionsBuilder(
      int index) {
    return getRevisionsFieldBuilder().getBuilder(index);
  }
  public Talos$ServiceItemRevisionOrBuilder getRevisionsOrBuilder(
      int index) {
    if (revisionsBuilder_ == null) {
      return revisions_.get(index);  } else {
      return revisionsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$ServiceItemRevisionOrBuilder>
       getRevisionsOrBuilderList() {
    if (revisionsBuilder_ != null) {
      return revisionsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(revisions_);
    }
  }
  public Talos$ServiceItemRevision$Builder addRevisionsBuilder() {
    return getRevisionsFieldBuilder().addBuilder(
        Talos$ServiceItemRevision.getDefaultInstance());
  }
  public Talos$ServiceItemRevision$Builder addRevisionsBuilder(
      int index) {
    return getRevisionsFieldBuilder().addBuilder(
        index, Talos$ServiceItemRevision.getDefaultInstance());
  }
  public List<Talos$ServiceItemRevision$Builder>
       getRevisionsBuilderList() {
    return getRevisionsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$ServiceItemRevision, Talos$ServiceItemRevision$Builder, Talos$ServiceItemRevisionOrBuilder>
      getRevisionsFieldBuilder() {
    if (revisionsBuilder_ == null) {
      revisionsBuilder_ = new RepeatedFieldBuilder<
          Talos$ServiceItemRevision, Talos$ServiceItemRevision$Builder, Talos$ServiceItemRevisionOrBuilder>(
              revisions_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      revisions_ = null;
    }
    return revisionsBuilder_;
  }

  private long count_ = 0L;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getCount() {
    return count_;
  }
  public Talos$ServiceItemRevisionList$Builder setCount(long value) {
    bitField0_ |= 0x00000002;
    count_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevisionList$Builder clearCount() {
    bitField0_ = (bitField0_ & ~0x00000002);
    count_ = 0L;
    onChanged();
    return this;
  }

}
