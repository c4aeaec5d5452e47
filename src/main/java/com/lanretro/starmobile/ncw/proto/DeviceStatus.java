/*
 * Holds a device status record as a protobuf lite message with eleven optional scalar fields and
 * two repeated nested-message lists, and converts it to and from the wire format. The parsing
 * constructor reads tags until input ends. It stores each known field and sets that field's
 * presence bit in bitField0. getSerializedSize and writeTo then emit each scalar whose bit is set,
 * plus every list element, in field-number order. Size and initialization results are cached in
 * fields that start at -1. One shared default instance is built in a static block, and builders
 * come from ReportDetailsBuilder.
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

public final class DeviceStatus extends GeneratedMessageLite implements ReportDetailsOrBuilder {

  public static Parser<DeviceStatus> parser = new ReportDetailsParser();

  /**
   * Field 7, presence bit 0x8. Like every scalar here, it is written only when its bit is set, so
   * a plain assignment without the bit leaves it off the wire.
   */
  public int scale;

  public int minLevel;

  public int maxLevel;

  /**
   * Field 8 entries. After a parse that saw any, this is a read-only list in wire order; otherwise
   * it is the empty list set by initFields.
   */
  List<CounterRecord> processes;

  List<CacheEntry> samples;
  private static final DeviceStatus defaultInstance;

  static {
    // The no-arg constructor leaves both lists null, so initFields must run here. Without it,
    // getSerializedSize on the default instance would throw at processes.size().
    defaultInstance = new DeviceStatus();
    defaultInstance.initFields();
  }

  /**
   * Presence bits: 0x1 batteryCount, 0x2 minLevel, 0x4 maxLevel, 0x8 scale, 0x10 uptime, 0x20
   * sleepTime, 0x40 batteryRatio, 0x80 idleTime, 0x100 wakeTime, 0x200 screenTime, 0x400 cpuTime.
   * A field with its bit set is written even when its value is 0. The two lists have no bit.
   */
  int bitField0;
  public int batteryCount;
  long uptime;
  long sleepTime;
  /**
   * Field 4 is read as a fixed 8-byte double (tag 33 = 4<<3 | 1), so when present it always costs
   * 9 bytes: one tag byte plus eight.
   */
  public double batteryRatio;
  long idleTime;
  long wakeTime;
  long screenTime;
  long cpuTime;
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  private DeviceStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local marks for lists already replaced by a fresh ArrayList in this parse: 0x80 for
    // processes and 0x1000 for samples. These are separate from the same numbers in bitField0.
    int mutable_bitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3 plus the wire type. For example, 66 = 8<<3 |
        // 2 is a length-delimited processes entry. readTag returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          // Java takes default only when no case matches, so its position before the numbered
          // cases changes nothing. Unknown fields are skipped into a stream created here and not
          // kept, and a false result ends the loop.
          default: {
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0 |= 0x00000001;
            batteryCount = input.readInt32();
            break;
          }
          case 16: {
            bitField0 |= 0x00000010;
            uptime = input.readInt64();
            break;
          }
          case 24: {
            bitField0 |= 0x00000020;
            sleepTime = input.readInt64();
            break;
          }
          case 33: {
            bitField0 |= 0x00000040;
            batteryRatio = input.readDouble();
            break;
          }
          case 40: {
            bitField0 |= 0x00000002;
            minLevel = input.readInt32();
            break;
          }
          case 48: {
            bitField0 |= 0x00000004;
            maxLevel = input.readInt32();
            break;
          }
          case 56: {
            bitField0 |= 0x00000008;
            scale = input.readInt32();
            break;
          }
          case 66: {
            // The first field 8 entry replaces the shared empty list with an ArrayList. Later
            // entries append, which keeps them in wire order.
            if ((mutable_bitField0 & 0x00000080) != 0x00000080) {
              processes = new ArrayList<CounterRecord>();
              mutable_bitField0 |= 0x00000080;
            }
            processes.add(input.readMessage(CounterRecord.PARSER, extensionRegistry));
            break;
          }
          case 72: {
            bitField0 |= 0x00000080;
            idleTime = input.readInt64();
            break;
          }
          case 80: {
            bitField0 |= 0x00000100;
            wakeTime = input.readInt64();
            break;
          }
          case 88: {
            bitField0 |= 0x00000200;
            screenTime = input.readInt64();
            break;
          }
          case 96: {
            bitField0 |= 0x00000400;
            cpuTime = input.readInt64();
            break;
          }
          case 106: {
            if ((mutable_bitField0 & 0x00001000) != 0x00001000) {
              samples = new ArrayList<CacheEntry>();
              mutable_bitField0 |= 0x00001000;
            }
            samples.add(input.readMessage(CacheEntry.parser, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even an unfinished message handed out with an
      // exception has read-only lists.
      if ((mutable_bitField0 & 0x00000080) == 0x00000080) {
        processes = Collections.unmodifiableList(processes);
      }
      if ((mutable_bitField0 & 0x00001000) == 0x00001000) {
        samples = Collections.unmodifiableList(samples);
      }
      makeExtensionsImmutable();
    }
  }

  /**
   * Package-private overload that forwards to the private parsing constructor. The byte only gives
   * it a distinct signature.
   */
  DeviceStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private DeviceStatus(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  DeviceStatus(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private DeviceStatus() {
  }

  public static DeviceStatus getDefaultInstance() {
    return defaultInstance;
  }

  public static ReportDetailsBuilder newBuilder() {
    return ReportDetailsBuilder.create();
  }

  private void initFields() {
    batteryCount = 0;
    minLevel = 0;
    maxLevel = 0;
    scale = 0;
    uptime = 0L;
    sleepTime = 0L;
    batteryRatio = 0.0;
    processes = Collections.emptyList();
    idleTime = 0L;
    wakeTime = 0L;
    screenTime = 0L;
    cpuTime = 0L;
    samples = Collections.emptyList();
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<DeviceStatus> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    // The first computed size is cached, so changes made to fields after that call are not
    // reflected. For example, batteryCount 5 with bit 0x1 adds 2 bytes (tag and one varint byte).
    // A negative int32 is sign-extended to a 10-byte varint, so it adds 11 bytes.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt32Size(1, batteryCount);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeInt64Size(2, uptime);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeInt64Size(3, sleepTime);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeDoubleSize(4, batteryRatio);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(5, minLevel);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt32Size(6, maxLevel);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeInt32Size(7, scale);
    }
    // Each element adds its tag, a length prefix and its own serialized size, whether or not any
    // presence bit is set.
    for (int i = 0; i < processes.size(); i++) {
      size += CodedOutputStream.computeMessageSize(8, processes.get(i));
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeInt64Size(9, idleTime);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream.computeInt64Size(10, wakeTime);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream.computeInt64Size(11, screenTime);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream.computeInt64Size(12, cpuTime);
    }
    for (int i = 0; i < samples.size(); i++) {
      size += CodedOutputStream.computeMessageSize(13, samples.get(i));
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

    // Only nested messages are checked. The scalars carry no required status, so a message with
    // empty lists is initialized.
    for (int i = 0; i < processes.size(); i++) {
      if (!processes.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < samples.size(); i++) {
      if (!samples.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return ReportDetailsBuilder.create();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    return ReportDetailsBuilder.create().mergeFrom(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches the size of this message and, through computeMessageSize, of each nested
    // one before writeMessage emits their length prefixes. The return value is not needed here.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, batteryCount);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeInt64(2, uptime);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeInt64(3, sleepTime);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      output.writeDouble(4, batteryRatio);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt32(5, minLevel);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeInt32(6, maxLevel);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeInt32(7, scale);
    }
    for (int i = 0; i < processes.size(); i++) {
      output.writeMessage(8, processes.get(i));
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      output.writeInt64(9, idleTime);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      output.writeInt64(10, wakeTime);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      output.writeInt64(11, screenTime);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      output.writeInt64(12, cpuTime);
    }
    for (int i = 0; i < samples.size(); i++) {
      output.writeMessage(13, samples.get(i));
    }
  }
}
