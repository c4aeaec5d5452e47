/*
 * Builds CounterRecord messages from two required numeric fields, count and total, whose presence
 * is tracked by bits 0x1 and 0x2 of bitField. Each setter sets its bit and stores the value.
 * buildPartial copies both values and the matching bits into a new record, and build also throws
 * when that record reports itself uninitialized. mergeMessage and both mergeFrom overloads copy
 * only the fields the source record reports as present, so a merge never clears a field.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class CounterBuilder extends GeneratedMessageLite.Builder
    implements CounterOrBuilder {
  CounterBuilder() {
  }

  // Presence bits of the fields set on this builder.
  private int bitField;

  /**
   * Copied into the record's value field.
   */
  private int count;

  public CounterBuilder setCount(int value) {
    bitField |= 0x00000001;
    count = value;

    return this;
  }

  /**
   * Copied into the record's timestamp field.
   */
  private long total;

  public CounterBuilder setTotal(long value) {
    bitField |= 0x00000002;
    total = value;

    return this;
  }

  static CounterBuilder create() {
    return new CounterBuilder();
  }

  @Override
  public CounterBuilder clear() {
    super.clear();
    count = 0;
    // The bit has to be cleared as well as the value, because isInitialized and the record's
    // presence flags read only the bits.
    bitField = (bitField & ~0x00000001);
    total = 0L;
    bitField = (bitField & ~0x00000002);
    return this;
  }

  @Override
  public CounterBuilder clone() {
    // Goes through a record, so the copy gets exactly the fields marked present here.
    return create().mergeMessage(buildPartial());
  }

  @Override
  public CounterRecord getDefaultInstanceForType() {
    return CounterRecord.getDefaultInstance();
  }

  @Override
  public CounterRecord build() {
    CounterRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public CounterRecord buildPartial() {
    CounterRecord result = new CounterRecord(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Values are copied even when they are unset, so an unset field gives zero in the record while
    // its presence bit stays clear.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.value = count;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.timestamp = total;
    result.bitField0_ = to_bitField;
    return result;
  }

  public CounterBuilder mergeMessage(CounterRecord other) {
    if (other == CounterRecord.getDefaultInstance()) return this;
    if (other.hasValue()) {
      setCount(other.value);

    }
    if (other.hasTimestamp()) {
      setTotal(other.timestamp);

    }
    return this;
  }

  @Override
  public CounterBuilder mergeFrom(GeneratedMessageLite other) {
    return mergeMessage((CounterRecord) other);
  }

  /**
   * For example, after only setCount(5) bitField is 0x1, the second check fails and this returns
   * false; after setTotal as well it is 0x3 and this returns true.
   */
  public final boolean isInitialized() {
    // both fields are required
    if ((bitField & 0x00000001) != 0x00000001) {

      return false;
    }
    if ((bitField & 0x00000002) != 0x00000002) {

      return false;
    }
    return true;
  }

  public CounterBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    CounterRecord parsedMessage = null;
    try {
      // On a parse error the partly read record is still merged in the finally block before the
      // exception propagates, so this builder may keep the fields read before the failure.
      parsedMessage = CounterRecord.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (CounterRecord) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeMessage(parsedMessage);
      }
    }
    return this;
  }
}
