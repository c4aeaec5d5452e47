/*
 * Accumulates a ManifestItem from parsed streams or other ManifestItem messages and builds it.
 * mergeFromStream parses with ManifestItem.parser and feeds mergeRecord, which mergeFrom and
 * cloneBuilder also use. buildPartialMessage snapshots the state, and build adds the
 * initialization check. bitField bits 0x1 to 0x8 mark path, size, priority and hash as set, and
 * bit 0x10 says settings is a private ArrayList; any list without that bit is copied before it is
 * changed.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for ManifestItem; priority (bit 4) and hash (bit 8) are required, and path and size
 * are optional.
 */
public final class RecordBuilder extends GeneratedMessageLite.Builder implements RecordOrBuilder {
  // one bit per field below that has been set; bit 0x10 also marks the list as privately owned
  private int bitField;
  
  /**
   * Held as Object and copied by reference in both directions, so whatever value type the message
   * stores passes through unconverted.
   */
  private Object path = "";
  
  private int size;
  
  private int priority;
  
  private Object hash = "";
  
  /**
   * Starts as the shared empty list with bit 0x10 clear, so the first non-empty merge adopts the
   * other message's list.
   */
  private List<NamedValue> settings = Collections.emptyList();
  
  static RecordBuilder create() {
    return new RecordBuilder();
  }

  RecordBuilder() {
    
  }
  
  static RecordBuilder access$12000() {
    return new RecordBuilder();
  }
  
  private RecordBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ManifestItem parsedMessage = null;
      try {
        parsedMessage = ManifestItem.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the error are merged in the finally block, and then the exception
        // propagates.
        parsedMessage = (ManifestItem) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeRecord(parsedMessage);
        }
      }
      return this;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private RecordBuilder clearFields() {
    super.clear();
    
    path = "";
    bitField = (bitField & ~0x00000001);
    size = 0;
    bitField = (bitField & ~0x00000002);
    priority = 0;
    bitField = (bitField & ~0x00000004);
    hash = "";
    bitField = (bitField & ~0x00000008);
    settings = Collections.emptyList();
    bitField = (bitField & ~0x00000010);
    return this;
  }
  
  private RecordBuilder cloneBuilder() {
    // Building first makes settings read-only and shared, so both builders copy it before their
    // next append.
    return new RecordBuilder().mergeRecord(buildPartialMessage());
  }
  
  private ManifestItem buildPartialMessage() {
    ManifestItem result = new ManifestItem(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.path = path;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.size = size;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.priority = priority;
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    result.hash = hash;
    // After this the message and the builder share one read-only list, and the next mergeRecord
    // that adds entries copies it first. Bit 0x10 never reaches the message, whose bitField0 holds
    // at most bits 0x1 to 0x8.
    if (((bitField & 0x00000010) == 0x00000010)) {
      settings = Collections.unmodifiableList(settings);
      bitField = (bitField & ~0x00000010);
    }
    result.entries = settings;
    result.bitField0 = to_bitField;
    return result;
  }
  
  public final RecordBuilder mergeRecord(ManifestItem other) {
    if (other == ManifestItem.getDefaultInstance()) return this;
    // Each scalar is taken only when it is set in the other message, and it overwrites the value
    // here; for example, size 10 merged over 4 leaves 10.
    if (((other.bitField0 & 0x00000001) == 0x00000001)) {
      bitField |= 0x00000001;
      path = other.path;
      
    }
    if (((other.bitField0 & 0x00000002) == 0x00000002)) {
      int altr = other.size;
      bitField |= 0x00000002;
      size = altr;
      
    }
    if (other.hasPriority()) {
      int altr = other.priority;
      bitField |= 0x00000004;
      priority = altr;
      
    }
    if (other.hasHash()) {
      bitField |= 0x00000008;
      hash = other.hash;
      
    }
    if (!other.entries.isEmpty()) {
      // With nothing here yet, the incoming list is adopted as is. Otherwise, for example, 1 entry
      // plus 2 incoming ones are copied into a new ArrayList and appended to, giving 3.
      if (settings.isEmpty()) {
        settings = other.entries;
        bitField = (bitField & ~0x00000010);
      } else {
        if (!((bitField & 0x00000010) == 0x00000010)) {
          settings = new ArrayList<NamedValue>(settings);
          bitField |= 0x00000010;
        }
        settings.addAll(other.entries);
      }
      
    }
    return this;
  }
  
  @Override
  public final boolean isInitialized() {
    // priority and hash must both be set, but their values are not checked, so 0 and an empty hash
    // pass once marked.
    if (!((bitField & 0x00000004) == 0x00000004)) {
      
      return false;
    }
    if (!((bitField & 0x00000008) == 0x00000008)) {
      
      return false;
    }
    // Each setting entry must be complete too; an empty list passes.
    for (int i = 0; i < settings.size(); i++) {
      if (!settings.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeRecord((ManifestItem) other);
  }
  
  public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearFields();
  }
  
  @Override
  public final MessageLite build() {
    ManifestItem result = buildPartialMessage();
    // The check runs on the built item, after settings has already been frozen.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final MessageLite getDefaultInstanceForType_2() {
    return ManifestItem.getDefaultInstance();
  }
  
  
  public final AbstractMessageLite.Builder clone_3() {
    return cloneBuilder();
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ManifestItem.getDefaultInstance();
  }
  
  public final MessageLite.Builder clear_3() {
    return clearFields();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clone() {
    return cloneBuilder();
  }
  
  public final MessageLite.Builder clone_5() {
    return cloneBuilder();
  }
  
  @Override
  public final MessageLite buildPartial() {
    return buildPartialMessage();
  }
  
  // Throws any exception on without it being declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
