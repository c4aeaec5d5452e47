/*
 * Wraps two optional nested messages, an EventRecord in field 1 and a Section in field 2. Each is
 * encoded only when its presence bit is set. When a field appears more than once on the wire,
 * parsing merges the later copy into the earlier one instead of replacing it. Size is computed
 * once and cached, and writeTo emits field 1 before field 2 after filling that cache.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Envelope extends GeneratedMessageLite implements ProfileOrBuilder {
  public static Parser<Envelope> parser = new StreamParser();
  
  private Envelope() {}
  
  /**
   * Both nested fields start at their types' default instances, so a parsed envelope missing a
   * field holds a default rather than null. Parse errors carry the partial envelope.
   */
  private Envelope(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            // Unknown tags are skipped into a discarded stream and lost; a false return from
            // parseUnknownField ends parsing.
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // If field 1 was already read, the earlier record is copied into a builder, the new one
          // is parsed, and the new values are merged over it. So two partial records on the wire
          // combine into one, with the later one winning on conflicts.
          case 10: {
            EventRecordBuilder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = eventRecord.toBuilder();
            }
            eventRecord = input.readMessage(EventRecord.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(eventRecord);
              eventRecord = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Same merge rule for field 2 (tag 18), done through Section.builderFrom and the
          // builder's mergeRecord and buildPartialRecord.
          case 18: {
            RecordBuilder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = Section.builderFrom(section);
            }
            section = input.readMessage(Section.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeRecord(section);
              section = subBuilder.buildPartialRecord();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.makeExtensionsImmutable();
    }
  }
  /**
   * Package-visible overload that delegates to the private parsing constructor; the byte argument
   * is not read.
   */
  Envelope(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  private Envelope(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  Envelope(
      GeneratedMessageLite.Builder builder,
      byte unused) {
    this(builder);
  }
  
  private static final Envelope defaultInstance = new Envelope();
  static {
    defaultInstance.initFields();
  }
  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
  private void initFields() {
    eventRecord = EventRecord.getDefaultInstance();
    section = Section.getDefaultInstance();
  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks eventRecord present and 0x2 marks section present; the default instances
   * assigned in initFields are not written unless a bit is set.
   */
  int bitField0_;
  EventRecord eventRecord;
  Section section;
  public static ProfileBuilder newBuilder() { return new ProfileBuilder(); }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Envelope> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeMessageSize(1, eventRecord);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeMessageSize(2, section);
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
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    // Copies this envelope into a fresh builder through mergeProfile, so edits do not touch this
    // instance.
    return newBuilder().mergeProfile(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Calling getSerializedSize first fills the size caches of this message and its nested ones
    // before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, eventRecord);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, section);
    }
  }
}
