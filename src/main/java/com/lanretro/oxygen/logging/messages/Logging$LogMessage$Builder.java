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
 * Builder of Logging$LogMessage. Builder presence bits follow the field order (0x1 uniqueId, 0x2 entityId, 0x4 groupId, 0x8 senderId, 0x10 application, 0x20 type, 0x40 priority, 0x80 count, 0x100 acknowledged, 0x200 detailsAvailable, 0x400 logFields, 0x800 detailFields, 0x1000 timestamp, 0x2000 adjustedTimestamp);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$LogMessage$Builder
    extends GeneratedMessage.Builder<Logging$LogMessage$Builder> {
  private int bitField0_;
  private Object uniqueId_ = "";
  private Object entityId_ = "";
  private Object groupId_ = "";
  private Object senderId_ = "";
  private int application_ = 0;
  private Object type_ = "";
  private int priority_ = 0;
  private int count_ = 0;
  private boolean acknowledged_ = false;
  private boolean detailsAvailable_ = false;
  private List<Logging$Field> logFields_ = Collections.emptyList();
  private List<Logging$Field> detailFields_ = Collections.emptyList();
  private long timestamp_ = 0L;
  private long adjustedTimestamp_ = 0L;

  private Logging$LogMessage$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$LogMessage$Builder(Object parent) {
    this();
  }

  static Logging$LogMessage$Builder create() {
    return new Logging$LogMessage$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.logMessageDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.logMessageFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogMessage.class, Logging$LogMessage$Builder.class);
  }

  public Logging$LogMessage$Builder clear() {
    super.clear();
    uniqueId_ = "";
    entityId_ = "";
    groupId_ = "";
    senderId_ = "";
    application_ = 0;
    type_ = "";
    priority_ = 0;
    count_ = 0;
    acknowledged_ = false;
    detailsAvailable_ = false;
    logFields_ = Collections.emptyList();
    detailFields_ = Collections.emptyList();
    timestamp_ = 0L;
    adjustedTimestamp_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public Logging$LogMessage$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.logMessageDescriptor;
  }

  public Logging$LogMessage getDefaultInstanceForType() {
    return Logging$LogMessage.getDefaultInstance();
  }

  public Logging$LogMessage build() {
    Logging$LogMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$LogMessage buildPartial() {
    Logging$LogMessage result = new Logging$LogMessage(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.uniqueId_ = uniqueId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.entityId_ = entityId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.groupId_ = groupId_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.senderId_ = senderId_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.application_ = application_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.priority_ = priority_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.count_ = count_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.acknowledged_ = acknowledged_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.detailsAvailable_ = detailsAvailable_;
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      logFields_ = Collections.unmodifiableList(logFields_);
      bitField0_ = (bitField0_ & ~0x00000400);
    }
    result.logFields_ = logFields_;
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      detailFields_ = Collections.unmodifiableList(detailFields_);
      bitField0_ = (bitField0_ & ~0x00000800);
    }
    result.detailFields_ = detailFields_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000400;
    }
    result.timestamp_ = timestamp_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.adjustedTimestamp_ = adjustedTimestamp_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Logging$LogMessage$Builder mergeFrom(Message other) {
    if (other instanceof Logging$LogMessage) {
      return mergeFrom((Logging$LogMessage) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$LogMessage$Builder mergeFrom(Logging$LogMessage other) {
    if (other == Logging$LogMessage.getDefaultInstance()) return this;
    if (other.hasUniqueId()) {
      bitField0_ |= 0x00000001;
      uniqueId_ = other.uniqueId_;
      onChanged();
    }
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000002;
      entityId_ = other.entityId_;
      onChanged();
    }
    if (other.hasGroupId()) {
      bitField0_ |= 0x00000004;
      groupId_ = other.groupId_;
      onChanged();
    }
    if (other.hasSenderId()) {
      bitField0_ |= 0x00000008;
      senderId_ = other.senderId_;
      onChanged();
    }
    if (other.hasApplication()) {
      setApplication(other.getApplication());
    }
    if (other.hasType()) {
      bitField0_ |= 0x00000020;
      type_ = other.type_;
      onChanged();
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasAcknowledged()) {
      setAcknowledged(other.getAcknowledged());
    }
    if (other.hasDetailsAvailable()) {
      setDetailsAvailable(other.getDetailsAvailable());
    }
    if (!other.logFields_.isEmpty()) {
      if (logFields_.isEmpty()) {
        logFields_ = other.logFields_;
        bitField0_ = (bitField0_ & ~0x00000400);
      } else {
        ensureLogFieldsIsMutable();
        logFields_.addAll(other.logFields_);
      }
      onChanged();
    }
    if (!other.detailFields_.isEmpty()) {
      if (detailFields_.isEmpty()) {
        detailFields_ = other.detailFields_;
        bitField0_ = (bitField0_ & ~0x00000800);
      } else {
        ensureDetailFieldsIsMutable();
        detailFields_.addAll(other.detailFields_);
      }
      onChanged();
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasAdjustedTimestamp()) {
      setAdjustedTimestamp(other.getAdjustedTimestamp());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasApplication()) {
      return false;
    }
    if (!hasType()) {
      return false;
    }
    for (int i = 0; i < getLogFieldsCount(); i++) {
      if (!getLogFields(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getDetailFieldsCount(); i++) {
      if (!getDetailFields(i).isInitialized()) {
        return false;
      }
    }
    if (!hasTimestamp()) {
      return false;
    }
    return true;
  }

  public Logging$LogMessage$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$LogMessage parsedMessage = null;
    try {
      parsedMessage = Logging$LogMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$LogMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasUniqueId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getUniqueId() {
    Object ref = uniqueId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      uniqueId_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$LogMessage$Builder setUniqueId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    uniqueId_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearUniqueId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    uniqueId_ = "";
    onChanged();
    return this;
  }

  public boolean hasEntityId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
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

  public Logging$LogMessage$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    entityId_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    entityId_ = "";
    onChanged();
    return this;
  }

  public boolean hasGroupId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getGroupId() {
    Object ref = groupId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      groupId_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$LogMessage$Builder setGroupId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    groupId_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearGroupId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    groupId_ = "";
    onChanged();
    return this;
  }

  public boolean hasSenderId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getSenderId() {
    Object ref = senderId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      senderId_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$LogMessage$Builder setSenderId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    senderId_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearSenderId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    senderId_ = "";
    onChanged();
    return this;
  }

  public boolean hasApplication() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public int getApplication() {
    return application_;
  }

  public Logging$LogMessage$Builder setApplication(int value) {
    bitField0_ |= 0x00000010;
    application_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearApplication() {
    bitField0_ = (bitField0_ & ~0x00000010);
    application_ = 0;
    onChanged();
    return this;
  }

  public boolean hasType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public String getType() {
    Object ref = type_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      type_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$LogMessage$Builder setType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    type_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000020);
    type_ = "";
    onChanged();
    return this;
  }

  public boolean hasPriority() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public int getPriority() {
    return priority_;
  }

  public Logging$LogMessage$Builder setPriority(int value) {
    bitField0_ |= 0x00000040;
    priority_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearPriority() {
    bitField0_ = (bitField0_ & ~0x00000040);
    priority_ = 0;
    onChanged();
    return this;
  }

  public boolean hasCount() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public int getCount() {
    return count_;
  }

  public Logging$LogMessage$Builder setCount(int value) {
    bitField0_ |= 0x00000080;
    count_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearCount() {
    bitField0_ = (bitField0_ & ~0x00000080);
    count_ = 0;
    onChanged();
    return this;
  }

  public boolean hasAcknowledged() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public boolean getAcknowledged() {
    return acknowledged_;
  }

  public Logging$LogMessage$Builder setAcknowledged(boolean value) {
    bitField0_ |= 0x00000100;
    acknowledged_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearAcknowledged() {
    bitField0_ = (bitField0_ & ~0x00000100);
    acknowledged_ = false;
    onChanged();
    return this;
  }

  public boolean hasDetailsAvailable() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public boolean getDetailsAvailable() {
    return detailsAvailable_;
  }

  public Logging$LogMessage$Builder setDetailsAvailable(boolean value) {
    bitField0_ |= 0x00000200;
    detailsAvailable_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearDetailsAvailable() {
    bitField0_ = (bitField0_ & ~0x00000200);
    detailsAvailable_ = false;
    onChanged();
    return this;
  }

  private void ensureLogFieldsIsMutable() {
    if (!((bitField0_ & 0x00000400) == 0x00000400)) {
      logFields_ = new ArrayList<Logging$Field>(logFields_);
      bitField0_ |= 0x00000400;
    }
  }

  public List<Logging$Field> getLogFieldsList() {
    return Collections.unmodifiableList(logFields_);
  }

  public int getLogFieldsCount() {
    return logFields_.size();
  }

  public Logging$Field getLogFields(int index) {
    return logFields_.get(index);
  }

  public Logging$LogMessage$Builder setLogFields(int index, Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLogFieldsIsMutable();
    logFields_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder addLogFields(Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLogFieldsIsMutable();
    logFields_.add(value);
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder addAllLogFields(Iterable<? extends Logging$Field> values) {
    ensureLogFieldsIsMutable();
    for (Logging$Field value : values) {
      addLogFields(value);
    }
    return this;
  }

  public Logging$LogMessage$Builder clearLogFields() {
    logFields_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000400);
    onChanged();
    return this;
  }

  private void ensureDetailFieldsIsMutable() {
    if (!((bitField0_ & 0x00000800) == 0x00000800)) {
      detailFields_ = new ArrayList<Logging$Field>(detailFields_);
      bitField0_ |= 0x00000800;
    }
  }

  public List<Logging$Field> getDetailFieldsList() {
    return Collections.unmodifiableList(detailFields_);
  }

  public int getDetailFieldsCount() {
    return detailFields_.size();
  }

  public Logging$Field getDetailFields(int index) {
    return detailFields_.get(index);
  }

  public Logging$LogMessage$Builder setDetailFields(int index, Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailFieldsIsMutable();
    detailFields_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder addDetailFields(Logging$Field value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDetailFieldsIsMutable();
    detailFields_.add(value);
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder addAllDetailFields(Iterable<? extends Logging$Field> values) {
    ensureDetailFieldsIsMutable();
    for (Logging$Field value : values) {
      addDetailFields(value);
    }
    return this;
  }

  public Logging$LogMessage$Builder clearDetailFields() {
    detailFields_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000800);
    onChanged();
    return this;
  }

  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public long getTimestamp() {
    return timestamp_;
  }

  public Logging$LogMessage$Builder setTimestamp(long value) {
    bitField0_ |= 0x00001000;
    timestamp_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00001000);
    timestamp_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasAdjustedTimestamp() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }

  public long getAdjustedTimestamp() {
    return adjustedTimestamp_;
  }

  public Logging$LogMessage$Builder setAdjustedTimestamp(long value) {
    bitField0_ |= 0x00002000;
    adjustedTimestamp_ = value;
    onChanged();
    return this;
  }

  public Logging$LogMessage$Builder clearAdjustedTimestamp() {
    bitField0_ = (bitField0_ & ~0x00002000);
    adjustedTimestamp_ = 0L;
    onChanged();
    return this;
  }
}
