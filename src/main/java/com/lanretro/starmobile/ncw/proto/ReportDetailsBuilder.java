/*
 * Builds DeviceStatus messages from eleven numeric scalars and two repeated lists, using
 * builder-side names that differ from the message's own, such as uid for batteryCount. Reading
 * from a stream parses a DeviceStatus and merges it in. Merging goes field by field through the
 * setters, so presence bits stay in step with the values. Both lists follow one scheme: take the
 * source list when empty, copy into an ArrayList before appending, and freeze the list when
 * building. isInitialized checks each nested record, and buildChecked checks the built message
 * itself.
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

/**
 * Builder for DeviceStatus messages. Bits 0x1 to 0x40 and 0x100 to 0x800 mark set scalars; 0x80
 * and 0x1000 mark stats and usageCounters as privately owned mutable lists.
 */
public final class ReportDetailsBuilder
  extends GeneratedMessageLite.Builder
  implements ReportDetailsOrBuilder
{
  /**
   * 0x1 uid, 0x2 packageDigest, 0x4 contentDigest, 0x8 signatureDigest, 0x10 startTime, 0x20
   * endTime, 0x40 drainPercent, 0x80 stats owned, 0x100 screenOnTime, 0x200 label, 0x400 cpuTime,
   * 0x800 processName, 0x1000 usageCounters owned.
   */
  private int bits;
  private int signatureDigest;
  private long label;
  private long processName;
  private long endTime;
  private int uid;
  private int contentDigest;
  private double drainPercent;
  private List<CounterRecord> stats = Collections.emptyList();
  /**
   * Public, so code that appends directly must call ensureUsageCountersIsMutable first; until then
   * this may be the immutable empty list or a list taken from a message.
   */
  public List<CacheEntry> usageCounters = Collections.emptyList();
  private long screenOnTime;
  private int packageDigest;
  private long startTime;
  private long cpuTime;
  
  static ReportDetailsBuilder create() {
    return new ReportDetailsBuilder();
  }

  ReportDetailsBuilder() {}
  
  /**
   * The finally block merges either the fully parsed DeviceStatus or the unfinished one taken from
   * the exception, before rethrow lets the checked exception out.
   */
  private ReportDetailsBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    DeviceStatus localDeviceStatus = null;
    try
    {
      try
      {
        DeviceStatus parsedStatus = (DeviceStatus)DeviceStatus.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        localDeviceStatus = parsedStatus;
        return this;
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        localDeviceStatus = (DeviceStatus)localInvalidProtocolBufferException.getUnfinishedMessage();
        throw rethrow(localInvalidProtocolBufferException);
      }
    }
    finally
    {
      if (localDeviceStatus != null) {
        mergeFromDetails(localDeviceStatus);
      }
    }
  }
  
  /**
   * Both ownership bits are cleared as well, so the first append after a reset copies instead of
   * writing into the empty list.
   */
  private ReportDetailsBuilder reset()
  {
    super.clear();
    this.uid = 0;
    this.bits = (0xFFFFFFFE & this.bits);
    this.packageDigest = 0;
    this.bits = (0xFFFFFFFD & this.bits);
    this.contentDigest = 0;
    this.bits = (0xFFFFFFFB & this.bits);
    this.signatureDigest = 0;
    this.bits = (0xFFFFFFF7 & this.bits);
    this.startTime = 0L;
    this.bits = (0xFFFFFFEF & this.bits);
    this.endTime = 0L;
    this.bits = (0xFFFFFFDF & this.bits);
    this.drainPercent = 0.0D;
    this.bits = (0xFFFFFFBF & this.bits);
    this.stats = Collections.emptyList();
    this.bits = (0xFFFFFF7F & this.bits);
    this.screenOnTime = 0L;
    this.bits = (0xFFFFFEFF & this.bits);
    this.label = 0L;
    this.bits = (0xFFFFFDFF & this.bits);
    this.cpuTime = 0L;
    this.bits = (0xFFFFFBFF & this.bits);
    this.processName = 0L;
    this.bits = (0xFFFFF7FF & this.bits);
    this.usageCounters = Collections.emptyList();
    this.bits = (0xFFFFEFFF & this.bits);
    return this;
  }
  
  /**
   * Only fields that are present travel through the partial message, so unset scalars keep their
   * defaults in the copy.
   */
  private ReportDetailsBuilder copy()
  {
    return new ReportDetailsBuilder().mergeFromDetails(buildPartialDetails());
  }
  
  /**
   * Builder and message bit layouts differ: the lists take builder bits 0x80 and 0x1000 but no
   * message bit, so the later scalars shift down one. Example: builder bit 0x400 (cpuTime) becomes
   * message bit 0x200.
   */
  private DeviceStatus buildPartialDetails()
  {
    DeviceStatus localDeviceStatus = new DeviceStatus(this, (byte)0);
    // The scalar checks use the snapshot i, while the list blocks read this.bits directly because
    // they clear ownership bits partway through; bits 0x80 and 0x1000 never reach j.
    int i = this.bits;
    int j = 0;
    int k = 0x1 & i;
    if (k == 1) {
      j = 1;
    }
    localDeviceStatus.batteryCount = this.uid;
    if ((0x2 & i) == 2) {
      j |= 0x2;
    }
    localDeviceStatus.minLevel = this.packageDigest;
    if ((0x4 & i) == 4) {
      j |= 0x4;
    }
    localDeviceStatus.maxLevel = this.contentDigest;
    if ((0x8 & i) == 8) {
      j |= 0x8;
    }
    localDeviceStatus.scale = this.signatureDigest;
    if ((0x10 & i) == 16) {
      j |= 0x10;
    }
    localDeviceStatus.uptime = this.startTime;
    if ((0x20 & i) == 32) {
      j |= 0x20;
    }
    localDeviceStatus.sleepTime = this.endTime;
    if ((0x40 & i) == 64) {
      j |= 0x40;
    }
    localDeviceStatus.batteryRatio = this.drainPercent;
    // Once the list is frozen and 0x80 cleared, the next append goes through ensureStatsMutable
    // and copies first, so the built message's processes list never changes afterwards.
    if ((0x80 & this.bits) == 128)
    {
      this.stats = Collections.unmodifiableList(this.stats);
      this.bits = (0xFFFFFF7F & this.bits);
    }
    localDeviceStatus.processes = this.stats;
    if ((0x100 & i) == 256) {
      j |= 0x80;
    }
    localDeviceStatus.idleTime = this.screenOnTime;
    if ((0x200 & i) == 512) {
      j |= 0x100;
    }
    // The builder's label feeds the message's wakeTime, a long under message bit 0x100.
    localDeviceStatus.wakeTime = this.label;
    if ((0x400 & i) == 1024) {
      j |= 0x200;
    }
    // The names cross over here: builder cpuTime goes to message screenTime, and builder
    // processName goes to message cpuTime.
    localDeviceStatus.screenTime = this.cpuTime;
    if ((0x800 & i) == 2048) {
      j |= 0x400;
    }
    localDeviceStatus.cpuTime = this.processName;
    // This freezes usageCounters in the same way as stats before it is shared with the message.
    if ((0x1000 & this.bits) == 4096)
    {
      this.usageCounters = Collections.unmodifiableList(this.usageCounters);
      this.bits = (0xFFFFEFFF & this.bits);
    }
    localDeviceStatus.samples = this.usageCounters;
    localDeviceStatus.bitField0 = j;
    return localDeviceStatus;
  }
  
  /**
   * Copies only while 0x80 is clear, so a list taken from a message is copied once and then
   * reused.
   */
  private void ensureStatsMutable()
  {
    if ((0x80 & this.bits) != 128)
    {
      this.stats = new ArrayList(this.stats);
      this.bits |= 0x80;
    }
  }
  
  public final DeviceStatus buildChecked()
  {
    DeviceStatus localDeviceStatus = buildPartialDetails();
    if (!localDeviceStatus.isInitialized()) {
      throw newUninitializedMessageException(localDeviceStatus);
    }
    return localDeviceStatus;
  }
  
  public final ReportDetailsBuilder setDrainPercent(double paramDouble)
  {
    this.bits |= 0x40;
    this.drainPercent = paramDouble;
    return this;
  }
  
  public final ReportDetailsBuilder setUid(int paramInt)
  {
    this.bits |= 0x1;
    this.uid = paramInt;
    return this;
  }
  
  public final ReportDetailsBuilder setStartTime(long paramLong)
  {
    this.bits |= 0x10;
    this.startTime = paramLong;
    return this;
  }
  
  /**
   * Present source scalars overwrite this builder's values through the setters, and absent ones
   * leave it alone. Lists are appended, never replaced: builder stats of 2 plus source processes
   * of 3 gives 5, while an empty builder list takes the source list without copying.
   */
  public final ReportDetailsBuilder mergeFromDetails(DeviceStatus paramDeviceStatus)
  {
    int j = 1;
    // A default instance has nothing to merge, so identity with it returns at once.
    if (paramDeviceStatus == DeviceStatus.getDefaultInstance()) {
      return this;
    }
    int hasKind;
    if ((0x1 & paramDeviceStatus.bitField0) == j) {
      hasKind = j;
    } else {
      hasKind = 0;
    }
    if (hasKind != 0) {
      setUid(paramDeviceStatus.batteryCount);
    }
    int hasStatus;
    if ((0x2 & paramDeviceStatus.bitField0) == 2) {
      hasStatus = 1;
    } else {
      hasStatus = 0;
    }
    if (hasStatus != 0) {
      setPackageDigest(paramDeviceStatus.minLevel);
    }
    int hasPriority;
    if ((0x4 & paramDeviceStatus.bitField0) == 4) {
      hasPriority = 1;
    } else {
      hasPriority = 0;
    }
    if (hasPriority != 0) {
      setContentDigest(paramDeviceStatus.maxLevel);
    }
    int hasCode;
    if ((0x8 & paramDeviceStatus.bitField0) == 8) {
      hasCode = 1;
    } else {
      hasCode = 0;
    }
    if (hasCode != 0) {
      setSignatureDigest(paramDeviceStatus.scale);
    }
    int hasStartTime;
    if ((0x10 & paramDeviceStatus.bitField0) == 16) {
      hasStartTime = 1;
    } else {
      hasStartTime = 0;
    }
    if (hasStartTime != 0) {
      setStartTime(paramDeviceStatus.uptime);
    }
    int hasEndTime;
    if ((0x20 & paramDeviceStatus.bitField0) == 32) {
      hasEndTime = 1;
    } else {
      hasEndTime = 0;
    }
    if (hasEndTime != 0) {
      setEndTime(paramDeviceStatus.sleepTime);
    }
    int hasRatio;
    if ((0x40 & paramDeviceStatus.bitField0) == 64) {
      hasRatio = 1;
    } else {
      hasRatio = 0;
    }
    if (hasRatio != 0) {
      setDrainPercent(paramDeviceStatus.batteryRatio);
    }
    if (!paramDeviceStatus.processes.isEmpty()) {
      if (this.stats.isEmpty())
      {
        // The adopted list belongs to the source message, so 0x80 stays clear and any later append
        // copies first.
        this.stats = paramDeviceStatus.processes;
        this.bits = (0xFFFFFF7F & this.bits);
      }
      else
      {
        ensureStatsMutable();
        this.stats.addAll(paramDeviceStatus.processes);
      }
    }
    int hasSize;
    // Message bit 0x80 is idleTime, stored here as screenOnTime under builder bit 0x100.
    if ((0x80 & paramDeviceStatus.bitField0) == 128) {
      hasSize = 1;
    } else {
      hasSize = 0;
    }
    if (hasSize != 0) {
      setScreenOnTime(paramDeviceStatus.idleTime);
    }
    int hasCount;
    if ((0x100 & paramDeviceStatus.bitField0) == 256) {
      hasCount = 1;
    } else {
      hasCount = 0;
    }
    if (hasCount != 0) {
      setLabel(paramDeviceStatus.wakeTime);
    }
    int hasTotal;
    if ((0x200 & paramDeviceStatus.bitField0) == 512) {
      hasTotal = 1;
    } else {
      hasTotal = 0;
    }
    if (hasTotal != 0) {
      setCpuTime(paramDeviceStatus.screenTime);
    }
    int hasElapsed;
    if ((0x400 & paramDeviceStatus.bitField0) == 1024) {
      hasElapsed = 1;
    } else {
      hasElapsed = 0;
    }
    if (hasElapsed != 0) {
      // Message cpuTime arrives as the builder's processName under builder bit 0x800.
      setProcessName(paramDeviceStatus.cpuTime);
    }
    if (!paramDeviceStatus.samples.isEmpty())
    {
      if (this.usageCounters.isEmpty())
      {
        // Clearing 0x1000 marks the adopted list as shared, so a later append copies it first.
        this.usageCounters = paramDeviceStatus.samples;
        this.bits = (0xFFFFEFFF & this.bits);
        // Returning early skips nothing, because usageCounters is the last field merged.
        return this;
      }
      ensureUsageCountersIsMutable();
      this.usageCounters.addAll(paramDeviceStatus.samples);
    }
    return this;
  }
  
  /**
   * Makes stats privately owned before appending so a shared or frozen list is never changed.
   */
  public final ReportDetailsBuilder addAllStats(Iterable<? extends CounterRecord> paramIterable)
  {
    ensureStatsMutable();
    // Appends in place, which is sound only because ensureStatsMutable has just made the list this
    // builder's own.
    addAll(paramIterable, this.stats);
    return this;
  }
  
  public final ReportDetailsBuilder setPackageDigest(int paramInt)
  {
    this.bits |= 0x2;
    this.packageDigest = paramInt;
    return this;
  }
  
  public final ReportDetailsBuilder setEndTime(long paramLong)
  {
    this.bits |= 0x20;
    this.endTime = paramLong;
    return this;
  }
  
  /**
   * Copy-on-write for usageCounters: copies once and sets 0x1000 so later calls reuse the same list.
   */
  public final void ensureUsageCountersIsMutable()
  {
    if ((0x1000 & this.bits) != 4096)
    {
      this.usageCounters = new ArrayList(this.usageCounters);
      this.bits |= 0x1000;
    }
  }
  
  @Override
  public final MessageLite build()
  {
    return buildChecked();
  }
  
  @Override
  public final MessageLite buildPartial()
  {
    return buildPartialDetails();
  }
  
  public final ReportDetailsBuilder setContentDigest(int paramInt)
  {
    this.bits |= 0x4;
    this.contentDigest = paramInt;
    return this;
  }
  
  public final ReportDetailsBuilder setScreenOnTime(long paramLong)
  {
    this.bits |= 0x100;
    this.screenOnTime = paramLong;
    return this;
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear()
  {
    return reset();
  }
  
  public final MessageLite.Builder clear_3()
  {
    return reset();
  }
  
  public final AbstractMessageLite.Builder clone_3()
  {
    return copy();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clone()
  {
    return copy();
  }
  
  public final MessageLite.Builder clone_5()
  {
    return copy();
  }
  
  
  public final ReportDetailsBuilder setSignatureDigest(int paramInt)
  {
    this.bits |= 0x8;
    this.signatureDigest = paramInt;
    return this;
  }
  
  public final ReportDetailsBuilder setLabel(long paramLong)
  {
    this.bits |= 0x200;
    this.label = paramLong;
    return this;
  }
  
  public final ReportDetailsBuilder setCpuTime(long paramLong)
  {
    this.bits |= 0x400;
    this.cpuTime = paramLong;
    return this;
  }
  
  public final ReportDetailsBuilder setProcessName(long paramLong)
  {
    this.bits |= 0x800;
    this.processName = paramLong;
    return this;
  }
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType()
  {
    return DeviceStatus.getDefaultInstance();
  }
  
  public final MessageLite getDefaultInstanceForType_2()
  {
    return DeviceStatus.getDefaultInstance();
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Returns false at the first record in stats or usageCounters that reports itself
    // uninitialized; empty lists pass, and scalars are not checked.
    for (int i = 0; i < this.stats.size(); i++) {
      if (!((CounterRecord)this.stats.get(i)).isInitialized()) {
        return false;
      }
    }
    for (int k = 0; k < this.usageCounters.size(); k++) {
      if (!((CacheEntry)this.usageCounters.get(k)).isInitialized()) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFromDetails((DeviceStatus)paramGeneratedMessageLite);
  }
  
  public final MessageLite.Builder mergeFrom_3(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
