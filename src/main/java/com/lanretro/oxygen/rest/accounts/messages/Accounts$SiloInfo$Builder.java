/*
 * Collects the five fields of a SiloInfo message, each with a presence bit in bitField0_, and
 * turns them into an immutable message through buildPartial or the checking build. Values arrive
 * through the setters, through mergeFrom of another message, or through mergeFrom of a protobuf
 * byte stream, which parses a whole message first and then merges it field by field. Text fields
 * hold either a String or a still-encoded ByteString and are decoded on first read. The builder's
 * own isInitialized requires id, guid and version to be set.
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
 * Builder of Accounts$SiloInfo. Builder presence bits follow the field order (0x1 id, 0x2 guid, 0x4 version, 0x8 name, 0x10 siloKey);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$SiloInfo$Builder
    extends GeneratedMessage.Builder<Accounts$SiloInfo$Builder> {
  /**
   * A set bit means the field was explicitly set or merged, even when the value equals the
   * default: setId(0) gives bitField0_ 0x1, and hasId returns true.
   */
  private int bitField0_;
  private long id_ = 0L;
  /**
   * Holds either a String from a setter or a ByteString copied from a parsed message; getGuid
   * replaces a ByteString with its UTF-8 decoding.
   */
  private Object guid_ = "";
  private Object version_ = "";
  private Object name_ = "";
  /**
   * Starts as ByteString.EMPTY and can only be replaced through setSiloKey, which refuses null, so
   * getSiloKey never returns null.
   */
  private ByteString siloKey_ = ByteString.EMPTY;

  private Accounts$SiloInfo$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$SiloInfo$Builder(Object parent) {
    this();
  }

  static Accounts$SiloInfo$Builder create() {
    return new Accounts$SiloInfo$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.siloInfoDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.siloInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$SiloInfo.class, Accounts$SiloInfo$Builder.class);
  }

  public Accounts$SiloInfo$Builder clear() {
    // super.clear runs first and handles the library-held state such as unknown fields; the lines
    // after it reset each field and drop all presence bits, so every hasX returns false
    // afterwards.
    super.clear();
    id_ = 0L;
    guid_ = "";
    version_ = "";
    name_ = "";
    siloKey_ = ByteString.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public Accounts$SiloInfo$Builder clone() {
    // The current state is built into a partial message and merged into a new builder. The merge
    // copies only fields whose bit is set, so unset fields stay at their defaults in the copy, and
    // unknown fields are carried over too.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.siloInfoDescriptor;
  }

  public Accounts$SiloInfo getDefaultInstanceForType() {
    return Accounts$SiloInfo.getDefaultInstance();
  }

  public Accounts$SiloInfo build() {
    // buildPartial does the copying; build only adds the completeness check and throws the
    // library's uninitialized-message exception when the result reports missing required fields.
    Accounts$SiloInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$SiloInfo buildPartial() {
    Accounts$SiloInfo result = new Accounts$SiloInfo(this);
    // Presence bits are translated from the builder's layout to the message's. For these five
    // singular fields the positions match, so builder bits 0x5 (id and version) become message
    // bits 0x5.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The value is copied whether or not its bit is set, so an unset field carries its default
    // into the message.
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.guid_ = guid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.siloKey_ = siloKey_;
    // The translated bits are assigned only after all values are in place.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$SiloInfo$Builder mergeFrom(Message other) {
    // A message of the same type takes the field-by-field merge below; any other Message goes
    // through the library's descriptor-based generic merge.
    if (other instanceof Accounts$SiloInfo) {
      return mergeFrom((Accounts$SiloInfo) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$SiloInfo$Builder mergeFrom(Accounts$SiloInfo other) {
    // This is an identity check against the shared default instance. Merging that instance would
    // change nothing, so the method returns at once.
    if (other == Accounts$SiloInfo.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder. Merging a message that has only version
    // "2" into a builder holding id 7 keeps id 7 and sets version to "2".
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasGuid()) {
      bitField0_ |= 0x00000002;
      // The raw stored object is copied, so a still-encoded ByteString is not decoded here;
      // decoding waits until getGuid.
      guid_ = other.guid_;
      onChanged();
    }
    if (other.hasVersion()) {
      bitField0_ |= 0x00000004;
      version_ = other.version_;
      onChanged();
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000008;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasSiloKey()) {
      setSiloKey(other.getSiloKey());
    }
    // Unknown fields from other are added to this builder's unknown fields instead of replacing
    // them.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // id, guid and version must all have their bits set, while name and siloKey are optional. A
    // builder with only id and guid set returns false.
    if (!hasId()) {
      return false;
    }
    if (!hasGuid()) {
      return false;
    }
    if (!hasVersion()) {
      return false;
    }
    return true;
  }

  public Accounts$SiloInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$SiloInfo parsedMessage = null;
    try {
      // parsePartialFrom does not reject missing required fields, so an incomplete message is
      // still merged.
      parsedMessage = Accounts$SiloInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, the partly read message taken from the exception is merged by the
      // finally block before the exception propagates. The builder therefore keeps the fields that
      // were read before the failure.
      parsedMessage = (Accounts$SiloInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage stays null when the exception carries no unfinished message, and in that
      // case nothing is merged.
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

  public Accounts$SiloInfo$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }

  public Accounts$SiloInfo$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasGuid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getGuid() {
    Object ref = guid_;
    // A ByteString here came from a parsed message. It is decoded as UTF-8 and the String is
    // written back, so later calls skip the decoding.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      guid_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$SiloInfo$Builder setGuid(String value) {
    // Null is rejected before any state changes, so a failed call leaves both the bit and the
    // value untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    guid_ = value;
    onChanged();
    return this;
  }

  public Accounts$SiloInfo$Builder clearGuid() {
    // The bit is dropped and the value reset to "", so hasGuid turns false while getGuid returns
    // "". An explicit setGuid("") would return the same string but keep hasGuid true.
    bitField0_ = (bitField0_ & ~0x00000002);
    guid_ = "";
    onChanged();
    return this;
  }

  public boolean hasVersion() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getVersion() {
    Object ref = version_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      version_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$SiloInfo$Builder setVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    version_ = value;
    onChanged();
    return this;
  }

  public Accounts$SiloInfo$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000004);
    version_ = "";
    onChanged();
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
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

  public Accounts$SiloInfo$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    name_ = value;
    onChanged();
    return this;
  }

  public Accounts$SiloInfo$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasSiloKey() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public ByteString getSiloKey() {
    // The stored ByteString is returned directly; ByteString is immutable, so callers cannot
    // change the builder through it.
    return siloKey_;
  }

  public Accounts$SiloInfo$Builder setSiloKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    siloKey_ = value;
    onChanged();
    return this;
  }

  public Accounts$SiloInfo$Builder clearSiloKey() {
    // Resets to ByteString.EMPTY rather than null, keeping the non-null guarantee of getSiloKey.
    bitField0_ = (bitField0_ & ~0x00000010);
    siloKey_ = ByteString.EMPTY;
    onChanged();
    return this;
  }
}
