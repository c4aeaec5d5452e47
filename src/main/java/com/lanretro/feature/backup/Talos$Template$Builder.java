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
 * Builder for {@code Talos$Template}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$Template$Builder extends
    GeneratedMessage.Builder<Talos$Template$Builder> implements
    Talos$TemplateOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Template_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Template_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$Template.class, Talos$Template$Builder.class);
  }

  private Talos$Template$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$Template$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$Template$Builder create() {
    return new Talos$Template$Builder();
  }

  public Talos$Template$Builder clear() {
    super.clear();
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (mailParamsBuilder_ == null) {
      mailParams_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
    } else {
      mailParamsBuilder_.clear();
    }
    return this;
  }

  public Talos$Template$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_Template_descriptor;
  }

  public Talos$Template getDefaultInstanceForType() {
    return Talos$Template.getDefaultInstance();
  }

  public Talos$Template build() {
    Talos$Template result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$Template buildPartial() {
    Talos$Template result = new Talos$Template(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (mailParamsBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        mailParams_ = Collections.unmodifiableList(mailParams_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.mailParams_ = mailParams_;
    } else {
      result.mailParams_ = mailParamsBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$Template$Builder mergeFrom(Message other) {
    if (other instanceof Talos$Template) {
      return mergeFrom((Talos$Template) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$Template$Builder mergeFrom(Talos$Template other) {
    if (other == Talos$Template.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (mailParamsBuilder_ == null) {
      if (!other.mailParams_.isEmpty()) {
        if (mailParams_.isEmpty()) {
          mailParams_ = other.mailParams_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureMailParamsIsMutable();
          mailParams_.addAll(other.mailParams_);
        }
        onChanged();
      }
    } else {
      if (!other.mailParams_.isEmpty()) {
        if (mailParamsBuilder_.isEmpty()) {
          mailParamsBuilder_.dispose();
          mailParamsBuilder_ = null;
          mailParams_ = other.mailParams_;
          bitField0_ = (bitField0_ & ~0x00000002);
          mailParamsBuilder_ = null;
        } else {
          mailParamsBuilder_.addAllMessages(other.mailParams_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$Template$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$Template parsedMessage = null;
    try {
      parsedMessage = Talos$Template.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$Template) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int id_ = 0;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getId() {
    return id_;
  }
  public Talos$Template$Builder setId(int value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$Template$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    onChanged();
    return this;
  }

  private List<Talos$MailParam> mailParams_ =
    Collections.emptyList();
  private void ensureMailParamsIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      mailParams_ = new ArrayList<Talos$MailParam>(mailParams_);
      bitField0_ |= 0x00000002;
     }
  }

  private RepeatedFieldBuilder<
      Talos$MailParam, Talos$MailParam$Builder, Talos$MailParamOrBuilder> mailParamsBuilder_;

  public List<Talos$MailParam> getMailParamsList() {
    if (mailParamsBuilder_ == null) {
      return Collections.unmodifiableList(mailParams_);
    } else {
      return mailParamsBuilder_.getMessageList();
    }
  }
  public int getMailParamsCount() {
    if (mailParamsBuilder_ == null) {
      return mailParams_.size();
    } else {
      return mailParamsBuilder_.getCount();
    }
  }
  public Talos$MailParam getMailParams(int index) {
    if (mailParamsBuilder_ == null) {
      return mailParams_.get(index);
    } else {
      return mailParamsBuilder_.getMessage(index);
    }
  }
  public Talos$Template$Builder setMailParams(
      int index, Talos$MailParam value) {
    if (mailParamsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMailParamsIsMutable();
      mailParams_.set(index, value);
      onChanged();
    } else {
      mailParamsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$Template$Builder setMailParams(
      int index, Talos$MailParam$Builder builderForValue) {
    if (mailParamsBuilder_ == null) {
      ensureMailParamsIsMutable();
      mailParams_.set(index, builderForValue.build());
      onChanged();
    } else {
      mailParamsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$Template$Builder addMailParams(Talos$MailParam value) {
    if (mailParamsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMailParamsIsMutable();
      mailParams_.add(value);
      onChanged();
    } else {
      mailParamsBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$Template$Builder addMailParams(
      int index, Talos$MailParam value) {
    if (mailParamsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMailParamsIsMutable();
      mailParams_.add(index, value);
      onChanged();
    } else {
      mailParamsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$Template$Builder addMailParams(
      Talos$MailParam$Builder builderForValue) {
    if (mailParamsBuilder_ == null) {
      ensureMailParamsIsMutable();
      mailParams_.add(builderForValue.build());
      onChanged();
    } else {
      mailParamsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$Template$Builder addMailParams(
      int index, Talos$MailParam$Builder builderForValue) {
    if (mailParamsBuilder_ == null) {
      ensureMailParamsIsMutable();
      mailParams_.add(index, builderForValue.build());
      onChanged();
    } else {
      mailParamsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$Template$Builder addAllMailParams(
      Iterable<? extends Talos$MailParam> values) {
    if (mailParamsBuilder_ == null) {
      ensureMailParamsIsMutable();
      AbstractMessage.Builder.addAll(values, mailParams_);
      onChanged();
    } else {
      mailParamsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$Template$Builder clearMailParams() {
    if (mailParamsBuilder_ == null) {
      mailParams_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
    } else {
      mailParamsBuilder_.clear();
    }
    return this;
  }
  public Talos$Template$Builder removeMailParams(int index) {
    if (mailParamsBuilder_ == null) {
      ensureMailParamsIsMutable();
      mailParams_.remove(index);
      onChanged();
    } else {
      mailParamsBuilder_.remove(index);
    }
    return this;
  }
  public Talos$MailParam$Builder getMailParamsBuilder(
      int index) {
    return getMailParamsFieldBuilder().getBuilder(index);
  }
  public Talos$MailParamOrBuilder getMailParamsOrBuilder(
      int index) {
    if (mailParamsBuilder_ == null) {
      return mailParams_.get(index);  } else {
      return mailParamsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$MailParamOrBuilder>
       getMailParamsOrBuilderList() {
    if (mailParamsBuilder_ != null) {
      return mailParamsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(mailParams_);
    }
  }
  public Talos$MailParam$Builder addMailParamsBuilder() {
    return getMailParamsFieldBuilder().addBuilder(
        Talos$MailParam.getDefaultInstance());
  }
  public Talos$MailParam$Builder addMailParamsBuilder(
      int index) {
    return getMailParamsFieldBuilder().addBuilder(
        index, Talos$MailParam.getDefaultInstance());
  }
  public List<Talos$MailParam$Builder>
       getMailParamsBuilderList() {
    return getMailParamsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$MailParam, Talos$MailParam$Builder, Talos$MailParamOrBuilder>
      getMailParamsFieldBuilder() {
    if (mailParamsBuilder_ == null) {
      mailParamsBuilder_ = new RepeatedFieldBuilder<
          Talos$MailParam, Talos$MailParam$Builder, Talos$MailParamOrBuilder>(
              mailParams_,
              ((bitField0_ & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
      mailParams_ = null;
    }
    return mailParamsBuilder_;
  }

}
