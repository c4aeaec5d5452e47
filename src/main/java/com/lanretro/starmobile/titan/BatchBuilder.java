/*
 * Accumulates ManifestList state from parsed streams or other ManifestList messages and builds a
 * message from it. mergeFromStream parses with ManifestList.parser and feeds mergeBatch, which
 * mergeFrom and cloneBuilder also use. buildPartialMessage snapshots the state, and build adds the
 * initialization check on top of it. In bitField, bit 0x1 records that version was set and bit 0x2
 * that entries is a private ArrayList this builder may append to; any other list is copied before
 * it is changed.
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
 * Builder for ManifestList; only the entries must be initialized for build_2 to succeed.
 */
public final class BatchBuilder extends GeneratedMessageLite.Builder implements BatchOrBuilder {
  // one bit per field below that has been set; bit 2 also marks the list as privately owned
  private int bitField;
  
  private int version;
  
  /**
   * Starts as the shared empty list with bit 0x2 clear, so the first non-empty merge can adopt the
   * other message's list as is.
   */
  private List<ManifestItem> entries = Collections.emptyList();
  
  static BatchBuilder create() {
    return new BatchBuilder();
  }

  BatchBuilder() {
    
  }
  
  private BatchBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ManifestList parsedMessage = null;
      try {
        parsedMessage = ManifestList.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Keeps the fields read before the error: the finally block merges them, and then the
        // exception still propagates.
        parsedMessage = (ManifestList) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeBatch(parsedMessage);
        }
      }
      return this;
    } catch (Throwable t) {
      // The helper throws t unchanged, checked or not; throwing its return value only tells the
      // compiler that the method ends here.
      throw rethrow(t);
    }
  }
  
  static BatchBuilder access$12000() {
    return new BatchBuilder();
  }
  
  private BatchBuilder clearFields() {
    super.clear();
    
    version = 0;
    bitField = (bitField & ~0x00000001);
    entries = Collections.emptyList();
    bitField = (bitField & ~0x00000002);
    return this;
  }
  
  private BatchBuilder cloneBuilder() {
    // Building first makes this builder's list read-only and gives up ownership, so both builders
    // share it and each one copies it before its next append.
    return new BatchBuilder().mergeBatch(buildPartialMessage());
  }
  
  public final ManifestList buildPartialMessage() {
    ManifestList result = new ManifestList(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.version = version;
    // The message and this builder now share one read-only list; a later mergeBatch sees bit 0x2
    // clear and copies before adding, so the built message never changes.
    if (((bitField & 0x00000002) == 0x00000002)) {
      entries = Collections.unmodifiableList(entries);
      bitField = (bitField & ~0x00000002);
    }
    result.items = entries;
    result.bitField0 = to_bitField;
    return result;
  }
  
  public final BatchBuilder mergeBatch(ManifestList other) {
    if (other == ManifestList.getDefaultInstance()) return this;
    // version is taken only when the other message marks it set, and then it overwrites: merging 3
    // over 7 leaves 3.
    if (((other.bitField0 & 0x00000001) == 0x00000001)) {
      int altr = other.version;
      bitField |= 0x00000001;
      version = altr;
      
    }
    if (!other.items.isEmpty()) {
      if (entries.isEmpty()) {
        entries = other.items;
        bitField = (bitField & ~0x00000002);
      } else {
        // Example: after adopting a 2-item list, merging 3 items copies the 2 into a new
        // ArrayList, sets bit 0x2 and appends, giving 5 while the adopted list stays as it was.
        if (!((bitField & 0x00000002) == 0x00000002)) {
          entries = new ArrayList<ManifestItem>(entries);
          bitField |= 0x00000002;
        }
        entries.addAll(other.items);
      }
      
    }
    return this;
  }
  
  @Override
  public final boolean isInitialized() {
    // There is no required field of its own: the builder is complete when every entry is, and an
    // empty list passes.
    for (int i = 0; i < entries.size(); i++) {
      if (!entries.get(i).isInitialized()) {
        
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
    return mergeBatch((ManifestList) other);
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
    ManifestList result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final MessageLite getDefaultInstanceForType_2() {
    return ManifestList.getDefaultInstance();
  }
  
  
  public final AbstractMessageLite.Builder clone_3() {
    return cloneBuilder();
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ManifestList.getDefaultInstance();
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
