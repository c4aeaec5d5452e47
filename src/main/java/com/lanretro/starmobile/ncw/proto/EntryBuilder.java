/*
 * Collects a text value, a note value and a list of integer codes, and turns them into PackageList
 * messages. Values arrive through the setters, through mergeEntry from an existing message, or
 * through mergeStream, which parses a PackageList from a stream and merges it in. Each build hands
 * the current lists to the message read-only. The bitField tracks which strings were set and
 * whether the codes list is a private copy, so adding codes after a build or merge never alters a
 * list that a message already holds.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryBuilder extends GeneratedMessageLite.Builder implements EntryOrBuilder {
 /**
  * Typed as Object because mergeEntry copies packageName straight from a message, while setText
  * only ever stores a String.
  */
 private java.lang.Object text = "";
      public java.lang.Object note = "";
      public List<Integer> codes = Collections.emptyList();
   /**
    * Bit 0x1 means text was set and bit 0x2 means note was set; both travel into the message. Bit
    * 0x4 is kept only by the builder and means codes is an ArrayList this builder owns and may
    * change in place.
    */
   public int bitField;
        


    EntryBuilder() {
      
    }

    static EntryBuilder create() {
      return new EntryBuilder();
    }
    
    
    
    /**
     * Merges one parsed PackageList into this builder. Because the merge sits in the finally
     * block, it also runs when parsing fails partway, so fields read before the error are kept and
     * then the error is rethrown.
     */
    private EntryBuilder mergeStream(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      PackageList parsedMessage = null;
      try {
        parsedMessage = PackageList.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (Throwable e) {
        if (e instanceof InvalidProtocolBufferException) {
          // The unfinished message holds whatever was decoded before the failure; other throwables
          // leave parsedMessage null and merge nothing.
          parsedMessage = (PackageList) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
        }
        // sneakyThrow lets the checked parse exception leave a method that declares no checked
        // exceptions.
        throw sneakyThrow(e);
      } finally {
        if (parsedMessage != null) {
          mergeEntry(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Resets the builder to an empty instance ready for new data.
     */
    private EntryBuilder resetFields() {
      super.clear();
      text = "";
        
        // Clearing bit 0x4 together with assigning the shared empty list matters: the next
        // addCodes then copies into a new ArrayList instead of adding to Collections.emptyList.
        bitField = (bitField & ~0x00000001);
        note = "";
       
        bitField = (bitField & ~0x00000002);
        codes = Collections.emptyList();
      
        bitField = (bitField & ~0x00000004);
        return this;
    }

    /**
     * Clones the current builder so to perform modifications.
     */
    private EntryBuilder copyBuilder() {
      // The copy shares the built message's read-only lists, and buildEntry also freezes this
      // builder's codes, so neither builder can change the other's list without copying first.
      return new EntryBuilder().mergeEntry(buildEntry());
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
      return PackageList.getDefaultInstance();
    }

    /**
     * Builds the message from the current fields without checking that it is initialized.
     */
    private PackageList buildEntry() {
      // Copies text and note into the message whatever their bits say, and carries only bits 0x1
      // and 0x2 into the message's bitField. Bit 0x4 is builder-only and is not copied.
      PackageList result = new PackageList(this, (byte) 0);
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
        result.packageName = text;
     
        if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
        result.sourceUrl = note;
   
        // Freezing the list hands it to the message read-only. Clearing the bit makes a later
        // addCodes copy it first, so after a build with codes [3, 5], adding 7 gives the builder
        // [3, 5, 7] while the message keeps [3, 5].
        if (((bitField & 0x00000004) == 0x00000004)) {
          codes = Collections.unmodifiableList(codes);
          bitField = (bitField & ~0x00000004);
        }
        result.codes = codes;

          result.bitField = to_bitField;
        return result;
    }

    @Override
    public MessageLite buildPartial() {
      return buildEntry();
    }


 

    @Override
    public boolean isInitialized() {
      // Only the text presence bit is required. Note and codes may be left unset or empty.
      if (((bitField & 0x00000001) != 0x00000001)) {
        
        return false;
      }
    
      return true;
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeEntry((PackageList)other);
    }

    /**
     * Merge some information from another instance.
     */
    public EntryBuilder mergeEntry(PackageList other) {
      // Compares by identity, so only the shared default instance is skipped; other messages are
      // merged field by field.
      if (other == PackageList.getDefaultInstance()) return this;
      if (other.hasPackageName()) {
        bitField |= 0x00000001;
        text = other.packageName;
        
      }
      if (((other.bitField & 0x00000002) == 0x00000002)) {
        bitField |= 0x00000002;
        note = other.sourceUrl;
       
      }
      // An empty builder list simply adopts the message's list without copying, and clears bit 0x4
      // so the next add copies it. A non-empty list gets the message's codes appended after its
      // own.
      if (!other.codes.isEmpty()) {
        if (codes.isEmpty()) {
          codes = other.codes;
          bitField = (bitField & ~0x00000004);
        } else {
          ensureCodesMutable();
          codes.addAll(other.codes);
        }
       
      }
        return this;
    }

    /**
     * Copy-on-write: the list is copied at most once per ownership period, that is, until a build
     * or merge shares it again.
     */
    public void ensureCodesMutable() {
      if (((bitField & 0x00000004) != 0x00000004)) {
        codes = new ArrayList<Integer>(codes);
        bitField |= 0x00000004;
      }
    }

  
    @Override
    public AbstractMessageLite.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return mergeStream(input, extensionRegistry);
    }

    public MessageLite.Builder mergeFrom_3(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return mergeStream(input, extensionRegistry);
    }

    @Override
    public MessageLite build() {
      return buildChecked();
    }

    public PackageList buildChecked() {
      // Same as buildEntry, but throws when the message reports itself uninitialized; the lists
      // are already frozen by then even if it throws.
      PackageList result =  buildEntry();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GeneratedMessageLite.Builder clear() {
      return resetFields();
    }

    public MessageLite.Builder clear_3() {
      return resetFields();
    }

    public AbstractMessageLite.Builder clone_3() {
      return copyBuilder();
    }

    @Override
    public GeneratedMessageLite.Builder clone() {
      return copyBuilder();
    }

    public MessageLite.Builder clone_5() {
      return copyBuilder();
    }


    public EntryBuilder addCodes(int value) {
      ensureCodesMutable();
      codes.add(value);
      return this;
    }

    public EntryBuilder setNote(java.lang.String value) {
      // Null is rejected before any state changes, so a failed call leaves the bit and the old
      // value as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000002;
      note = value;
      return this;
    }

    public EntryBuilder setText(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000001;
      text = value;
     
      return this;
    }

    
    public MessageLite getDefaultInstanceForType_2() {
      return PackageList.getDefaultInstance();
    }

    /**
     * Rethrows any throwable without declaring it as a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
}
