/*
 * Collects a list of ThreatDefinition messages and an int type, then freezes them into a
 * ThreatDefinitions message. Data comes in through the two mergeFrom overloads, which both go
 * through mergeDefinitions. It goes out through buildPartial, or through build, which also checks
 * that the result is initialized. Every method reads or writes one bitField, which tracks list
 * ownership and whether type was set. The definitions list is shared with merged and built
 * messages and is copied only before the first write.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.GeneratedMessageLite;

public final class ThreatDefinitionsBuilder extends GeneratedMessageLite.Builder<MalwareDefsProtobuf.ThreatDefinitions, ThreatDefinitionsBuilder> implements com.lanretro.starmobile.definitionsfiles.generated.ThreatDefinitionsOrBuilder {
  ThreatDefinitionsBuilder() {
  }

  static ThreatDefinitionsBuilder create() {
    return new ThreatDefinitionsBuilder();
  }

  // bit 1: definitions_ is a private mutable copy, bit 2: type_ has been set
  private int bitField;

  private java.util.List<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition> definitions_ = java.util.Collections.emptyList();
  /**
   * Copies the list into a new ArrayList before any write, unless bit 1 says this builder already
   * owns it. Without this, an add could change a list adopted from a merged message or handed to a
   * built one.
   */
  private void ensureMutableDefinitions() {
    if (!((bitField & 1) == 1)) {
      definitions_ = new java.util.ArrayList<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition>(definitions_);
      bitField |= 1;
    }
  }

  /**
   * Starts at 1 rather than 0, and clear restores 1. Bit 2 of bitField, not this value, says
   * whether a type was set.
   */
  private int type_ = 1;

  private ThreatDefinitionsBuilder setType(int value) {
    bitField |= 2;
    type_ = value;

    return this;
  }

  /**
   * Only the contained definitions are checked, and type has no bearing. An empty list passes.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < definitions_.size(); i++) {
      if (!definitions_.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  public ThreatDefinitionsBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    MalwareDefsProtobuf.ThreatDefinitions parsedMessage = null;
    try {
      
      parsedMessage = MalwareDefsProtobuf.ThreatDefinitions.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The exception is thrown again after the finally block has merged the partial message, so
      // the caller sees the failure but the builder has already changed.
      parsedMessage = (MalwareDefsProtobuf.ThreatDefinitions) e.getUnfinishedMessage();
        throw e;
    } finally {
      // keep whatever was read, even when parsing failed part way
      if (parsedMessage != null) {
        mergeDefinitions(parsedMessage);
      }
    }
    return this;
  }

  public ThreatDefinitionsBuilder clear() {
    super.clear();
    definitions_ = java.util.Collections.emptyList();
    bitField = (bitField & ~1);
    type_ = 1;
    bitField = (bitField & ~2);

    return this;
  }

  public ThreatDefinitionsBuilder clone() {
    // buildPartial freezes this builder's list as a side effect. The new builder then adopts that
    // same unmodifiable list and copies it only on its first write.
    return create().mergeDefinitions(buildPartial());
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions getDefaultInstanceForType() {
    return com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions.getDefaultInstance();
  }

  
  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions build() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions buildPartial() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions result = new com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions(this);
    // from_bitField keeps the bits as they were before bit 1 is cleared below. Only the type bit
    // is carried over, moving from builder bit 2 to message bit 1; for example, builder bits 3
    // become message bits 1.
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((bitField & 1) == 1)) {
      // Wrapping the list and clearing bit 1 lets the message and the builder share one list. A
      // later merge into this builder copies it first, so the built message never changes.
      definitions_ = java.util.Collections.unmodifiableList(definitions_);
      bitField = (bitField & ~1);
    }
    result.definitions_ = definitions_;
    if (((from_bitField & 2) == 2)) {
      to_bitField |= 1;
    }
    result.type_ = type_;
    result.bitField0_ = to_bitField;
    return result;
  }


  public ThreatDefinitionsBuilder mergeDefinitions(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions other) {
    // The default instance is skipped by identity, leaving the builder untouched.
    if (other == com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions.getDefaultInstance()) return this;
    if (!other.definitions_.isEmpty()) {
      // An empty list is replaced by the other message's list without a copy. Example: merging
      // [A,B] into an empty builder shares that list; merging [C] next copies [A,B] to an
      // ArrayList, sets bit 1 and appends C.
      if (definitions_.isEmpty()) {
        definitions_ = other.definitions_;
        bitField = (bitField & ~1);
      } else {
        ensureMutableDefinitions();
        definitions_.addAll(other.definitions_);
      }

    }
    // Type is overwritten only when the other message reports one, so a merge never resets it to
    // 1.
    if (other.hasType()) {
      setType(other.getType());
    }

    return this;
  }

  public ThreatDefinitionsBuilder mergeFrom(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitions other) {
    return mergeDefinitions(other);
  }
}
