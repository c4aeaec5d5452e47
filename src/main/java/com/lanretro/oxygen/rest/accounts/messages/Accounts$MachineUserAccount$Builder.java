/*
 * Builds Accounts$MachineUserAccount messages from three string fields: name, id and comment. Each
 * setter records presence in bitField0_ and calls onChanged. buildPartial copies the values and
 * their presence bits into a new message, and build additionally requires name. Values are held as
 * Object because mergeFrom copies the message's raw field, which is a ByteString after parsing.
 * The getters here decode such a value to a String on first read and keep the String.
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
 * Builder of Accounts$MachineUserAccount. Builder presence bits follow the field order (0x1 name, 0x2 id, 0x4 comment);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineUserAccount$Builder
    extends GeneratedMessage.Builder<Accounts$MachineUserAccount$Builder> {
  private int bitField0_;
  /**
   * Holds a String or a ByteString. It starts empty with its presence bit clear, and id_ and
   * comment_ behave the same way.
   */
  private Object name_ = "";
  private Object id_ = "";
  private Object comment_ = "";

  private Accounts$MachineUserAccount$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineUserAccount$Builder(Object parent) {
    this();
  }

  static Accounts$MachineUserAccount$Builder create() {
    return new Accounts$MachineUserAccount$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineUserAccountDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineUserAccountFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineUserAccount.class, Accounts$MachineUserAccount$Builder.class);
  }

  public Accounts$MachineUserAccount$Builder clear() {
    super.clear();
    name_ = "";
    id_ = "";
    comment_ = "";
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineUserAccount$Builder clone() {
    // Goes through buildPartial rather than build, so a builder still missing its required name
    // can be cloned.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineUserAccountDescriptor;
  }

  public Accounts$MachineUserAccount getDefaultInstanceForType() {
    return Accounts$MachineUserAccount.getDefaultInstance();
  }

  public Accounts$MachineUserAccount build() {
    Accounts$MachineUserAccount result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineUserAccount buildPartial() {
    Accounts$MachineUserAccount result = new Accounts$MachineUserAccount(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Builder and message share the same bit layout because all three fields are singular. For
    // example, builder bits 0x5 (name and comment) become message bits 0x5.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied even without a presence bit. hasName on the result still reports false in
    // that case.
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.comment_ = comment_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$MachineUserAccount$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineUserAccount) {
      return mergeFrom((Accounts$MachineUserAccount) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineUserAccount$Builder mergeFrom(Accounts$MachineUserAccount other) {
    // Identity check: the default instance carries nothing to merge.
    if (other == Accounts$MachineUserAccount.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder, and absent ones keep their current
    // values. Merging a message that sets only id into a builder holding a name keeps the name and
    // sets the id.
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      // Copies the raw reference, possibly a ByteString. getName converts it later.
      name_ = other.name_;
      onChanged();
    }
    if (other.hasId()) {
      bitField0_ |= 0x00000002;
      id_ = other.id_;
      onChanged();
    }
    if (other.hasComment()) {
      bitField0_ |= 0x00000004;
      comment_ = other.comment_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // name is the only required field. id and comment may be absent.
    if (!hasName()) {
      return false;
    }
    return true;
  }

  public Accounts$MachineUserAccount$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineUserAccount parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineUserAccount.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is merged in the finally block before the exception propagates, so
      // fields read before the error remain in the builder.
      parsedMessage = (Accounts$MachineUserAccount) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      // Decodes the bytes as UTF-8 and stores the resulting String, so later reads skip the
      // decoding.
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineUserAccount$Builder setName(String value) {
    // Null is refused because it would break the String-or-ByteString rule the getters depend on.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineUserAccount$Builder clearName() {
    // Clearing drops the presence bit as well as the value, so a following build fails the
    // required-name check.
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * Uses the same lazy decoding as getName.
   */
  public String getId() {
    Object ref = id_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      id_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineUserAccount$Builder setId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    id_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineUserAccount$Builder clearId() {
    // Clearing id keeps the builder buildable, since only name is required.
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = "";
    onChanged();
    return this;
  }

  public boolean hasComment() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  /**
   * Uses the same lazy decoding as getName.
   */
  public String getComment() {
    Object ref = comment_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      comment_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineUserAccount$Builder setComment(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    comment_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineUserAccount$Builder clearComment() {
    bitField0_ = (bitField0_ & ~0x00000004);
    comment_ = "";
    onChanged();
    return this;
  }
}
