/*
 * Accumulates the fields of a ReportMessage and builds it: sixteen scalar and string fields, four
 * repeated message or integer lists, and a lazy string list. Values come from the setters and
 * adders, from mergeReport copying another message, or from mergeStream, which parses a message
 * from a stream and merges it. Each builder field maps to a differently named message field.
 * buildReport and mergeReport use the same pairing in opposite directions, so a build followed by
 * a merge puts every value back where it started. One bitField records both which scalars are set
 * and which lists are private mutable copies, and it carries only the presence bits into the built
 * message.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportMessageBuilder extends GeneratedMessageLite.Builder implements ExtraOrBuilder{
 /**
  * Bits 0x1 to 0x2000 mark the scalars and strings as set. Bits 0x4000 to 0x40000 mark
  * attachments, entries, records, codes and tags as owned mutable lists. Bit 0x80000 marks limit
  * as set and bit 0x100000 marks delay as set.
  */
 public int bitField;
      private int sizeLimit ;
      private boolean enabled ;
      private long timestamp ;
      private int priority ;
      private int retries ;
      private int level ;
      private boolean verbose ;
      private int count ;
      private long deadline ;
      /**
       * Starts at INSTALL and resetFields restores INSTALL, so an unset kind still builds with
       * that value.
       */
      private ActionType kind = ActionType.INSTALL;
      private long offset ;
      private int version ;
      private int limit ;
      private int delay ;
       public java.lang.Object title = "";
          public List<PackageInfo2> attachments = Collections.emptyList();
        public List<PackageList> entries = Collections.emptyList();
        public List<PackageRef> records = Collections.emptyList();
      private List<Integer> codes = Collections.emptyList();
       private LazyStringList tags = LazyStringArrayList.EMPTY;
         
         public java.lang.Object label = "";
        


    ReportMessageBuilder() {
      
    }

    static ReportMessageBuilder create() {
      return new ReportMessageBuilder();
    }
    
    
    
    /**
     * Merges one parsed ReportMessage. The finally block also merges the unfinished message when
     * parsing fails partway, and the failure is then rethrown unchecked.
     */
    private ReportMessageBuilder mergeStream(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      ReportMessage parsedMessage = null;
      try {
        parsedMessage = ReportMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (Throwable e) {
        if (e instanceof InvalidProtocolBufferException) {
          parsedMessage = (ReportMessage) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
        }
        // Throwables other than the parse exception leave parsedMessage null, so they propagate
        // with nothing merged.
        throw sneakyThrow(e);
      } finally {
        if (parsedMessage != null) {
          mergeReport(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Resets the builder to an empty instance ready for new data.
     */
    private ReportMessageBuilder resetFields() {
      // Besides restoring the defaults, resetting clears every list-ownership bit together with
      // its list, so the next add copies instead of writing into a shared empty list.
      super.clear();
      version = 0;
        
        bitField = (bitField & ~0x00000001);
        sizeLimit = 0;
       
        bitField = (bitField & ~0x00000002);
        title = "";
        
        bitField = (bitField & ~0x00000004);
        timestamp = 0L;
        
        bitField = (bitField & ~0x00000008);
        priority = 0;
     
        bitField = (bitField & ~0x00000010);
        retries = 0;
        bitField = (bitField & ~0x00000020);
        level = 0;
       
        bitField = (bitField & ~0x00000040);
        enabled = false;
       
        bitField = (bitField & ~0x00000080);
        count = 0;
       
        bitField = (bitField & ~0x00000100);
        deadline = 0L;
    
        bitField = (bitField & ~0x00000200);
        offset = 0L;
       
        bitField = (bitField & ~0x00000400);
        label = "";
     
        bitField = (bitField & ~0x00000800);
        verbose = false;
       
        bitField = (bitField & ~0x00001000);
        kind = ActionType.INSTALL;
      
        bitField = (bitField & ~0x00002000);
        attachments = Collections.emptyList();
       
        bitField = (bitField & ~0x00004000);
        entries = Collections.emptyList();
     
        bitField = (bitField & ~0x00008000);
        records = Collections.emptyList();
     
        bitField = (bitField & ~0x00010000);
        codes = Collections.emptyList();
     
        bitField = (bitField & ~0x00020000);
        tags = LazyStringArrayList.EMPTY;
       
        bitField = (bitField & ~0x00040000);
        limit = 0;
      
        bitField = (bitField & ~0x00080000);
        delay = 0;
      
        bitField = (bitField & ~0x00100000);
        return this;
    }

    /**
     * Clones the current builder so to perform modifications.
     */
    private ReportMessageBuilder copyBuilder() {
      return new ReportMessageBuilder().mergeReport(buildReport());
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
      return ReportMessage.getDefaultInstance();
    }

    /**
     * Builds the message from the current fields without checking that it is initialized.
     */
    private ReportMessage buildReport() {
      // Scalars and strings are copied whatever their bits say; only the presence bits are carried
      // into bitField0_.
      ReportMessage result = new ReportMessage(this, (byte) 0);
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
        // Pairs such as version into sequence, and sizeLimit into batchId, are mirrored in
        // mergeReport, which reads sequence back through setVersion and batchId through
        // setSizeLimit.
        result.sequence = version;
     
        if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
        result.batchId = sizeLimit;
   
        if (((from_bitField & 0x00000004) == 0x00000004)) {
        to_bitField |= 0x00000004;
      }
        result.digest = title;
       
        if (((from_bitField & 0x00000008) == 0x00000008)) {
        to_bitField |= 0x00000008;
      }
        result.totalBytes = timestamp;
       
        if (((from_bitField & 0x00000010) == 0x00000010)) {
        to_bitField |= 0x00000010;
      }
        result.errorCode = priority;
       
        if (((from_bitField & 0x00000020) == 0x00000020)) {
        to_bitField |= 0x00000020;
      }
        result.count = retries;
        if (((from_bitField & 0x00000040) == 0x00000040)) {
        to_bitField |= 0x00000040;
      }
        result.level = level;
         if (((from_bitField & 0x00000080) == 0x00000080)) {
        to_bitField |= 0x00000080;
      }
        result.verified = enabled;
         if (((from_bitField & 0x00000100) == 0x00000100)) {
        to_bitField |= 0x00000100;
      }
        result.version = count;
           if (((from_bitField & 0x00000200) == 0x00000200)) {
        to_bitField |= 0x00000200;
      }
        result.expiresAt = deadline;
             if (((from_bitField & 0x00000400) == 0x00000400)) {
        to_bitField |= 0x00000400;
      }
        result.sentAt = offset;
           if (((from_bitField & 0x00000800) == 0x00000800)) {
        to_bitField |= 0x00000800;
      }
        result.source = label;
             if (((from_bitField & 0x00001000) == 0x00001000)) {
        to_bitField |= 0x00001000;
      }
        result.enabled = verbose;
             if (((from_bitField & 0x00002000) == 0x00002000)) {
        to_bitField |= 0x00002000;
      }
        result.mode = kind;
         // Each list is frozen and its ownership bit cleared, so the message keeps a read-only
         // view. A later add on this builder copies the list first and leaves the built message
         // untouched.
         if (((bitField & 0x00004000) == 0x00004000)) {
          attachments = Collections.unmodifiableList(attachments);
          bitField = (bitField & ~0x00004000);
        }
        result.items = attachments; 
        if (((bitField & 0x00008000) == 0x00008000)) {
          entries = Collections.unmodifiableList(entries);
          bitField = (bitField & ~0x00008000);
        }
        // The builder's entries becomes the message's records, and the builder's records becomes
        // the message's entries. mergeReport swaps them back the same way.
        result.records = entries;
         if (((bitField & 0x00010000) == 0x00010000)) {
          records = Collections.unmodifiableList(records);
          bitField = (bitField & ~0x00010000);
        }
        result.entries = records;
         if (((bitField & 0x00020000) == 0x00020000)) {
          codes = Collections.unmodifiableList(codes);
          bitField = (bitField & ~0x00020000);
        }
        result.ids = codes;
         if (((bitField & 0x00040000) == 0x00040000)) {
          tags = new UnmodifiableLazyStringList(tags);
          bitField = (bitField & ~0x00040000);
        }
        result.uris = tags;
     // Ownership bits 0x4000 to 0x40000 are never carried over, so the two trailing presence bits
     // move down. Builder 0x80000 (limit) becomes message 0x4000 and builder 0x100000 (delay)
     // becomes message 0x8000.
     if (((from_bitField & 0x00080000) == 0x00080000)) {
        to_bitField |= 0x00004000;
      }
        result.timeout = limit;

          if (((from_bitField & 0x00100000) == 0x00100000)) {
        to_bitField |= 0x00008000;
      }
        result.priority = delay;
        result.bitField0_ = to_bitField;
        return result;
    }

    @Override
    public MessageLite buildPartial() {
      return buildReport();
    }


 

    /**
     * No scalar is required; only each nested attachment, entry and record must report itself
     * initialized, and the first failure returns false.
     */
    @Override
    public boolean isInitialized() {
      for (int i = 0; i < attachments.size(); i++) {
        if (!attachments.get(i).isInitialized()) {
          return false;
        }
      }
      for (int i = 0; i < entries.size(); i++) {
        if (!entries.get(i).isInitialized()) {
          return false;
        }
      }
      for (int i = 0; i < records.size(); i++) {
        if (!records.get(i).isInitialized()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeReport((ReportMessage) other);
    }

    /**
     * Merge some information from another instance.
     */
    public ReportMessageBuilder mergeReport(ReportMessage other) {
      // Identity check, so only the shared default instance is skipped without looking at its
      // fields.
      if (other == ReportMessage.getDefaultInstance()) return this;
      if (((other.bitField0_ & 0x00000001) == 0x00000001) ) {
          setVersion(other.sequence);
        }
      if (((other.bitField0_ & 0x00000002) == 0x00000002)) {
        setSizeLimit(other.batchId);
      }
      // Title and label are copied directly along with their bits rather than through setTitle or
      // setLabel, because those setters take only a String.
      if (((other.bitField0_ & 0x00000004) == 0x00000004)) {
        bitField |= 0x00000004;
        title = other.digest;
       
      }
      if (((other.bitField0_ & 0x00000008) == 0x00000008) ) {
          setTimestamp(other.totalBytes);
        }
      if (((other.bitField0_ & 0x00000010) == 0x00000010)) {
        setPriority(other.errorCode);
      }
      if (((other.bitField0_ & 0x00000020) == 0x00000020) ) {
          setRetries(other.count);
        }
      if (((other.bitField0_ & 0x00000040) == 0x00000040)) {
        setLevel(other.level);
      }
      if (((other.bitField0_ & 0x00000080) == 0x00000080)) {
        setEnabled(other.verified);
      }
      if (((other.bitField0_ & 0x00000100) == 0x00000100)) {
        setCount(other.version);
      }
      if (((other.bitField0_ & 0x00000200) == 0x00000200)) {
        setDeadline(other.expiresAt);
      }
      if (((other.bitField0_ & 0x00000400) == 0x00000400)) {
        setOffset(other.sentAt);
      }
      if (((other.bitField0_ & 0x00000800) == 0x00000800)) {
        bitField |= 0x00000800;
        label = other.source;
       
      }
      if (((other.bitField0_ & 0x00001000) == 0x00001000)) {
        setVerbose(other.enabled);
      }
      if (((other.bitField0_ & 0x00002000) == 0x00002000)) {
        setKind(other.mode);
      }
     // An empty builder list adopts the message's list as is and clears its ownership bit, so the
     // next add copies it. Otherwise the message's items are appended after the existing ones.
     if (!other.items.isEmpty()) {
        if (attachments.isEmpty()) {
          attachments = other.items;
          bitField = (bitField & ~0x00004000);
        } else {
          ensureAttachmentsMutable();
          attachments.addAll(other.items);
        }
       
      }
    
      if (!other.records.isEmpty()) {
        if (entries.isEmpty()) {
          entries = other.records;
          bitField = (bitField & ~0x00008000);
        } else {
          ensureEntriesMutable();
          entries.addAll(other.records);
        }
       
      }
      if (!other.entries.isEmpty()) {
        if (records.isEmpty()) {
          records = other.entries;
          bitField = (bitField & ~0x00010000);
        } else {
          ensureRecordsMutable();
          records.addAll(other.entries);
        }
       
      }
      if (!other.ids.isEmpty()) {
        if (codes.isEmpty()) {
          codes = other.ids;
          bitField = (bitField & ~0x00020000);
        } else {
          ensureCodesMutable();
          codes.addAll(other.ids);
        }
       
      }
      // The lazy string list follows the same adopt-or-append rule, with ensureTagsMutable making
      // a LazyStringArrayList copy.
      if (!other.uris.isEmpty()) {
        if (tags.isEmpty()) {
          tags = other.uris;
          bitField = (bitField & ~0x00040000);
        } else {
          ensureTagsMutable();
          tags.addAll(other.uris);
        }
       }
        // The message bits are translated back: message bit 0x4000 goes through setLimit, which
        // sets builder bit 0x80000, and message bit 0x8000 goes through setDelay, which sets
        // 0x100000.
        if (((other.bitField0_ & 0x00004000) == 0x00004000) ) {
          setLimit(other.timeout);
        }
      if (((other.bitField0_ & 0x00008000) == 0x00008000) ) {
          setDelay(other.priority);
        }

        return this;
    }

    /**
     * Copies the list into a new ArrayList at most once until the next build or merge shares it
     * again, so lists held by messages are never changed.
     */
    public void ensureAttachmentsMutable() {
      if (((bitField & 0x00004000) != 0x00004000)) {
        attachments = new ArrayList<PackageInfo2>(attachments);
        bitField |= 0x00004000;
      }
    }

    public void ensureEntriesMutable() {
      if (((bitField & 0x00008000) != 0x00008000)) {
        entries = new ArrayList<PackageList>(entries);
        bitField |= 0x00008000;
      }
    }

    public void ensureRecordsMutable() {
      if (((bitField & 0x00010000) != 0x00010000)) {
        records = new ArrayList<PackageRef>(records);
        bitField |= 0x00010000;
      }
    }

    public MessageLite.Builder mergeFrom_3(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return mergeStream(input, extensionRegistry);
    }

   

    @Override
    public AbstractMessageLite.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return mergeStream(input, extensionRegistry);
    }

    @Override
    public MessageLite build() {
      return buildChecked();
    }

    /**
     * Builds and throws when the result is uninitialized; the lists are frozen by buildReport even
     * when this throws.
     */
    public ReportMessage buildChecked() {
      ReportMessage result = buildReport();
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


    /**
     * Every numeric setter only ORs in its own presence bit, so setting 0 still counts as set and
     * is carried into the message.
     */
    public ReportMessageBuilder setVersion(int value) {
      bitField |= 0x00000001;
      version = value;
     
      return this;
    }
      public ReportMessageBuilder setTimestamp(long value) {
      bitField |= 0x00000008;
      timestamp = value;
     
      return this;
    }
      /**
       * Null is rejected before the bit is set, so a failed call leaves kind and its bit
       * unchanged.
       */
      public ReportMessageBuilder setKind(ActionType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00002000;
      kind = value;
   
      return this;
    }
    public ReportMessageBuilder setSizeLimit(int value) {
      bitField |= 0x00000002;
      sizeLimit = value;
     
      return this;
    }
     public ReportMessageBuilder setPriority(int value) {
      bitField |= 0x00000010;
      priority = value;
     
      return this;
    }
     public ReportMessageBuilder setRetries(int value) {
      bitField |= 0x00000020;
      retries = value;
     
      return this;
    }
      public ReportMessageBuilder setLevel(int value) {
      bitField |= 0x00000040;
      level = value;
     
      return this;
    }
       public ReportMessageBuilder setCount(int value) {
      bitField |= 0x00000100;
      count = value;
     
      return this;
    }
      public ReportMessageBuilder setDeadline(long value) {
      bitField |= 0x00000200;
      deadline = value;
     
      return this;
    }
       public ReportMessageBuilder setOffset(long value) {
      bitField |= 0x00000400;
      offset = value;
     
      return this;
    }
         public ReportMessageBuilder setLimit(int value) {
      // Limit uses builder bit 0x80000, which buildReport moves to message bit 0x4000.
      bitField |= 0x00080000;
      limit = value;
     
      return this;
    }
          public ReportMessageBuilder setDelay(int value) {
      bitField |= 0x00100000;
      delay = value;
     
      return this;
    }
    /**
     * The flag form of the delay field: true is 1, which has the same wire form as a bool.
     */
    public ReportMessageBuilder setDelay(boolean value) {
      return setDelay(value ? 1 : 0);
    }

    public ReportMessageBuilder setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000004;
      title = value;
      return this;
    }

    public ReportMessageBuilder setLabel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField |= 0x00000800;
      label = value;
      return this;
    }

    /**
     * True after either setDelay overload or after merging a message with bit 0x8000, even when
     * the value is 0. It is false again after a reset.
     */
    public boolean hasDelay() {
      return (bitField & 0x00100000) == 0x00100000;
    }

    /**
     * Checks for null before making the list mutable, so a rejected add does not copy the list.
     */
    public ReportMessageBuilder addAttachments(PackageInfo2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAttachmentsMutable();
      attachments.add(value);
      return this;
    }

    public ReportMessageBuilder addEntries(PackageList value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesMutable();
      entries.add(value);
      return this;
    }

    public ReportMessageBuilder addRecords(PackageRef value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRecordsMutable();
      records.add(value);
      return this;
    }

     private void ensureCodesMutable() {
      if (((bitField & 0x00020000) != 0x00020000)) {
        codes = new ArrayList<Integer>(codes);
        bitField |= 0x00020000;
      }
    }
    private void ensureTagsMutable() {
      if (((bitField & 0x00040000) != 0x00040000)) {
        tags = new LazyStringArrayList(tags);
        bitField |= 0x00040000;
      }
    }
    /**
     * The list is made mutable before the library addAll appends the values in iteration order.
     */
    public ReportMessageBuilder addAllCodes(
        Iterable<? extends Integer> values) {
      ensureCodesMutable();
      GeneratedMessageLite.Builder.addAll(
          values, codes);
     
      return this;
    }
            /**
             * Tags are appended to the builder's own LazyStringArrayList copy, never to
             * LazyStringArrayList.EMPTY or a list a built message holds.
             */
            public ReportMessageBuilder addAllTags(
        Iterable<String> values) {
      ensureTagsMutable();
      GeneratedMessageLite.Builder.addAll(
          values, tags);
    
      return this;
    }

          public ReportMessageBuilder setEnabled(boolean value) {
      bitField |= 0x00000080;
      enabled = value;
     
      return this;
    }
     public ReportMessageBuilder setVerbose(boolean value) {
      bitField |= 0x00001000;
      verbose = value;
     
      return this;
    }

    
    public MessageLite getDefaultInstanceForType_2() {
      return ReportMessage.getDefaultInstance();
    }

    /**
     * Rethrows any throwable without declaring it as a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
}
