/*
 * Collects the four fields of a spoc.NotificationService and turns them into an immutable message.
 * Each setter stores a value and raises its presence bit in bitField0_. buildPartial copies the
 * values and the bits unchanged into the message. Merging from another message, a generic Message
 * or a parsed stream copies only the fields whose presence bit is set in the source. build adds
 * the required-field check that buildPartial skips.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Protobuf type {@code spoc.NotificationService}: builder. Presence bits are those of the message:
 * 0x1 ServiceType, 0x2 RegistrationID, 0x4 CertID, 0x8 Priority.
 */
public final class Spoc$NotificationService$Builder
    extends GeneratedMessage.Builder<Spoc$NotificationService$Builder> {
  /**
   * A cleared bit means has...(), buildPartial and merges treat the field as unset, whatever value
   * is stored.
   */
  private int bitField0_;
  private Spoc$NotificationServiceType serviceType_ = Spoc$NotificationServiceType.NS_GCM;
  /**
   * Holds either a String or a ByteString copied from a merged message. getRegistrationID converts
   * a ByteString to UTF-8 once and caches the resulting String here.
   */
  private Object registrationID_ = "";
  /**
   * Same String-or-ByteString form as registrationID_, converted lazily by getCertID.
   */
  private Object certID_ = "";
  /**
   * Starts at NORMAL, so getPriority returns NORMAL while hasPriority is false.
   */
  private Spoc$MessagePriority priority_ = Spoc$MessagePriority.NORMAL;

  private Spoc$NotificationService$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$NotificationService$Builder(Object parent) {
    this();
  }

  static Spoc$NotificationService$Builder create() {
    return new Spoc$NotificationService$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.notificationServiceDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.notificationServiceFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$NotificationService.class, Spoc$NotificationService$Builder.class);
  }

  /**
   * Resets every field to its initial value and drops all presence bits, after the base class has
   * cleared unknown fields. A cleared builder therefore builds the same content as a new one.
   */
  public Spoc$NotificationService$Builder clear() {
    super.clear();
    serviceType_ = Spoc$NotificationServiceType.NS_GCM;
    registrationID_ = "";
    certID_ = "";
    priority_ = Spoc$MessagePriority.NORMAL;
    bitField0_ = 0;
    return this;
  }

  public Spoc$NotificationService$Builder clone() {
    // Copies by taking a snapshot of this builder as a message and merging it into a fresh
    // builder. Only fields with presence bits carry over, plus unknown fields.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.notificationServiceDescriptor;
  }

  public Spoc$NotificationService getDefaultInstanceForType() {
    return Spoc$NotificationService.getDefaultInstance();
  }

  public Spoc$NotificationService build() {
    Spoc$NotificationService result = buildPartial();
    // buildPartial has already run, so if the message reports missing required fields, an
    // UninitializedMessageException is thrown instead of returning it.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$NotificationService buildPartial() {
    // Field values are copied by reference, including a string still held as a ByteString.
    // bitField0_ is copied as is because builder and message use the same bits.
    Spoc$NotificationService result = new Spoc$NotificationService(this);
    result.serviceType_ = serviceType_;
    result.registrationID_ = registrationID_;
    result.certID_ = certID_;
    result.priority_ = priority_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$NotificationService$Builder mergeFrom(Message other) {
    // A NotificationService takes the typed, field-by-field path. Any other Message goes through
    // the base class's descriptor-based merge.
    if (other instanceof Spoc$NotificationService) {
      return mergeFrom((Spoc$NotificationService) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$NotificationService$Builder mergeFrom(Spoc$NotificationService other) {
    // Merging the shared default instance would change nothing, so it returns at once.
    if (other == Spoc$NotificationService.getDefaultInstance()) return this;
    // Only fields set in other overwrite ours. For example, if this builder has CertID "a" and
    // other sets only RegistrationID "r", the result keeps CertID "a" and gains RegistrationID
    // "r".
    if (other.hasServiceType()) {
      setServiceType(other.getServiceType());
    }
    if (other.hasRegistrationID()) {
      // The raw String-or-ByteString object is copied without conversion, so no UTF-8 decoding
      // happens until getRegistrationID is called.
      bitField0_ |= 0x00000002;
      registrationID_ = other.registrationID_;
      onChanged();
    }
    if (other.hasCertID()) {
      bitField0_ |= 0x00000004;
      certID_ = other.certID_;
      onChanged();
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    // Unknown fields from other are merged in too, so they survive a later build.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // ServiceType and RegistrationID are required.
    return hasServiceType() && hasRegistrationID();
  }

  public Spoc$NotificationService$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$NotificationService parsedMessage = null;
    try {
      // Parses a whole message first and merges it afterwards. On a parse error, the partly read
      // message, if the exception carries one, is merged in the finally block before the exception
      // propagates, so fields read before the error are kept.
      parsedMessage = Spoc$NotificationService.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$NotificationService) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>required .spoc.NotificationServiceType ServiceType = 1;</code>
   */
  public boolean hasServiceType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public Spoc$NotificationServiceType getServiceType() {
    return serviceType_;
  }

  public Spoc$NotificationService$Builder setServiceType(Spoc$NotificationServiceType value) {
    // Null is rejected before the presence bit is touched, so a failed call leaves the builder
    // unchanged; the other setters follow the same order.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    serviceType_ = value;
    onChanged();
    return this;
  }

  public Spoc$NotificationService$Builder clearServiceType() {
    // Clears only bit 0x1 and restores NS_GCM, leaving the other fields as they are.
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceType_ = Spoc$NotificationServiceType.NS_GCM;
    onChanged();
    return this;
  }

  /**
   * <code>required string RegistrationID = 2;</code>
   */
  public boolean hasRegistrationID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getRegistrationID() {
    Object ref = registrationID_;
    if (!(ref instanceof String)) {
      // The ByteString came in through a merge. The decoded String replaces it, so later calls
      // skip decoding.
      String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
      registrationID_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$NotificationService$Builder setRegistrationID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    registrationID_ = value;
    onChanged();
    return this;
  }

  public Spoc$NotificationService$Builder clearRegistrationID() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // The reset value is taken from the message's default instance rather than a literal.
    registrationID_ = Spoc$NotificationService.getDefaultInstance().getRegistrationID();
    onChanged();
    return this;
  }

  /**
   * <code>optional string CertID = 3;</code>
   */
  public boolean hasCertID() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getCertID() {
    Object ref = certID_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
      certID_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$NotificationService$Builder setCertID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    certID_ = value;
    onChanged();
    return this;
  }

  public Spoc$NotificationService$Builder clearCertID() {
    bitField0_ = (bitField0_ & ~0x00000004);
    certID_ = Spoc$NotificationService.getDefaultInstance().getCertID();
    onChanged();
    return this;
  }

  /**
   * <code>optional .spoc.MessagePriority Priority = 4 [default = NORMAL];</code>
   */
  public boolean hasPriority() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public Spoc$MessagePriority getPriority() {
    return priority_;
  }

  public Spoc$NotificationService$Builder setPriority(Spoc$MessagePriority value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    priority_ = value;
    onChanged();
    return this;
  }

  public Spoc$NotificationService$Builder clearPriority() {
    bitField0_ = (bitField0_ & ~0x00000008);
    priority_ = Spoc$MessagePriority.NORMAL;
    onChanged();
    return this;
  }
}
