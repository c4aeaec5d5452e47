/*
 * Accumulates a NamedValue from parsed streams or other NamedValue messages and builds it.
 * mergeFromStream parses with NamedValue.parser and feeds mergeSettings, which mergeFrom and
 * cloneBuilder also use. buildPartialMessage copies the fields and presence bits, and build adds
 * the initialization check. bitField uses 0x1 for name, 0x2 for attributes and 0x4 for index. On
 * merge, name and index are overwritten, while an attributes record already set here is combined
 * with the incoming one.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for NamedValue; name and index must be set for build_2 to succeed, and
 * attributes is checked only when set.
 */
public final class SettingsBuilder extends GeneratedMessageLite.Builder implements SettingsOrBuilder {
  // one bit per field below that has been set
  private int bitField;
  
  /**
   * Held as Object and passed through by reference, so the stored value type is never converted
   * here.
   */
  private Object name = "";
  
  private DetectionRecord attributes = DetectionRecord.getDefaultInstance();
  
  private int index;
  
  static SettingsBuilder create() {
    return new SettingsBuilder();
  }

  SettingsBuilder() {
    
  }
  
  static SettingsBuilder access$12000() {
    return new SettingsBuilder();
  }
  
  private SettingsBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      NamedValue parsedMessage = null;
      try {
        parsedMessage = NamedValue.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Fields read before the error are merged in the finally block, and then the exception
        // propagates.
        parsedMessage = (NamedValue) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeSettings(parsedMessage);
        }
      }
      return this;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private SettingsBuilder clearFields() {
    super.clear();
    
    name = "";
    bitField = (bitField & ~0x00000001);
    attributes = DetectionRecord.getDefaultInstance();
    bitField = (bitField & ~0x00000002);
    index = 0;
    bitField = (bitField & ~0x00000004);
    return this;
  }
  
  private SettingsBuilder cloneBuilder() {
    // Cloning skips the initialization check, so an incomplete builder can still be cloned; the
    // copy shares the same attributes record.
    return new SettingsBuilder().mergeSettings(buildPartialMessage());
  }
  
  private NamedValue buildPartialMessage() {
    NamedValue result = new NamedValue(this, (byte) 0);
    int from_bitField = bitField;
    // Values are copied whether set or not, but bits only where set: with name and index set,
    // bitField 0x5 gives bitField0 0x5 and the default attributes.
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.name = name;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.attributes = attributes;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.index = index;
    result.bitField0 = to_bitField;
    return result;
  }
  
  @Override
  public final boolean isInitialized() {
    // name (0x1) and index (0x4) must both be set, but their values are not checked, so an empty
    // name or index 0 passes once marked.
    if (!((bitField & 0x00000001) == 0x00000001)) {
      
      return false;
    }
    if (!((bitField & 0x00000004) == 0x00000004)) {
      
      return false;
    }
    // attributes counts only once it is set; an unset default record is not checked.
    if (((bitField & 0x00000002) == 0x00000002)) {
      if (!attributes.isInitialized()) {
        
        return false;
      }
    }
    return true;
  }
  
  public final SettingsBuilder mergeSettings(NamedValue other) {
    if (other == NamedValue.getDefaultInstance()) return this;
    // name and index, when set in the other value, replace what is here; for example, index 2
    // merged over 5 leaves 2.
    if (other.hasName()) {
      bitField |= 0x00000001;
      name = other.name;
      
    }
    if (other.hasAttributes()) {
      DetectionRecord altr = other.attributes;
      // An existing non-default record is combined with the incoming one through a DetectionRecord
      // builder. Otherwise the incoming record is taken as is.
      if (((bitField & 0x00000002) == 0x00000002) &&
          attributes != DetectionRecord.getDefaultInstance()) {
        attributes = DetectionRecord.builderFrom(attributes).mergeFromPayload(altr).buildPartial();
      } else {
        attributes = altr;
      }
      
      bitField |= 0x00000002;
    }
    if (other.hasIndex()) {
      int altr = other.index;
      bitField |= 0x00000004;
      index = altr;
      
    }
    return this;
  }
  
  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeSettings((NamedValue) other);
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
    NamedValue result = buildPartialMessage();
    // The check runs on the built value, and building changes no builder state, so a failure
    // leaves the builder as it was.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final MessageLite getDefaultInstanceForType_2() {
    return NamedValue.getDefaultInstance();
  }
  
  
  public final AbstractMessageLite.Builder clone_3() {
    return cloneBuilder();
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return NamedValue.getDefaultInstance();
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
    // T is erased at run time, so the cast does nothing and the throwable leaves unchanged.
    throw (T) thrown;
  }
}
