/*
 * Collects the fields of an Accounts$Machine message in mutable form and turns them into immutable
 * messages. Setters, clear methods and mergeFrom store each value and set or drop its presence bit
 * in bitField0_. buildPartial hands the values to a new message and renumbers the bits, and build
 * adds a check that every users element is initialized. The users list is shared copy-on-write
 * between the builder and the messages it builds. Stream parsing goes through
 * Accounts$Machine.PARSER and merges the result into the builder, including a partial result when
 * parsing fails.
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
 * Builder of Accounts$Machine. Builder presence bits follow the field order (0x1 href, 0x2 id, 0x4 name, 0x8 osName, 0x10 osVersion, 0x20 machineType, 0x40 users, 0x80 heartbeatGuid, 0x100 licenseKey, 0x200 machineKey, 0x400 machineGuid, 0x800 siloGuid, 0x1000 siloVersion);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$Machine$Builder
    extends GeneratedMessage.Builder<Accounts$Machine$Builder> {
  /**
   * Each setter ORs a bit in, each clear method ANDs it out, and clear() zeroes the whole word;
   * only bits 0x1 through 0x1000 are ever used.
   */
  private int bitField0_;
  /**
   * String fields are typed Object because mergeFrom copies the message's raw field object; a
   * value that is not a String is cast to ByteString and decoded by its getter.
   */
  private Object href_ = "";
  private long id_ = 0L;
  private Object name_ = "";
  /**
   * osName_, osVersion_ and machineType_ start as "unknown" rather than empty, so their getters
   * return "unknown" while the matching has method is false.
   */
  private Object osName_ = "unknown";
  private Object osVersion_ = "unknown";
  private Object machineType_ = "unknown";
  /**
   * Starts as a shared immutable empty list; ensureUsersIsMutable must run before any in-place
   * write, because emptyList and lists adopted from messages cannot be modified here.
   */
  private List<Accounts$MachineUserAccount> users_ = Collections.emptyList();
  private Object heartbeatGuid_ = "";
  private Object licenseKey_ = "";
  /**
   * The only field stored directly as a ByteString, so its getter does no conversion.
   */
  private ByteString machineKey_ = ByteString.EMPTY;
  private Object machineGuid_ = "";
  private Object siloGuid_ = "";
  private Object siloVersion_ = "";

  private Accounts$Machine$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$Machine$Builder(Object parent) {
    this();
  }

  static Accounts$Machine$Builder create() {
    return new Accounts$Machine$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$Machine.class, Accounts$Machine$Builder.class);
  }

  /**
   * Zeroing bitField0_ also gives up ownership of the users list, so the next addUsers copies into
   * a fresh ArrayList instead of writing into a list a built message may hold.
   */
  public Accounts$Machine$Builder clear() {
    super.clear();
    href_ = "";
    id_ = 0L;
    name_ = "";
    osName_ = "unknown";
    osVersion_ = "unknown";
    machineType_ = "unknown";
    users_ = Collections.emptyList();
    heartbeatGuid_ = "";
    licenseKey_ = "";
    machineKey_ = ByteString.EMPTY;
    machineGuid_ = "";
    siloGuid_ = "";
    siloVersion_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder. As a side effect
   * buildPartial freezes this builder's users list, so both builders share it until one of them
   * writes and makes its own copy.
   */
  public Accounts$Machine$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineDescriptor;
  }

  public Accounts$Machine getDefaultInstanceForType() {
    return Accounts$Machine.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, refuses to return a message whose isInitialized reports false and throws
   * the base builder's uninitialized-message exception.
   */
  public Accounts$Machine build() {
    Accounts$Machine result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The message receives each value by reference; strings, the ByteString and the users list are
   * not deep-copied.
   */
  public Accounts$Machine buildPartial() {
    Accounts$Machine result = new Accounts$Machine(this);
    // The bits are snapshotted first because the users step below clears the ownership bit in
    // bitField0_.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.href_ = href_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.osName_ = osName_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.osVersion_ = osVersion_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.machineType_ = machineType_;
    // When the builder owns the list, it is wrapped read-only and ownership is dropped. Builder
    // and message then share one list, and the builder's next write copies it first, so the built
    // message does not change afterwards.
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      users_ = Collections.unmodifiableList(users_);
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    result.users_ = users_;
    // The message has no bit for users, so every later field moves down one bit: builder 0x80
    // (heartbeatGuid) becomes message 0x40, and builder 0x1000 (siloVersion) becomes 0x800.
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    result.heartbeatGuid_ = heartbeatGuid_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000080;
    }
    result.licenseKey_ = licenseKey_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000100;
    }
    result.machineKey_ = machineKey_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000200;
    }
    result.machineGuid_ = machineGuid_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000400;
    }
    result.siloGuid_ = siloGuid_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.siloVersion_ = siloVersion_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A message of this exact type takes the typed field-by-field merge; any other Message falls
   * back to the base builder's descriptor-driven merge.
   */
  public Accounts$Machine$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$Machine) {
      return mergeFrom((Accounts$Machine) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$Machine$Builder mergeFrom(Accounts$Machine other) {
    // Compared by identity with the default instance. Merging the default changes nothing, so the
    // method returns at once without merging unknown fields either.
    if (other == Accounts$Machine.getDefaultInstance()) return this;
    // A singular field that is present in other overwrites this builder's value; an absent one
    // leaves it untouched. The raw object is copied, so a ByteString stays undecoded until its
    // getter runs.
    if (other.hasHref()) {
      bitField0_ |= 0x00000001;
      href_ = other.href_;
      onChanged();
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000004;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasOsName()) {
      bitField0_ |= 0x00000008;
      osName_ = other.osName_;
      onChanged();
    }
    if (other.hasOsVersion()) {
      bitField0_ |= 0x00000010;
      osVersion_ = other.osVersion_;
      onChanged();
    }
    if (other.hasMachineType()) {
      bitField0_ |= 0x00000020;
      machineType_ = other.machineType_;
      onChanged();
    }
    // The users list is appended to, not replaced. If this builder's list is empty, it adopts
    // other's list without copying and clears its ownership bit, so a later add copies it first.
    // For example, builder [a] merged with other [b, c] gives [a, b, c].
    if (!other.users_.isEmpty()) {
      if (users_.isEmpty()) {
        users_ = other.users_;
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        ensureUsersIsMutable();
        users_.addAll(other.users_);
      }
      onChanged();
    }
    if (other.hasHeartbeatGuid()) {
      bitField0_ |= 0x00000080;
      heartbeatGuid_ = other.heartbeatGuid_;
      onChanged();
    }
    if (other.hasLicenseKey()) {
      bitField0_ |= 0x00000100;
      licenseKey_ = other.licenseKey_;
      onChanged();
    }
    if (other.hasMachineKey()) {
      setMachineKey(other.getMachineKey());
    }
    if (other.hasMachineGuid()) {
      bitField0_ |= 0x00000400;
      machineGuid_ = other.machineGuid_;
      onChanged();
    }
    if (other.hasSiloGuid()) {
      bitField0_ |= 0x00000800;
      siloGuid_ = other.siloGuid_;
      onChanged();
    }
    if (other.hasSiloVersion()) {
      bitField0_ |= 0x00001000;
      siloVersion_ = other.siloVersion_;
      onChanged();
    }
    // Unknown fields from other are merged as well, so data without a matching field here is kept.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // Only users elements are checked; no singular field can make this builder uninitialized.
    for (int i = 0; i < getUsersCount(); i++) {
      if (!getUsers(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$Machine$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$Machine parsedMessage = null;
    try {
      parsedMessage = Accounts$Machine.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On malformed input, the fields decoded before the error are recovered and merged by the
      // finally block before the exception propagates, so the builder keeps partial data. Any
      // other IOException leaves parsedMessage null and nothing is merged.
      parsedMessage = (Accounts$Machine) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasHref() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * When the stored value is a ByteString, it is decoded as UTF-8 once and written back, so later
   * calls return the same String without decoding again; every string getter follows this pattern.
   */
  public String getHref() {
    Object ref = href_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      href_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setHref(String value) {
    // Rejecting null keeps the field non-null, so the cast in the getter never sees null.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    href_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearHref() {
    // Dropping the bit and restoring the initial value makes hasHref false and getHref return the
    // empty string, as for a builder that never set it.
    bitField0_ = (bitField0_ & ~0x00000001);
    href_ = "";
    onChanged();
    return this;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * Returns 0 both when unset and when explicitly set to 0; only hasId tells these two cases
   * apart.
   */
  public long getId() {
    return id_;
  }

  public Accounts$Machine$Builder setId(long value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    name_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasOsName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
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

  public Accounts$Machine$Builder setOsName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    osName_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearOsName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    osName_ = "unknown";
    onChanged();
    return this;
  }

  public boolean hasOsVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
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

  public Accounts$Machine$Builder setOsVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    osVersion_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearOsVersion() {
    bitField0_ = (bitField0_ & ~0x00000010);
    osVersion_ = "unknown";
    onChanged();
    return this;
  }

  public boolean hasMachineType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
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

  public Accounts$Machine$Builder setMachineType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    machineType_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearMachineType() {
    bitField0_ = (bitField0_ & ~0x00000020);
    machineType_ = "unknown";
    onChanged();
    return this;
  }

  /**
   * Copy-on-write: with bit 0x40 unset, the list is shared (emptyList, a merged message's list, or
   * one frozen by buildPartial), so it is copied into a new ArrayList and ownership is claimed.
   * With the bit set, the list is already private and is reused.
   */
  private void ensureUsersIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      users_ = new ArrayList<Accounts$MachineUserAccount>(users_);
      bitField0_ |= 0x00000040;
    }
  }

  /**
   * Returns a read-only view of the current list object; after a later copy-on-write, the view
   * still points at the old list.
   */
  public List<Accounts$MachineUserAccount> getUsersList() {
    return Collections.unmodifiableList(users_);
  }

  public int getUsersCount() {
    return users_.size();
  }

  /**
   * The index must be from 0 to getUsersCount() - 1; List.get throws IndexOutOfBoundsException
   * otherwise.
   */
  public Accounts$MachineUserAccount getUsers(int index) {
    return users_.get(index);
  }

  /**
   * Makes the list private before replacing the element, so a list shared with a built message is
   * not altered; a bad index throws from List.set.
   */
  public Accounts$Machine$Builder setUsers(int index, Accounts$MachineUserAccount value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUsersIsMutable();
    users_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder addUsers(Accounts$MachineUserAccount value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUsersIsMutable();
    users_.add(value);
    onChanged();
    return this;
  }

  /**
   * Switches back to a shared empty list instead of clearing in place, because the current list
   * may be held by a built message.
   */
  public Accounts$Machine$Builder clearUsers() {
    users_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    onChanged();
    return this;
  }

  public boolean hasHeartbeatGuid() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public String getHeartbeatGuid() {
    Object ref = heartbeatGuid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      heartbeatGuid_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setHeartbeatGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    heartbeatGuid_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearHeartbeatGuid() {
    bitField0_ = (bitField0_ & ~0x00000080);
    heartbeatGuid_ = "";
    onChanged();
    return this;
  }

  public boolean hasLicenseKey() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public String getLicenseKey() {
    Object ref = licenseKey_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      licenseKey_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setLicenseKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    licenseKey_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearLicenseKey() {
    bitField0_ = (bitField0_ & ~0x00000100);
    licenseKey_ = "";
    onChanged();
    return this;
  }

  public boolean hasMachineKey() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public ByteString getMachineKey() {
    return machineKey_;
  }

  public Accounts$Machine$Builder setMachineKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    machineKey_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores ByteString.EMPTY, so getMachineKey never returns null.
   */
  public Accounts$Machine$Builder clearMachineKey() {
    bitField0_ = (bitField0_ & ~0x00000200);
    machineKey_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasMachineGuid() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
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

  public Accounts$Machine$Builder setMachineGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    machineGuid_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearMachineGuid() {
    bitField0_ = (bitField0_ & ~0x00000400);
    machineGuid_ = "";
    onChanged();
    return this;
  }

  public boolean hasSiloGuid() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public String getSiloGuid() {
    Object ref = siloGuid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      siloGuid_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setSiloGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    siloGuid_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearSiloGuid() {
    bitField0_ = (bitField0_ & ~0x00000800);
    siloGuid_ = "";
    onChanged();
    return this;
  }

  public boolean hasSiloVersion() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public String getSiloVersion() {
    Object ref = siloVersion_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      siloVersion_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$Machine$Builder setSiloVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    siloVersion_ = value;
    onChanged();
    return this;
  }

  public Accounts$Machine$Builder clearSiloVersion() {
    bitField0_ = (bitField0_ & ~0x00001000);
    siloVersion_ = "";
    onChanged();
    return this;
  }
}
