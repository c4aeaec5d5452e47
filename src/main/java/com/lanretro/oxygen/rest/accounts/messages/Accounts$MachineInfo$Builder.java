/*
 * Collects the fields of an Accounts$MachineInfo message in mutable form and produces immutable
 * messages from them. Setters, clear methods and mergeFrom keep each value together with a
 * presence bit in bitField0_, and buildPartial passes the values to a new message with renumbered
 * bits. The users list is copy-on-write: the builder and the messages it has built share one list
 * until the builder next writes. Parsing from a stream merges whatever Accounts$MachineInfo.PARSER
 * decoded, even when it then rethrows a parse error.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$MachineInfo. Builder presence bits follow the field order (0x1 id, 0x2 name, 0x4 osName, 0x8 osVersion, 0x10 machineType, 0x20 users, 0x40 machineGuid);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineInfo$Builder
    extends GeneratedMessage.Builder<Accounts$MachineInfo$Builder> {
  /**
   * Bits 0x1 through 0x40 are used; 0x20 marks a users list owned by this builder rather than a
   * presence flag.
   */
  private int bitField0_;
  private long id_ = 0L;
  /**
   * Holds either a String or the raw object copied from a message by mergeFrom; a non-String value
   * is treated as a ByteString and decoded by the getter.
   */
  private Object name_ = "";
  /**
   * osName_, osVersion_ and machineType_ default to "unknown", and clear() and their clear methods
   * restore that value.
   */
  private Object osName_ = "unknown";
  private Object osVersion_ = "unknown";
  private Object machineType_ = "unknown";
  /**
   * Starts as a shared immutable empty list, so writes must go through ensureUsersIsMutable.
   */
  private List<Accounts$MachineUserAccount> users_ = Collections.emptyList();
  private Object machineGuid_ = "";

  private Accounts$MachineInfo$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineInfo$Builder(Object parent) {
    this();
  }

  static Accounts$MachineInfo$Builder create() {
    return new Accounts$MachineInfo$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineInfoDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineInfo.class, Accounts$MachineInfo$Builder.class);
  }

  /**
   * Zeroing the bits also drops list ownership, so the next write copies into a fresh list.
   */
  public Accounts$MachineInfo$Builder clear() {
    super.clear();
    id_ = 0L;
    name_ = "";
    osName_ = "unknown";
    osVersion_ = "unknown";
    machineType_ = "unknown";
    users_ = Collections.emptyList();
    machineGuid_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * buildPartial freezes the users list, so the clone and this builder share it until one of them
   * writes.
   */
  public Accounts$MachineInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineInfoDescriptor;
  }

  public Accounts$MachineInfo getDefaultInstanceForType() {
    return Accounts$MachineInfo.getDefaultInstance();
  }

  /**
   * Throws the base builder's uninitialized-message exception when the result's isInitialized is
   * false, where buildPartial would return it.
   */
  public Accounts$MachineInfo build() {
    Accounts$MachineInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineInfo buildPartial() {
    Accounts$MachineInfo result = new Accounts$MachineInfo(this);
    // Taken before the users step clears the ownership bit in bitField0_.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.osName_ = osName_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.osVersion_ = osVersion_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.machineType_ = machineType_;
    // An owned list is wrapped read-only and ownership is dropped, so the next builder write
    // copies first and the built message keeps its contents.
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      users_ = Collections.unmodifiableList(users_);
      bitField0_ = (bitField0_ & ~0x00000020);
    }
    result.users_ = users_;
    // The message has no bit for users, so builder bit 0x40 (machineGuid) becomes message bit
    // 0x20.
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    result.machineGuid_ = machineGuid_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Only an Accounts$MachineInfo gets the typed merge; any other Message uses the base builder's
   * descriptor-driven merge.
   */
  public Accounts$MachineInfo$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineInfo) {
      return mergeFrom((Accounts$MachineInfo) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineInfo$Builder mergeFrom(Accounts$MachineInfo other) {
    // Merging the identical default instance would change nothing, so it returns early and skips
    // unknown fields too.
    if (other == Accounts$MachineInfo.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000002;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasOsName()) {
      bitField0_ |= 0x00000004;
      osName_ = other.osName_;
      onChanged();
    }
    if (other.hasOsVersion()) {
      bitField0_ |= 0x00000008;
      osVersion_ = other.osVersion_;
      onChanged();
    }
    if (other.hasMachineType()) {
      bitField0_ |= 0x00000010;
      machineType_ = other.machineType_;
      onChanged();
    }
    // Users are appended. An empty builder list adopts other's list without copying and clears its
    // ownership bit, so a later addUsers copies it first. For example, builder [] merged with
    // other [x] shares other's list [x].
    if (!other.users_.isEmpty()) {
      if (users_.isEmpty()) {
        users_ = other.users_;
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        ensureUsersIsMutable();
        users_.addAll(other.users_);
      }
      onChanged();
    }
    if (other.hasMachineGuid()) {
      bitField0_ |= 0x00000040;
      machineGuid_ = other.machineGuid_;
      onChanged();
    }
    // Unknown fields from other are kept as well.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // Only users elements are checked for initialization.
    for (int i = 0; i < getUsersCount(); i++) {
      if (!getUsers(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$MachineInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineInfo parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The fields decoded before the error are merged in the finally block and the exception is
      // then rethrown, so the builder keeps partial data.
      parsedMessage = (Accounts$MachineInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long getId() {
    return id_;
  }

  public Accounts$MachineInfo$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * A ByteString value is decoded as UTF-8 once and cached back into the field; the other string
   * getters do the same.
   */
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineInfo$Builder setName(String value) {
    // Null is rejected so the string fields never hold null.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasOsName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getOsName() {
    Object ref = osName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      osName_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineInfo$Builder setOsName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    osName_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder clearOsName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    osName_ = "unknown";
    onChanged();
    return this;
  }

  public boolean hasOsVersion() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getOsVersion() {
    Object ref = osVersion_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      osVersion_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineInfo$Builder setOsVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    osVersion_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder clearOsVersion() {
    bitField0_ = (bitField0_ & ~0x00000008);
    osVersion_ = "unknown";
    onChanged();
    return this;
  }

  public boolean hasMachineType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public String getMachineType() {
    Object ref = machineType_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      machineType_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineInfo$Builder setMachineType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    machineType_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder clearMachineType() {
    bitField0_ = (bitField0_ & ~0x00000010);
    machineType_ = "unknown";
    onChanged();
    return this;
  }

  /**
   * With bit 0x20 unset, the list may be shared with a message or be emptyList, so it is copied
   * into a new ArrayList and ownership is claimed; with the bit set, it is already private.
   */
  private void ensureUsersIsMutable() {
    if (!((bitField0_ & 0x00000020) == 0x00000020)) {
      users_ = new ArrayList<Accounts$MachineUserAccount>(users_);
      bitField0_ |= 0x00000020;
    }
  }

  /**
   * A read-only view of the current list object; after a later copy-on-write, it no longer tracks
   * the builder.
   */
  public List<Accounts$MachineUserAccount> getUsersList() {
    return Collections.unmodifiableList(users_);
  }

  public int getUsersCount() {
    return users_.size();
  }

  /**
   * Index range is 0 to getUsersCount() - 1; List.get throws outside it.
   */
  public Accounts$MachineUserAccount getUsers(int index) {
    return users_.get(index);
  }

  public Accounts$MachineInfo$Builder setUsers(int index, Accounts$MachineUserAccount value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUsersIsMutable();
    users_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$MachineInfo$Builder addUsers(Accounts$MachineUserAccount value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUsersIsMutable();
    users_.add(value);
    onChanged();
    return this;
  }

  /**
   * Replaces the list rather than clearing it in place, since a built message may share the
   * current one.
   */
  public Accounts$MachineInfo$Builder clearUsers() {
    users_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000020);
    onChanged();
    return this;
  }

  public boolean hasMachineGuid() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public String getMachineGuid() {
    Object ref = machineGuid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      machineGuid_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineInfo$Builder setMachineGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    machineGuid_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores the empty string and drops the bit, so hasMachineGuid becomes false.
   */
  public Accounts$MachineInfo$Builder clearMachineGuid() {
    bitField0_ = (bitField0_ & ~0x00000040);
    machineGuid_ = "";
    onChanged();
    return this;
  }
}
