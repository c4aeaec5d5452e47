/*
 * Reads and writes a message made of an optional int64 and a repeated Entry list in protobuf lite
 * wire format. The parsing constructor loops over tags: it records the int64 with presence bit 0x1
 * and collects each field 2 entry into a list that becomes read-only when parsing stops.
 * getSerializedSize and writeTo visit the same fields in the same order. The shared default
 * instance, built in a static block, has timestamp 0 and an empty list.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message with an optional timestamp (field 1) and a repeated list of entries (field 2).
 */
public final class EventBatch extends GeneratedMessageLite implements PageListOrBuilder {

  public static Parser<EventBatch> parser = new QueryParser();

  private static final EventBatch defaultInstance;

  static {
    defaultInstance = new EventBatch();
    // The no-arg constructor leaves events null, so initFields must run before the default
    // instance is sized or written.
    defaultInstance.initFields();
  }

  /**
   * Only bit 0x1 is used, for timestamp. A timestamp assigned without the bit is not written.
   */
  int bitField0;
  long timestamp;
  List<Entry> events;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  private EventBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x2 here marks that events was replaced by a fresh ArrayList during this parse.
    int mutable_bitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 is field 1 as a varint, and tag 18 is field 2 length-delimited (2<<3 | 2). readTag
        // returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          // Default is taken only when no case matches, whatever its position. Unknown fields are
          // skipped into a throwaway stream, and a false result ends the loop.
          default: {
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0 |= 0x00000001;
            timestamp = input.readInt64();
            break;
          }
          case 18: {
            // The first entry replaces the shared empty list. Later entries append, keeping wire
            // order.
            if ((mutable_bitField0 & 0x00000002) != 0x00000002) {
              events = new ArrayList<Entry>();
              mutable_bitField0 |= 0x00000002;
            }
            events.add(input.readMessage(Entry.parser, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      if ((mutable_bitField0 & 0x00000002) == 0x00000002) {
        // This runs even when parsing throws, so the unfinished message attached to the exception
        // still has a read-only list.
        events = Collections.unmodifiableList(events);
      }
      makeExtensionsImmutable();
    }
  }

  /**
   * Package-private forwarder to the private parsing constructor; the byte only changes the
   * signature.
   */
  EventBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private EventBatch(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  EventBatch(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private EventBatch() {
  }

  public static EventBatch getDefaultInstance() {
    return defaultInstance;
  }

  public static PageListBuilder newBuilder() {
    return PageListBuilder.create();
  }

  private void initFields() {
    timestamp = 0L;
    events = Collections.emptyList();
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<EventBatch> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    // Cached after the first call. For example, timestamp 1,000,000 needs a 3-byte varint plus one
    // tag byte, so it adds 4.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt64Size(1, timestamp);
    }
    for (int i = 0; i < events.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, events.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // There are no required fields and the entries are not inspected, so the result is always true
    // once computed.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return PageListBuilder.create();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    return PageListBuilder.create().mergeFrom(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size caches of this message and its entries before writeMessage needs their
    // lengths.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, timestamp);
    }
    for (int i = 0; i < events.size(); i++) {
      output.writeMessage(2, events.get(i));
    }
  }
}
