/*
 * Accumulates the eleven fields of a ProductInfo message, each paired with one bit in presenceBits
 * that records whether it is set. Values come in through mergeInfo, either from another message or
 * from mergeFromStream after parsing a stream. They go out through buildPartialInfo, which copies
 * values and bits into a new ProductInfo. reset returns every field and bit to its default, and
 * copy clones by building a message and merging it into a fresh builder.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ProductInfoBuilder extends GeneratedMessageLite.Builder
    implements ProductInfoOrBuilder {
  static ProductInfoBuilder create() {
    return new ProductInfoBuilder();
  }

  ProductInfoBuilder() {

  }

  /**
   * Bit 0x001 marks mode, 0x002 code, 0x004 name, 0x008 version, 0x010 locale, 0x020 size, 0x040
   * description, 0x080 flags, 0x100 priority, 0x200 level and 0x400 limit; the message's
   * presenceBits uses the same positions.
   */
  private int presenceBits;


  private int priority;


  /**
   * Typed Object so mergeInfo can store the message's field value as it is, without converting it;
   * the same holds for version, description and locale.
   */
  private java.lang.Object name = "";
  private int flags;


  private java.lang.Object version = "";


  private java.lang.Object description = "";
  private java.lang.Object locale = "";


  private int limit;


  private int size;


  private int code;


  private int level;


  private int mode;

  private ProductInfoBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      ProductInfo parsedMessage = null;
      try {
        // keeps the catch below legal when the parser declares no checked exception
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        // A partial parse does not check initialization, so an incomplete message can still be
        // merged.
        parsedMessage = ProductInfo.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is kept so the finally block can merge what was read before
        // the exception is rethrown.
        parsedMessage = (ProductInfo) e.getUnfinishedMessage();
        throw e;
      } finally {
        // Runs on success and on failure, so fields parsed before an error still land in this
        // builder; nothing is merged when no message was produced.
        if (parsedMessage != null) {
          mergeInfo(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private ProductInfoBuilder reset() {
    // Each field goes back to its default with its bit cleared, leaving bits 0x001 through 0x400
    // all zero.
    super.clear();
    mode = 0;
    presenceBits = (presenceBits & ~0x00000001);
    code = 0;
    presenceBits = (presenceBits & ~0x00000002);
    name = "";
    presenceBits = (presenceBits & ~0x00000004);
    version = "";
    presenceBits = (presenceBits & ~0x00000008);
    locale = "";
    presenceBits = (presenceBits & ~0x00000010);
    size = 0;
    presenceBits = (presenceBits & ~0x00000020);
    description = "";
    presenceBits = (presenceBits & ~0x00000040);
    flags = 0;
    presenceBits = (presenceBits & ~0x00000080);
    priority = 0;
    presenceBits = (presenceBits & ~0x00000100);
    level = 0;
    presenceBits = (presenceBits & ~0x00000200);
    limit = 0;
    presenceBits = (presenceBits & ~0x00000400);
    return this;
  }

  private ProductInfoBuilder copy() {
    // Because mergeInfo copies only fields whose bit is set, the clone ends with the same set
    // fields and bits as this builder.
    return new ProductInfoBuilder().mergeInfo(buildPartialInfo());
  }

  /**
   * Every value is copied whether or not its bit is set, and to_bitField0_ ends holding exactly
   * the set bits: a builder with mode and name set yields 0x005 on the message.
   */
  public ProductInfo buildPartialInfo() {
    ProductInfo result = new ProductInfo(this, (byte) 0);
    int from_bitField0_ = presenceBits;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Builder fields go to message fields of other names: mode to versionCode_, code to
    // sdkVersion_, version to description_, locale to packageName_, size to flags_, description to
    // signature_, flags to fileSize_, priority to fileCount_, level to scanTime_ and limit to
    // lastModified_.
    result.versionCode_ = mode;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sdkVersion_ = code;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.name_ = name;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.description_ = version;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.packageName_ = locale;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.flags_ = size;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.signature_ = description;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.fileSize_ = flags;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.fileCount_ = priority;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.scanTime_ = level;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.lastModified_ = limit;
    result.presenceBits = to_bitField0_;
    return result;
  }

  public ProductInfoBuilder mergeInfo(ProductInfo value) {
    // Identity check against the shared default instance; merging it changes nothing, so the
    // per-field checks are skipped.
    if (value == ProductInfo.getDefaultInstance()) {
      return this;
    }
    // Only fields set in the message overwrite this builder. For example, merging a message with
    // bits 0x003 into a builder holding name keeps name and takes mode and code.
    if (((value.presenceBits & 0x00000001) == 0x00000001)) {
      presenceBits |= 0x00000001;
      mode = value.versionCode_;
    }
    if (((value.presenceBits & 0x00000002) == 0x00000002)) {
      presenceBits |= 0x00000002;
      code = value.sdkVersion_;
    }
    if (((value.presenceBits & 0x00000004) == 0x00000004)) {
      presenceBits |= 0x00000004;
      name = value.name_;

    }
    if (((value.presenceBits & 0x00000008) == 0x00000008)) {
      presenceBits |= 0x00000008;
      version = value.description_;

    }
    if (((value.presenceBits & 0x00000010) == 0x00000010)) {
      presenceBits |= 0x00000010;
      locale = value.packageName_;

    }
    if (((value.presenceBits & 0x00000020) == 0x00000020)) {
      presenceBits |= 0x00000020;
      size = value.flags_;
    }
    if (((value.presenceBits & 0x00000040) == 0x00000040)) {
      presenceBits |= 0x00000040;
      description = value.signature_;

    }
    if (((value.presenceBits & 0x00000080) == 0x00000080)) {
      presenceBits |= 0x00000080;
      flags = value.fileSize_;
    }
    if (((value.presenceBits & 0x00000100) == 0x00000100)) {
      presenceBits |= 0x00000100;
      priority = value.fileCount_;
    }
    if (((value.presenceBits & 0x00000200) == 0x00000200)) {
      presenceBits |= 0x00000200;
      level = value.scanTime_;
    }
    if (((value.presenceBits & 0x00000400) == 0x00000400)) {
      presenceBits |= 0x00000400;
      limit = value.lastModified_;
    }
    return this;
  }

  @java.lang.Override
  public boolean isInitialized() {
    // No field is required, so the builder always reports itself initialized.
    return true;
  }

  @java.lang.Override
  public MessageLite build() {
    ProductInfo result = buildPartialInfo();
    if (!result.isInitialized()) {
      // buildPartial skips this check and returns the message either way.
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @java.lang.Override
  public MessageLite buildPartial() {
    return buildPartialInfo();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clear() {
    return reset();
  }

  public MessageLite.Builder clear_3() {
    return reset();
  }

  public MessageLite.Builder clone_5() {
    return copy();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clone() {
    return copy();
  }

  public AbstractMessageLite.Builder clone_3() {
    return copy();
  }

  public MessageLite.Builder mergeFrom_3(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    // The cast throws ClassCastException when other is not a ProductInfo.
    return mergeInfo((ProductInfo) other);
  }

  @java.lang.Override
  public GeneratedMessageLite getDefaultInstanceForType() {
    return ProductInfo.getDefaultInstance();
  }

  public MessageLite getDefaultInstanceForType_2() {
    return ProductInfo.getDefaultInstance();
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast does no runtime check and the original throwable propagates
    // unchanged; callers write throw sneakyThrow(...) so the compiler sees the path end.
    throw (T) thrown;
  }
}
