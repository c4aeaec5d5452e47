/*
 * Collects the fields of a ThreatHeader protocol buffer message (name, type, vid, greyware string
 * IDs, severity, a custom-definition flag and flags) and turns them into message instances. Values
 * come in through mergeHeader, either from another message or from mergeFrom parsing a coded
 * stream, because every setter here is private. The shared bitField holds one bit per field in
 * declaration order, from 1 for name up to 64 for flags, and isInitialized, clear, buildPartial
 * and the merges all read or reset it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.GeneratedMessageLite;

public final class ThreatHeaderBuilder extends GeneratedMessageLite.Builder<MalwareDefsProtobuf.ThreatHeader, ThreatHeaderBuilder> implements com.lanretro.starmobile.definitionsfiles.generated.ThreatHeaderOrBuilder {
  ThreatHeaderBuilder() {
  }

  static ThreatHeaderBuilder create() {
    return new ThreatHeaderBuilder();
  }

  // one bit per field, set when that field has a value
  private int bitField;

  /**
   * Typed as Object; mergeHeader stores the other message's name field as is, and buildPartial
   * passes it on the same way.
   */
  private Object name_ = "";

  private Object type_ = "";

  /**
   * Zero until set. isInitialized looks only at bit 4, not at the value, so an explicitly merged 0
   * still counts as a given vid.
   */
  private int vid_ ;

  private ThreatHeaderBuilder setVid(int value) {
    bitField |= 4;
    vid_ = value;

    return this;
  }

  private com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs greywareStringIDs = com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs.getDefaultInstance();

  /**
   * Merges field by field only when bit 8 is set and a non-default value is held; otherwise the
   * incoming value replaces the current one outright.
   */
  private ThreatHeaderBuilder mergeGreywareStringIDs(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs value) {
    if (((bitField & 8) == 8) &&
        greywareStringIDs != com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs.getDefaultInstance()) {
      // buildPartial leaves the required-field check to isInitialized and build.
      greywareStringIDs =
          (com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs) com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs.newBuilder(greywareStringIDs).mergeFrom(value).buildPartial();
    } else {
      greywareStringIDs = value;
    }
    bitField |= 8;
    return this;
  }


  private int severity_ ;

  private ThreatHeaderBuilder setSeverity(int value) {
    bitField |= 16;
    severity_ = value;

    return this;
  }

  private boolean isCustomDef_ ;

  private ThreatHeaderBuilder setIsCustomDef(boolean value) {
    bitField |= 32;
    isCustomDef_ = value;

    return this;
  }

  private int flags_ ;

  private ThreatHeaderBuilder setFlags(int value) {
    bitField |= 64;
    flags_ = value;

    return this;
  }

  /**
   * Requires name, type and vid (bits 1, 2 and 4), while the other four fields may be absent. For
   * example, a header merged with only name and type stays uninitialized until a vid arrives.
   */
  public final boolean isInitialized() {
    if (!((bitField & 1) == 1)) {
      
      return false;
    }
    if (!((bitField & 2) == 2)) {
      
      return false;
    }
    if (!((bitField & 4) == 4)) {
      
      return false;
    }
    return true;
  }

  public ThreatHeaderBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    MalwareDefsProtobuf.ThreatHeader parsedMessage = null;
    try {
      
      // Partial parsing accepts a stream that lacks name, type or vid; that gap shows up later in
      // isInitialized or build.
      parsedMessage = MalwareDefsProtobuf.ThreatHeader.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Keeps the fields read before the error for the finally block to merge, then rethrows the
      // same exception.
      parsedMessage = (MalwareDefsProtobuf.ThreatHeader) e.getUnfinishedMessage();
        throw e;
    } finally {
      // keep whatever was read, even when parsing failed part way
      if (parsedMessage != null) {
        mergeHeader(parsedMessage);
      }
    }
    return this;
  }

  public ThreatHeaderBuilder clear() {
    // Resets every field to its default and clears its bit, so isInitialized returns false again
    // until name, type and vid are merged back in.
    super.clear();
    name_ = "";
    bitField = (bitField & ~1);
    type_ = "";
    bitField = (bitField & ~2);
    vid_ = 0;
    bitField = (bitField & ~4);
    greywareStringIDs = com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywareStringIDs.getDefaultInstance();
    bitField = (bitField & ~8);
    severity_ = 0;
    bitField = (bitField & ~16);
    isCustomDef_ = false;
    bitField = (bitField & ~32);
    flags_ = 0;
    bitField = (bitField & ~64);

    return this;
  }

  public ThreatHeaderBuilder clone() {
    // Copies by building a message from the current state and merging it into a fresh builder, so
    // the copy is filled through the same has-checks as any other merge.
    return create().mergeHeader(buildPartial());
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader getDefaultInstanceForType() {
    return com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader.getDefaultInstance();
  }

  
  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader build() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader buildPartial() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader result = new com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader(this);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Builder and message use the same bit positions here, so the bits pass through one for one.
    // Values are copied whether or not their bit is set; for example, vid 0 with bit 4 clear is
    // still written.
    if (((from_bitField & 1) == 1)) {
      to_bitField |= 1;
    }
    result.name = name_;
    if (((from_bitField & 2) == 2)) {
      to_bitField |= 2;
    }
    result.type = type_;
    if (((from_bitField & 4) == 4)) {
      to_bitField |= 4;
    }
    result.vid = vid_;
    if (((from_bitField & 8) == 8)) {
      to_bitField |= 8;
    }
    result.greywareStringIDs = greywareStringIDs;
    if (((from_bitField & 16) == 16)) {
      to_bitField |= 16;
    }
    result.severity = severity_;
    if (((from_bitField & 32) == 32)) {
      to_bitField |= 32;
    }
    result.isCustomDef = isCustomDef_;
    if (((from_bitField & 64) == 64)) {
      to_bitField |= 64;
    }
    result.flags = flags_;
    result.bitField0 = to_bitField;
    return result;
  }


  public ThreatHeaderBuilder mergeHeader(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader other) {
    // Merging the default instance would change nothing, so the method returns early.
    if (other == com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader.getDefaultInstance()) return this;
    if (other.hasName()) {
      // Name and type are set inline rather than through a setter, marking bits 1 and 2 and taking
      // the other message's stored object.
      bitField |= 1;
      name_ = other.name;
    }
    if (other.hasType()) {
      bitField |= 2;
      type_ = other.type;
    }
    // Each scalar that the other message has overwrites the value held here, while greyware IDs
    // are combined instead.
    if (other.hasVid()) {
      setVid(other.getVid());
    }
    if (other.hasGreywareStringIDs()) {
      mergeGreywareStringIDs(other.getGreywareStringIDs());
    }
    if (other.hasSeverity()) {
      setSeverity(other.getSeverity());
    }
    if (other.hasIsCustomDef()) {
      setIsCustomDef(other.getIsCustomDef());
    }
    if (other.hasFlags()) {
      setFlags(other.getFlags());
    }

    return this;
  }

  public ThreatHeaderBuilder mergeFrom(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatHeader other) {
    return mergeHeader(other);
  }
}
