/*
 * Accumulates a list of string ids and builds GreywareStringIDs messages holding it. Lists from
 * merged messages are kept by reference until an append needs a private LazyStringArrayList, with
 * bit 0x01 of opBits0 marking that copy; building wraps an owned list read-only and clears the
 * bit, so later merges do not change a built message's list. Stream input is parsed into a message
 * and merged the same way.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;

public  final class GreywareStringIDsBuilder extends
    GeneratedMessageLite.Builder
  implements GreywareStringIDsOrBuilder {
  GreywareStringIDsBuilder() {
  }


  /**
   * Starts as the shared LazyStringArrayList.EMPTY, which this builder never appends to directly;
   * appends go through ensureStringIdsMutable first.
   */
  private LazyStringList stringIds =
    LazyStringArrayList.EMPTY;
  private void ensureStringIdsMutable() {
    if ((opBits0 & 0x00000001) != 0x00000001) {
      stringIds = new LazyStringArrayList(stringIds);
      opBits0 |= 0x00000001;
     }
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so any state, including an empty list, counts as initialized.
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  // Bit 0x01 marks stringIds as a private mutable copy.
  private int opBits0;

  static GreywareStringIDsBuilder create() {
    return new GreywareStringIDsBuilder();
  }

  private GreywareStringIDsBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      MalwareDefsProtobuf.GreywareStringIDs parsed = null;
      try {
        parsed = MalwareDefsProtobuf.GreywareStringIDs.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Ids read before a parse error are still merged by the finally block, then the exception
        // is rethrown unchanged.
        parsed = (MalwareDefsProtobuf.GreywareStringIDs) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsed != null) {
          this.mergeFromGreywareStringIDs(parsed);
        }
      }
      return this;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private GreywareStringIDsBuilder clearFields() {
    super.clear();
    // Back to the shared empty list with bit 0x01 cleared, so the next append makes a fresh copy.
    stringIds = LazyStringArrayList.EMPTY;
    opBits0 &= ~1;
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearFields();
  }

  private GreywareStringIDsBuilder cloneBuilder() {
    return new GreywareStringIDsBuilder().mergeFromGreywareStringIDs(buildPartialGreywareStringIDs());
  }

  @Override
  public final GreywareStringIDsBuilder clone() {
    return cloneBuilder();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return MalwareDefsProtobuf.GreywareStringIDs.getDefaultInstance();
  }

  @Override
  public final MessageLite build() {
    MalwareDefsProtobuf.GreywareStringIDs result = buildPartialGreywareStringIDs();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialGreywareStringIDs();
  }

  public final MalwareDefsProtobuf.GreywareStringIDs buildPartialGreywareStringIDs() {
    MalwareDefsProtobuf.GreywareStringIDs returnMe = new MalwareDefsProtobuf.GreywareStringIDs(this, (byte) 0);
    // An owned list is wrapped in UnmodifiableLazyStringList and the bit cleared, so a later
    // append copies it rather than changing this message's list; an unowned list is handed over as
    // it is.
    if ((opBits0 & 0x00000001) == 0x00000001) {
      stringIds = new UnmodifiableLazyStringList(
          stringIds);
      opBits0 &= ~0x00000001;
    }
    returnMe.stringIds_ = stringIds;
    return returnMe;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromGreywareStringIDs((MalwareDefsProtobuf.GreywareStringIDs) other);
  }

  public final GreywareStringIDsBuilder mergeFromGreywareStringIDs(MalwareDefsProtobuf.GreywareStringIDs other) {
    if (other == MalwareDefsProtobuf.GreywareStringIDs.getDefaultInstance()) return this;
    if (!other.stringIds_.isEmpty()) {
      // An empty list here takes the other's list by reference; otherwise its ids are appended
      // after the current ones, for example 2 existing plus 3 merged give 5.
      if (stringIds.isEmpty()) {
        stringIds = other.stringIds_;
        opBits0 = (opBits0 & ~0x00000001);
      } else {
        ensureStringIdsMutable();
        stringIds.addAll(other.stringIds_);
      }
      
    }
    return this;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
