/*
 * Collects the sixteen fields of a User message and produces immutable messages through
 * buildPartial and build. Fifteen of them are text, long, boolean or enum values; the sixteenth is
 * a nested MachineListV2. Each field has a presence bit in bitField0_, and text fields hold a
 * String or a still-encoded ByteString that is decoded on first read. The nested machines value
 * lives either in the plain machines_ field or, once getMachinesBuilder has been called, in a
 * SingleFieldBuilder that takes it over, so every machines accessor first checks which holder is
 * active. isInitialized checks only the nested machine list, never the User's own fields.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder of Accounts$User. Builder presence bits follow the field order (0x1 href, 0x2 id, 0x4 username, 0x8 password, 0x10 displayName, 0x20 avatar, 0x40 country, 0x80 language, 0x100 emailSecurityAlerts, 0x200 emailProductUpdates, 0x400 appId, 0x800 promotionalId, 0x1000 nortonAccountGuid, 0x2000 firstname, 0x4000 lastname, 0x8000 machines);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$User$Builder
    extends GeneratedMessage.Builder<Accounts$User$Builder> {
  /**
   * One bit per field. Bit 0x8000 marks machines as set in both storage modes, whether the value
   * sits in machines_ or in machinesBuilder_.
   */
  private int bitField0_;
  private Object href_ = "";
  private long id_ = 0L;
  private Object username_ = "";
  private Object password_ = "";
  private Object displayName_ = "";
  private Object avatar_ = "";
  private Object country_ = "";
  private Object language_ = "";
  private boolean emailSecurityAlerts_ = false;
  private boolean emailProductUpdates_ = false;
  /**
   * This enum constant is the unset value, and clear and clearAppId restore it. setAppId refuses
   * null and is the only other way to change the field, so it always holds a constant.
   */
  private com.lanretro.oxygen.messages.BaseConsts$O2Applications appId_ = com.lanretro.oxygen.messages.BaseConsts$O2Applications.APP_NULL_OR_UNKNOWN;
  private Object promotionalId_ = "";
  private Object nortonAccountGuid_ = "";
  private Object firstname_ = "";
  private Object lastname_ = "";
  /**
   * Starts as the shared default instance. It becomes null once getMachinesFieldBuilder hands the
   * value to machinesBuilder_, so code must check machinesBuilder_ before reading it.
   */
  private Accounts$MachineListV2 machines_ = Accounts$MachineListV2.getDefaultInstance();
  /**
   * Stays null until getMachinesBuilder is first called. From then on it owns the nested value and
   * is never set back to null.
   */
  private SingleFieldBuilder<Accounts$MachineListV2, Accounts$MachineListV2$Builder, Accounts$MachineListV2OrBuilder> machinesBuilder_;

  private Accounts$User$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$User$Builder(Object parent) {
    this();
  }

  static Accounts$User$Builder create() {
    return new Accounts$User$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.userDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.userFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$User.class, Accounts$User$Builder.class);
  }

  public Accounts$User$Builder clear() {
    // super.clear resets library-held state such as unknown fields; the fields below are then
    // returned to their defaults one by one.
    super.clear();
    href_ = "";
    id_ = 0L;
    username_ = "";
    password_ = "";
    displayName_ = "";
    avatar_ = "";
    country_ = "";
    language_ = "";
    emailSecurityAlerts_ = false;
    emailProductUpdates_ = false;
    appId_ = com.lanretro.oxygen.messages.BaseConsts$O2Applications.APP_NULL_OR_UNKNOWN;
    promotionalId_ = "";
    nortonAccountGuid_ = "";
    firstname_ = "";
    lastname_ = "";
    // An existing field builder is reset instead of being replaced, so machines_ stays null and
    // later accessors keep going through machinesBuilder_.
    if (machinesBuilder_ == null) {
      machines_ = Accounts$MachineListV2.getDefaultInstance();
    } else {
      machinesBuilder_.clear();
    }
    // All sixteen presence bits are dropped in one step, after the values have been reset.
    bitField0_ = 0;
    return this;
  }

  public Accounts$User$Builder clone() {
    // Builds a partial message and merges it into a new builder, so only fields whose bits are set
    // reach the copy. The copy starts without a field builder even if this one has one.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.userDescriptor;
  }

  public Accounts$User getDefaultInstanceForType() {
    return Accounts$User.getDefaultInstance();
  }

  public Accounts$User build() {
    // Completeness is judged by the built message's own isInitialized; if it fails, the library's
    // uninitialized-message exception is thrown instead of returning the message.
    Accounts$User result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$User buildPartial() {
    Accounts$User result = new Accounts$User(this);
    // For this message the builder and message bit layouts match one to one. Builder bits 0x8003
    // (href, id, machines) become message bits 0x8003.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied regardless of their bits, so unset fields carry their defaults into the
    // message.
    result.href_ = href_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.username_ = username_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.password_ = password_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.displayName_ = displayName_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.avatar_ = avatar_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.country_ = country_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.language_ = language_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.emailSecurityAlerts_ = emailSecurityAlerts_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.emailProductUpdates_ = emailProductUpdates_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.appId_ = appId_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.promotionalId_ = promotionalId_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.nortonAccountGuid_ = nortonAccountGuid_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.firstname_ = firstname_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.lastname_ = lastname_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    // In field-builder mode the nested list is built from machinesBuilder_, so edits made through
    // getMachinesBuilder appear in the result.
    if (machinesBuilder_ == null) {
      result.machines_ = machines_;
    } else {
      result.machines_ = machinesBuilder_.build();
    }
    // The presence bits are assigned last, once every value is in place.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$User$Builder mergeFrom(Message other) {
    // A User takes the field-by-field merge; any other Message type goes through the library's
    // descriptor-based generic merge.
    if (other instanceof Accounts$User) {
      return mergeFrom((Accounts$User) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$User$Builder mergeFrom(Accounts$User other) {
    // Identity check against the shared default instance, which has nothing to merge.
    if (other == Accounts$User.getDefaultInstance()) return this;
    if (other.hasHref()) {
      bitField0_ |= 0x00000001;
      // The raw stored object is copied, so an encoded ByteString is not decoded during the merge.
      href_ = other.href_;
      onChanged();
    }
    if (other.hasId()) {
      // Non-text fields go through their setters, which set the bit and signal the change the same
      // way as a caller would.
      setId(other.getId());
    }
    if (other.hasUsername()) {
      bitField0_ |= 0x00000004;
      username_ = other.username_;
      onChanged();
    }
    if (other.hasPassword()) {
      bitField0_ |= 0x00000008;
      password_ = other.password_;
      onChanged();
    }
    if (other.hasDisplayName()) {
      bitField0_ |= 0x00000010;
      displayName_ = other.displayName_;
      onChanged();
    }
    if (other.hasAvatar()) {
      bitField0_ |= 0x00000020;
      avatar_ = other.avatar_;
      onChanged();
    }
    if (other.hasCountry()) {
      bitField0_ |= 0x00000040;
      country_ = other.country_;
      onChanged();
    }
    if (other.hasLanguage()) {
      bitField0_ |= 0x00000080;
      language_ = other.language_;
      onChanged();
    }
    if (other.hasEmailSecurityAlerts()) {
      setEmailSecurityAlerts(other.getEmailSecurityAlerts());
    }
    if (other.hasEmailProductUpdates()) {
      setEmailProductUpdates(other.getEmailProductUpdates());
    }
    if (other.hasAppId()) {
      setAppId(other.getAppId());
    }
    if (other.hasPromotionalId()) {
      bitField0_ |= 0x00000800;
      promotionalId_ = other.promotionalId_;
      onChanged();
    }
    if (other.hasNortonAccountGuid()) {
      bitField0_ |= 0x00001000;
      nortonAccountGuid_ = other.nortonAccountGuid_;
      onChanged();
    }
    if (other.hasFirstname()) {
      bitField0_ |= 0x00002000;
      firstname_ = other.firstname_;
      onChanged();
    }
    if (other.hasLastname()) {
      bitField0_ |= 0x00004000;
      lastname_ = other.lastname_;
      onChanged();
    }
    if (other.hasMachines()) {
      // The nested list is merged into any list already present instead of replacing it; see
      // mergeMachines.
      mergeMachines(other.getMachines());
    }
    // Unknown fields from other are added to this builder's set rather than replacing it.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // The only condition is that a present machines list must itself be initialized. An unset
    // machines field never fails the check, so an empty builder counts as initialized.
    if (hasMachines()) {
      if (!getMachines().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$User$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$User parsedMessage = null;
    try {
      // A partial parse allows missing required fields inside the nested list.
      parsedMessage = Accounts$User.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message from the exception is merged in the finally block before the error
      // propagates, so fields read before the failure are kept.
      parsedMessage = (Accounts$User) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Nothing is merged when the exception carries no unfinished message.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasHref() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getHref() {
    Object ref = href_;
    // A ByteString means the value came from a parsed message. It is decoded as UTF-8 once, and
    // the String replaces it in the field.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      href_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setHref(String value) {
    // The null check comes before the bit is set, so a rejected call changes nothing.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    href_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearHref() {
    // Dropping the bit makes hasHref false; the value goes back to "", which getHref then returns.
    bitField0_ = (bitField0_ & ~0x00000001);
    href_ = "";
    onChanged();
    return this;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public long getId() {
    return id_;
  }

  public Accounts$User$Builder setId(long value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasUsername() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getUsername() {
    Object ref = username_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      username_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setUsername(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    username_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearUsername() {
    bitField0_ = (bitField0_ & ~0x00000004);
    username_ = "";
    onChanged();
    return this;
  }

  public boolean hasPassword() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getPassword() {
    Object ref = password_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      password_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setPassword(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    password_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearPassword() {
    bitField0_ = (bitField0_ & ~0x00000008);
    password_ = "";
    onChanged();
    return this;
  }

  public boolean hasDisplayName() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public String getDisplayName() {
    Object ref = displayName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      displayName_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setDisplayName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    displayName_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearDisplayName() {
    bitField0_ = (bitField0_ & ~0x00000010);
    displayName_ = "";
    onChanged();
    return this;
  }

  public boolean hasAvatar() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public String getAvatar() {
    Object ref = avatar_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      avatar_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setAvatar(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    avatar_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearAvatar() {
    bitField0_ = (bitField0_ & ~0x00000020);
    avatar_ = "";
    onChanged();
    return this;
  }

  public boolean hasCountry() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public String getCountry() {
    Object ref = country_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      country_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setCountry(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    country_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearCountry() {
    bitField0_ = (bitField0_ & ~0x00000040);
    country_ = "";
    onChanged();
    return this;
  }

  public boolean hasLanguage() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public String getLanguage() {
    Object ref = language_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      language_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setLanguage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    language_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearLanguage() {
    bitField0_ = (bitField0_ & ~0x00000080);
    language_ = "";
    onChanged();
    return this;
  }

  public boolean hasEmailSecurityAlerts() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public boolean getEmailSecurityAlerts() {
    return emailSecurityAlerts_;
  }

  public Accounts$User$Builder setEmailSecurityAlerts(boolean value) {
    // A primitive needs no null check. Setting false still sets bit 0x100, so
    // hasEmailSecurityAlerts can tell an explicit false from an unset field.
    bitField0_ |= 0x00000100;
    emailSecurityAlerts_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearEmailSecurityAlerts() {
    bitField0_ = (bitField0_ & ~0x00000100);
    emailSecurityAlerts_ = false;
    onChanged();
    return this;
  }

  public boolean hasEmailProductUpdates() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public boolean getEmailProductUpdates() {
    return emailProductUpdates_;
  }

  public Accounts$User$Builder setEmailProductUpdates(boolean value) {
    bitField0_ |= 0x00000200;
    emailProductUpdates_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearEmailProductUpdates() {
    bitField0_ = (bitField0_ & ~0x00000200);
    emailProductUpdates_ = false;
    onChanged();
    return this;
  }

  public boolean hasAppId() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  public com.lanretro.oxygen.messages.BaseConsts$O2Applications getAppId() {
    return appId_;
  }

  public Accounts$User$Builder setAppId(com.lanretro.oxygen.messages.BaseConsts$O2Applications value) {
    // Null is refused, which keeps appId_ always holding one of the enum's constants.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    appId_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearAppId() {
    bitField0_ = (bitField0_ & ~0x00000400);
    appId_ = com.lanretro.oxygen.messages.BaseConsts$O2Applications.APP_NULL_OR_UNKNOWN;
    onChanged();
    return this;
  }

  public boolean hasPromotionalId() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public String getPromotionalId() {
    Object ref = promotionalId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      promotionalId_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setPromotionalId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    promotionalId_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearPromotionalId() {
    bitField0_ = (bitField0_ & ~0x00000800);
    promotionalId_ = "";
    onChanged();
    return this;
  }

  public boolean hasNortonAccountGuid() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public String getNortonAccountGuid() {
    Object ref = nortonAccountGuid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      nortonAccountGuid_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setNortonAccountGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    nortonAccountGuid_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearNortonAccountGuid() {
    bitField0_ = (bitField0_ & ~0x00001000);
    nortonAccountGuid_ = "";
    onChanged();
    return this;
  }

  public boolean hasFirstname() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }

  public String getFirstname() {
    Object ref = firstname_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      firstname_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setFirstname(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    firstname_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearFirstname() {
    bitField0_ = (bitField0_ & ~0x00002000);
    firstname_ = "";
    onChanged();
    return this;
  }

  public boolean hasLastname() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }

  public String getLastname() {
    Object ref = lastname_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      lastname_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$User$Builder setLastname(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    lastname_ = value;
    onChanged();
    return this;
  }

  public Accounts$User$Builder clearLastname() {
    bitField0_ = (bitField0_ & ~0x00004000);
    lastname_ = "";
    onChanged();
    return this;
  }

  public boolean hasMachines() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }

  public Accounts$MachineListV2 getMachines() {
    // Reads from whichever holder is active. In field-builder mode, the field builder supplies its
    // current message, including edits made through a nested builder.
    if (machinesBuilder_ == null) {
      return machines_;
    } else {
      return machinesBuilder_.getMessage();
    }
  }

  public Accounts$User$Builder setMachines(Accounts$MachineListV2 value) {
    // In plain mode null is rejected here; in field-builder mode the value is handed to
    // setMessage. Either way bit 0x8000 is set afterwards.
    if (machinesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      machines_ = value;
      onChanged();
    } else {
      machinesBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00008000;
    return this;
  }

  public Accounts$User$Builder mergeMachines(Accounts$MachineListV2 value) {
    if (machinesBuilder_ == null) {
      // value is merged into the existing list only when machines is set and not the shared
      // default instance; otherwise value simply replaces it. With machines unset,
      // mergeMachines(list) just stores list.
      if (((bitField0_ & 0x00008000) == 0x00008000) &&
          machines_ != Accounts$MachineListV2.getDefaultInstance()) {
        // A new message is built from the old list with value merged on top. buildPartial is used
        // so an incomplete nested list does not throw here.
        machines_ = Accounts$MachineListV2.newBuilder(machines_).mergeFrom(value).buildPartial();
      } else {
        machines_ = value;
      }
      onChanged();
    } else {
      // In field-builder mode the field builder performs the merge itself.
      machinesBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00008000;
    return this;
  }

  public Accounts$User$Builder clearMachines() {
    if (machinesBuilder_ == null) {
      // Restores the shared default instance so getMachines never returns null in plain mode.
      machines_ = Accounts$MachineListV2.getDefaultInstance();
      onChanged();
    } else {
      machinesBuilder_.clear();
    }
    // The bit is dropped in both modes, so hasMachines turns false.
    bitField0_ = (bitField0_ & ~0x00008000);
    return this;
  }

  public Accounts$MachineListV2$Builder getMachinesBuilder() {
    // The bit is set and the change signalled before the nested builder is returned. Asking for
    // the builder therefore marks machines as present even if the caller never edits it.
    bitField0_ |= 0x00008000;
    onChanged();
    return getMachinesFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$MachineListV2, Accounts$MachineListV2$Builder, Accounts$MachineListV2OrBuilder> getMachinesFieldBuilder() {
    if (machinesBuilder_ == null) {
      // The field builder is seeded with the current machines_ value, this builder's parent hook
      // for children and its clean state, so later nested edits are tracked through this builder.
      machinesBuilder_ = new SingleFieldBuilder<Accounts$MachineListV2, Accounts$MachineListV2$Builder, Accounts$MachineListV2OrBuilder>(
          machines_, getParentForChildren(), isClean());
      // machines_ is nulled so the field builder is the only owner of the value; from here on it
      // must not be read directly.
      machines_ = null;
    }
    return machinesBuilder_;
  }
}
