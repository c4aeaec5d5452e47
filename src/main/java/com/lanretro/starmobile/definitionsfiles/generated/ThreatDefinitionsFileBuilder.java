/*
 * Collects the fields of a ThreatDefinitionsFile protocol buffer message (a list of threat
 * definitions, an int type, a list of string tables and a behavior groups sub-message) and
 * produces message instances from them. Values arrive through the setters, through
 * mergeDefinitionsFile from another message, or through mergeFrom parsing a coded stream, and
 * buildPartial hands the current lists to the new message. The private bitField is shared by all
 * of these: it records which lists the builder owns as mutable copies and which single fields have
 * been set, and build, clear and the merges all read or reset it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.GeneratedMessageLite;

public final class ThreatDefinitionsFileBuilder extends GeneratedMessageLite.Builder<MalwareDefsProtobuf.ThreatDefinitionsFile, ThreatDefinitionsFileBuilder> implements com.lanretro.starmobile.definitionsfiles.generated.ThreatDefinitionsFileOrBuilder {
  ThreatDefinitionsFileBuilder() {
  }

  static ThreatDefinitionsFileBuilder create() {
    return new ThreatDefinitionsFileBuilder();
  }

  // bits 1 and 4: the lists are private mutable copies, bits 2 and 8: type_ and behaviorGroups_ have been set
  private int bitField;

  /**
   * Starts as the shared empty list, so nothing is allocated until a caller adds. It may also
   * point at a list borrowed from another message or handed to a built message, which is why every
   * add goes through ensureMutableDefinitions first.
   */
  private java.util.List<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition> definitions_ = java.util.Collections.emptyList();
  /**
   * Copies the current contents into a fresh ArrayList only when bit 1 is clear, then sets bit 1
   * so later adds reuse that copy; for example, a borrowed list of 2 definitions becomes a private
   * list of 2 before any add touches it.
   */
  private void ensureMutableDefinitions() {
    if (!((bitField & 1) == 1)) {
      definitions_ = new java.util.ArrayList<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition>(definitions_);
      bitField |= 1;
    }
  }

  public ThreatDefinitionsFileBuilder addAllDefinitions(
      Iterable<? extends com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinition> values) {
    ensureMutableDefinitions();
    // The library helper appends each element of values to the list that was just made mutable.
    GeneratedMessageLite.Builder.addAll(
        values, definitions_);

    return this;
  }


  /**
   * Defaults to 1 rather than 0; clear restores the same value, and buildPartial passes it on even
   * when bit 2 is unset.
   */
  private int type_ = 1;

  public ThreatDefinitionsFileBuilder setType(int value) {
    // buildPartial carries bit 2 into bit 1 of the built message's bitField0.
    bitField |= 2;
    type_ = value;

    return this;
  }


  private java.util.List<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringTable> stringTables_ = java.util.Collections.emptyList();
  /**
   * Uses the same copy-on-first-add scheme as ensureMutableDefinitions, but with bit 4.
   */
  private void ensureMutableStringTables() {
    if (!((bitField & 4) == 4)) {
      stringTables_ = new java.util.ArrayList<com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringTable>(stringTables_);
      bitField |= 4;
    }
  }

  public ThreatDefinitionsFileBuilder addAllStringTables(
      Iterable<? extends com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringTable> values) {
    ensureMutableStringTables();
    GeneratedMessageLite.Builder.addAll(
        values, stringTables_);

    return this;
  }


  private com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups behaviorGroups_ = com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups.getDefaultInstance();

  public ThreatDefinitionsFileBuilder setBehaviorGroups(BehaviorGroupsBuilder builderForValue) {
    // Replaces any earlier value outright, unlike mergeBehaviorGroups, which combines the two.
    behaviorGroups_ = builderForValue.buildChecked();

    bitField |= 8;
    return this;
  }

  private ThreatDefinitionsFileBuilder mergeBehaviorGroups(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups value) {
    // Merges field by field only when bit 8 is set and a non-default value is held; otherwise the
    // incoming value simply replaces the default, which skips a builder round trip.
    if (((bitField & 8) == 8) &&
        behaviorGroups_ != com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups.getDefaultInstance()) {
      // buildPartial skips the initialization check, leaving it to isInitialized and build.
      behaviorGroups_ =
          (com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups) com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups.newBuilder(behaviorGroups_).mergeFrom(value).buildPartial();
    } else {
      behaviorGroups_ = value;
    }
    bitField |= 8;
    return this;
  }


  /**
   * Returns false as soon as any definition or string table is incomplete. Empty lists pass, and
   * behavior groups are checked only once bit 8 marks them as set.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < definitions_.size(); i++) {
      if (!definitions_.get(i).isInitialized()) {
        
        return false;
      }
    }
    for (int i = 0; i < stringTables_.size(); i++) {
      if (!stringTables_.get(i).isInitialized()) {
        
        return false;
      }
    }
    if (((bitField & 8) == 8)) {
      if (!behaviorGroups_.isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  public ThreatDefinitionsFileBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    MalwareDefsProtobuf.ThreatDefinitionsFile parsedMessage = null;
    try {
      
      // parsePartialFrom does not reject a message that lacks required fields, so the merge still
      // goes ahead and build decides later.
      parsedMessage = MalwareDefsProtobuf.ThreatDefinitionsFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Recovers the fields read before the error so the finally block can merge them, then
      // rethrows the original exception to the caller.
      parsedMessage = (MalwareDefsProtobuf.ThreatDefinitionsFile) e.getUnfinishedMessage();
        throw e;
    } finally {
      // keep whatever was read, even when parsing failed part way
      if (parsedMessage != null) {
        mergeDefinitionsFile(parsedMessage);
      }
    }
    return this;
  }

  public ThreatDefinitionsFileBuilder clear() {
    // Each field goes back to its default and its bit is cleared, so the builder owns no mutable
    // list afterwards and the next add starts a new copy.
    super.clear();
    definitions_ = java.util.Collections.emptyList();
    bitField = (bitField & ~1);
    type_ = 1;
    bitField = (bitField & ~2);
    stringTables_ = java.util.Collections.emptyList();
    bitField = (bitField & ~4);
    behaviorGroups_ = com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups.getDefaultInstance();
    bitField = (bitField & ~8);

    return this;
  }

  public ThreatDefinitionsFileBuilder clone() {
    // Copies by building a message from the current state and merging it into a new builder.
    // buildPartial freezes this builder's lists, so both builders then share them and each one
    // copies before its next add.
    return create().mergeDefinitionsFile(buildPartial());
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile getDefaultInstanceForType() {
    return com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile.getDefaultInstance();
  }

  
  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile build() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile buildPartial() {
    com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile result = new com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile(this);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Wraps an owned list as unmodifiable and clears bit 1, so the message keeps this exact list
    // and a later add on the builder copies it first instead of changing the built message.
    if (((bitField & 1) == 1)) {
      definitions_ = java.util.Collections.unmodifiableList(definitions_);
      bitField = (bitField & ~1);
    }
    result.definitions = definitions_;
    // Builder bits and message bits differ: builder bit 2 (type) maps to message bit 1, and
    // builder bit 8 (behavior groups) maps to message bit 2. For bitField 10 (bits 2 and 8),
    // to_bitField becomes 3; the lists have no message bit.
    if (((from_bitField & 2) == 2)) {
      to_bitField |= 1;
    }
    result.type = type_;
    if (((bitField & 4) == 4)) {
      stringTables_ = java.util.Collections.unmodifiableList(stringTables_);
      bitField = (bitField & ~4);
    }
    result.stringTables = stringTables_;
    if (((from_bitField & 8) == 8)) {
      to_bitField |= 2;
    }
    result.behaviorGroups = behaviorGroups_;
    result.bitField0 = to_bitField;
    return result;
  }


  public ThreatDefinitionsFileBuilder mergeDefinitionsFile(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile other) {
    // Merging the default instance would change nothing, so the method returns early.
    if (other == com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile.getDefaultInstance()) return this;
    if (!other.definitions.isEmpty()) {
      // When this list is empty, the other message's list is shared without copying and bit 1 is
      // cleared, so a later add copies it first. Otherwise ours is made mutable if needed and the
      // other's entries are appended: 2 definitions merged with 3 give 5.
      if (definitions_.isEmpty()) {
        definitions_ = other.definitions;
        bitField = (bitField & ~1);
      } else {
        ensureMutableDefinitions();
        definitions_.addAll(other.definitions);
      }

    }
    // The scalar type is overwritten, not combined, whenever the other message has one.
    if (other.hasType()) {
      setType(other.getType());
    }
    if (!other.stringTables.isEmpty()) {
      if (stringTables_.isEmpty()) {
        stringTables_ = other.stringTables;
        bitField = (bitField & ~4);
      } else {
        ensureMutableStringTables();
        stringTables_.addAll(other.stringTables);
      }

    }
    // Unlike setBehaviorGroups, this combines with any value already held.
    if (other.hasBehaviorGroups()) {
      mergeBehaviorGroups(other.getBehaviorGroups());
    }

    return this;
  }

  public ThreatDefinitionsFileBuilder mergeFrom(com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ThreatDefinitionsFile other) {
    return mergeDefinitionsFile(other);
  }
}
