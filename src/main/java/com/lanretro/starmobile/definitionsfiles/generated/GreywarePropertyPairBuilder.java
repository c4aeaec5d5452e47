/*
 * Collects an integer property, an integer operator defaulting to 1 and a string value, each with
 * a presence bit in opBits0, and copies them into a new message when built. Values arrive only
 * through mergeFromGreywarePropertyPair, either from another message or from one parsed off a
 * stream by mergeFromStream, where fields read before a parse error are still merged.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public  final class GreywarePropertyPairBuilder extends
    GeneratedMessageLite.Builder
  implements GreywarePropertyPairOrBuilder {
  GreywarePropertyPairBuilder() {
  }


  private int property ;

  private GreywarePropertyPairBuilder setProperty(int value) {
    opBits0 |= 0x00000001;
    property = value;
    
    return this;
  }

  /**
   * Starts at 1 rather than 0, and clearFields restores 1, so an unset operator still reads as 1.
   */
  private int operator = 1;

  private GreywarePropertyPairBuilder setOperator(int value) {
    opBits0 |= 0x00000002;
    operator = value;
    
    return this;
  }

  /**
   * Typed Object and copied by reference from the merged message; it starts as the empty string
   * with its presence bit off.
   */
  private Object stringVal = "";

  @Override
  public final boolean isInitialized() {
    // Requires property (bit 0x01) and stringVal (bit 0x04) to be set, while operator is optional;
    // for example opBits0 0x05 passes and 0x03 fails.
    return (opBits0 & 0x00000001) == 0x00000001 && (opBits0 & 0x00000004) == 0x00000004;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  // Bits 0x01, 0x02 and 0x04 mark property, operator and stringVal as set.
  private int opBits0;

  static GreywarePropertyPairBuilder create() {
    return new GreywarePropertyPairBuilder();
  }

  private GreywarePropertyPairBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      MalwareDefsProtobuf.GreywarePropertyPair parsed = null;
      try {
        parsed = MalwareDefsProtobuf.GreywarePropertyPair.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly read message, if the exception has one, is merged in the finally block before
        // the exception is rethrown.
        parsed = (MalwareDefsProtobuf.GreywarePropertyPair) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsed != null) {
          this.mergeFromGreywarePropertyPair(parsed);
        }
      }
      return this;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private GreywarePropertyPairBuilder clearFields() {
    super.clear();
    property = 0;
    opBits0 &= ~1;
    operator = 1;
    opBits0 &= ~2;
    stringVal = "";
    opBits0 &= ~4;
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearFields();
  }

  private GreywarePropertyPairBuilder cloneBuilder() {
    // Builds a partial message and merges it into a new builder, which copies only the fields
    // whose presence bits are set.
    return new GreywarePropertyPairBuilder().mergeFromGreywarePropertyPair(buildPartialGreywarePropertyPair());
  }

  @Override
  public final GreywarePropertyPairBuilder clone() {
    return cloneBuilder();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return MalwareDefsProtobuf.GreywarePropertyPair.getDefaultInstance();
  }

  @Override
  public final MessageLite build() {
    MalwareDefsProtobuf.GreywarePropertyPair result = buildPartialGreywarePropertyPair();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialGreywarePropertyPair();
  }

  private MalwareDefsProtobuf.GreywarePropertyPair buildPartialGreywarePropertyPair() {
    // Each presence bit maps to the same bit of the message and all three values are copied
    // whether set or not; opBits0 0x05 gives bitField0 0x05.
    MalwareDefsProtobuf.GreywarePropertyPair returnMe = new MalwareDefsProtobuf.GreywarePropertyPair(this, (byte) 0);
    int from_bitField0_ = opBits0;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x00000001) == 0x00000001) {
      to_bitField0_ |= 0x00000001;
    }
    returnMe.property = property;
    if ((from_bitField0_ & 0x00000002) == 0x00000002) {
      to_bitField0_ |= 0x00000002;
    }
    returnMe.operator = operator;
    if ((from_bitField0_ & 0x00000004) == 0x00000004) {
      to_bitField0_ |= 0x00000004;
    }
    returnMe.stringVal = stringVal;
    returnMe.bitField0 = to_bitField0_;
    return returnMe;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromGreywarePropertyPair((MalwareDefsProtobuf.GreywarePropertyPair) other);
  }

  public final GreywarePropertyPairBuilder mergeFromGreywarePropertyPair(MalwareDefsProtobuf.GreywarePropertyPair other) {
    if (other == MalwareDefsProtobuf.GreywarePropertyPair.getDefaultInstance()) return this;
    if (other.hasProperty()) {
      setProperty(other.getProperty());
    }
    if (other.hasOperator()) {
      setOperator(other.getOperator());
    }
    if (other.hasStringVal()) {
      // Sets bit 0x04 and copies the stored object directly, so the new value replaces any earlier
      // one.
      opBits0 |= 0x00000004;
      stringVal = other.stringVal;
      
    }
    return this;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
