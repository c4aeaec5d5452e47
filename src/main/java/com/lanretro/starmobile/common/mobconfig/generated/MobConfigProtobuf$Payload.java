/*
 * Holds one top-level configuration message whose sixteen fields are each an optional embedded
 * protobuf message, and converts it to and from the protobuf wire format. Parsing runs through the
 * stream constructor, which PARSER and the static parseFrom helpers reach; it fills the fields and
 * sets one bit per field number in presenceBits. The has-methods, writeTo and getSerializedSize
 * all read that same bitmask to decide which fields exist. Builders come from newBuilder and
 * toBuilder, and a built message comes from the builder constructor. Once built, an instance is
 * not modified, which is what lets the initialization flag and the serialized size be cached.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Every field is a singular embedded message, so presence is tracked apart from the value: an
 * absent field still holds its type's default instance, and only presenceBits says whether it was
 * set.
 */
public final class MobConfigProtobuf$Payload extends GeneratedMessage implements PayloadOrBuilder
{
  /**
   * Holds fields whose tags match no case in the parsing switch. They are written back after the
   * known fields, so data from a wider schema survives a parse-then-write round trip.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Wire field numbers. Each one matches the number passed to writeMessage and computeMessageSize
   * and the tag the parser switches on, where tag = number * 8 + 2; for example, field 3 gives tag
   * 26.
   */
  public static final int MITM_INFO_FIELD_NUMBER = 1;
  public static final int TAMPER_INFO_FIELD_NUMBER = 2;
  public static final int CAPTIVE_INFO_FIELD_NUMBER = 3;
  public static final int SSL_STRIP_INFO_FIELD_NUMBER = 4;
  public static final int DNSSPOOF_INFO_FIELD_NUMBER = 5;
  public static final int IOS_MALWARE_LIST_FIELD_NUMBER = 6;
  public static final int OSTAMPER_INFO_FIELD_NUMBER = 7;
  public static final int AP_OUI_LIST_FIELD_NUMBER = 8;
  public static final int DEVICE_HYGIENE_FIELD_NUMBER = 9;
  public static final int BLACK_CA_CERTS_FIELD_NUMBER = 10;
  public static final int EVIL_TWIN_FIELD_NUMBER = 11;
  public static final int ARPSPOOF_INFO_FIELD_NUMBER = 12;
  public static final int AP_TELEMETRY_FIELD_NUMBER = 13;
  public static final int MIDAS_RULE_CONFIG_FIELD_NUMBER = 14;
  public static final int AP_SPEED_INFO_FIELD_NUMBER = 15;
  public static final int ANDROID_DEVICE_ROOTED_FIELD_NUMBER = 16;
  /**
   * One shared parser backs every static parseFrom and parseDelimitedFrom helper and is also
   * returned by getParserForType.
   */
  public static Parser<MobConfigProtobuf$Payload> PARSER = new PayloadParser();
  /**
   * Bit n-1 is set when field number n is present; for example, field 9 (deviceHygiene) is 0x100 =
   * 1 << 8 = 256. The parsing constructor only ORs bits in and never clears them.
   */
  int presenceBits;
  /**
   * Field values are package-private, so other classes in this package can read and assign them
   * directly. In a parsed message, each one starts as its type's default instance, so a getter
   * returns that default rather than null when the matching bit is clear.
   */
  MobConfigProtobuf$SSLMITM mitmInfo_;
  MobConfigProtobuf$ContentTamper tamperInfo_;
  MobConfigProtobuf$ReachableInternet captiveInfo_;
  MobConfigProtobuf$SSLStrip sslStripInfo_;
  MobConfigProtobuf$DNSSpoof dnsspoofInfo_;
  MobConfigProtobuf$iOSMalwareList iosMalwareList_;
  MobConfigProtobuf$OSTamper ostamperInfo_;
  MobConfigProtobuf$AccessPoint apOuiList_;
  MobConfigProtobuf$DeviceHygiene deviceHygiene_;
  MobConfigProtobuf$iOSBlackCaCertList blackCaCerts_;
  MobConfigProtobuf$EvilTwin evilTwin_;
  MobConfigProtobuf$ARPSpoof arpspoofInfo_;
  MobConfigProtobuf$ApTelemetry apTelemetry_;
  MobConfigProtobuf$MidasRuleConfig midasRuleConfig_;
  MobConfigProtobuf$APSpeed apSpeedInfo_;
  MobConfigProtobuf$AndroidDeviceRooted androidDeviceRooted_;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized fills this on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. After the first getSerializedSize call the cached sum is reused on
   * every later call, so it assumes the fields no longer change.
   */
  private int memoizedSerializedSize = -1;
  /**
   * The no-arg constructor leaves presenceBits at 0, so every has-method is false on this
   * instance; the static block below fills in its default sub-messages.
   */
  private static final MobConfigProtobuf$Payload defaultInstance = new MobConfigProtobuf$Payload();
  
  static
  {
    // The private constructor leaves every message field null, so without this call the getters on
    // the default instance would return null.
    defaultInstance.initFields();
  }
  
  /**
   * Used only for the shared default instance. Its unknown field set is the library's empty
   * instance.
   */
  private MobConfigProtobuf$Payload()
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  /**
   * Reads tags until the stream ends or an end-group tag arrives. Each known tag fills one field
   * and sets its bit, and anything else is kept as an unknown field.
   */
  MobConfigProtobuf$Payload(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Runs first so that every field missing from the input still holds a default instance after
    // parsing.
    initFields();
    // Collects unrecognised fields while parsing; it is turned into the final unknownFields in the
    // finally block.
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    boolean bool = false;
    try
    {
      while (!bool)
      {
        // A tag packs (field number << 3) | wire type, and readTag returns 0 when the input or its
        // current limit is exhausted.
        int i = paramCodedInputStream.readTag();
        switch (i)
        {
        // Tag 0 marks the end of input and stops the loop normally.
        case 0: 
          bool = true;
          break;
        // Tag 10 = field 1 << 3 | wire type 2 (length-delimited). If field 1 already appeared, the
        // new record is merged into the earlier value instead of replacing it. For example, two
        // field-1 records that set different subfields give one value that has both.
        case 10: 
          SSLMITMBuilder localSSLMITMBuilder = null;
          // The presence bit shows whether an earlier record for this field was read, and only
          // then is a builder taken from that earlier value.
          if ((this.presenceBits & 0x1) == 1) {
            localSSLMITMBuilder = this.mitmInfo_.toBuilder();
          }
          // readMessage reads the length prefix, then parses exactly that many bytes as the nested
          // message, passing the same extension registry down.
          this.mitmInfo_ = ((MobConfigProtobuf$SSLMITM)paramCodedInputStream.readMessage(MobConfigProtobuf$SSLMITM.PARSER, paramExtensionRegistryLite));
          if (localSSLMITMBuilder != null)
          {
            // The newly read value is merged over the earlier one, so later scalar subfields win.
            // buildPartial keeps the result even if the nested message lacks fields it would
            // require.
            localSSLMITMBuilder.mergeFrom(this.mitmInfo_);
            this.mitmInfo_ = localSSLMITMBuilder.buildPartial();
          }
          this.presenceBits |= 0x1;
          break;
        // Tag 18 = 2 * 8 + 2 for field 2. It follows the same read-and-merge steps as field 1,
        // using bit 0x2.
        case 18: 
          MobConfigProtobuf$ContentTamperBuilder localContentTamperBuilder = null;
          if ((this.presenceBits & 0x2) == 2) {
            localContentTamperBuilder = this.tamperInfo_.toBuilder();
          }
          this.tamperInfo_ = ((MobConfigProtobuf$ContentTamper)paramCodedInputStream.readMessage(MobConfigProtobuf$ContentTamper.PARSER, paramExtensionRegistryLite));
          if (localContentTamperBuilder != null)
          {
            localContentTamperBuilder.mergeFrom(this.tamperInfo_);
            this.tamperInfo_ = localContentTamperBuilder.buildPartial();
          }
          this.presenceBits |= 0x2;
          break;
        // Tag 26 = 3 * 8 + 2 for field 3, using bit 0x4; a repeated record merges into the first.
        case 26: 
          ReachableInternetBuilder localReachableInternetBuilder = null;
          if ((this.presenceBits & 0x4) == 4) {
            localReachableInternetBuilder = this.captiveInfo_.toBuilder();
          }
          this.captiveInfo_ = ((MobConfigProtobuf$ReachableInternet)paramCodedInputStream.readMessage(MobConfigProtobuf$ReachableInternet.PARSER, paramExtensionRegistryLite));
          if (localReachableInternetBuilder != null)
          {
            localReachableInternetBuilder.mergeFrom(this.captiveInfo_);
            this.captiveInfo_ = localReachableInternetBuilder.buildPartial();
          }
          this.presenceBits |= 0x4;
          break;
        case 34: 
          SSLStripBuilder localSSLStripBuilder = null;
          if ((this.presenceBits & 0x8) == 8) {
            localSSLStripBuilder = this.sslStripInfo_.toBuilder();
          }
          this.sslStripInfo_ = ((MobConfigProtobuf$SSLStrip)paramCodedInputStream.readMessage(MobConfigProtobuf$SSLStrip.PARSER, paramExtensionRegistryLite));
          if (localSSLStripBuilder != null)
          {
            localSSLStripBuilder.mergeFrom(this.sslStripInfo_);
            this.sslStripInfo_ = localSSLStripBuilder.buildPartial();
          }
          this.presenceBits |= 0x8;
          break;
        // Tag 42 = 5 * 8 + 2 for field 5, using bit 0x10 = 16.
        case 42: 
          MobConfigProtobuf$DNSSpoofBuilder localDNSSpoofBuilder = null;
          if ((this.presenceBits & 0x10) == 16) {
            localDNSSpoofBuilder = this.dnsspoofInfo_.toBuilder();
          }
          this.dnsspoofInfo_ = ((MobConfigProtobuf$DNSSpoof)paramCodedInputStream.readMessage(MobConfigProtobuf$DNSSpoof.PARSER, paramExtensionRegistryLite));
          if (localDNSSpoofBuilder != null)
          {
            localDNSSpoofBuilder.mergeFrom(this.dnsspoofInfo_);
            this.dnsspoofInfo_ = localDNSSpoofBuilder.buildPartial();
          }
          this.presenceBits |= 0x10;
          break;
        case 50: 
          IOSMalwareListBuilder localiOSMalwareListBuilder = null;
          if ((this.presenceBits & 0x20) == 32) {
            localiOSMalwareListBuilder = this.iosMalwareList_.toBuilder();
          }
          this.iosMalwareList_ = ((MobConfigProtobuf$iOSMalwareList)paramCodedInputStream.readMessage(MobConfigProtobuf$iOSMalwareList.PARSER, paramExtensionRegistryLite));
          if (localiOSMalwareListBuilder != null)
          {
            localiOSMalwareListBuilder.mergeFrom(this.iosMalwareList_);
            this.iosMalwareList_ = localiOSMalwareListBuilder.buildPartial();
          }
          this.presenceBits |= 0x20;
          break;
        case 58: 
          OSTamperBuilder localOSTamperBuilder = null;
          if ((this.presenceBits & 0x40) == 64) {
            localOSTamperBuilder = this.ostamperInfo_.toBuilder();
          }
          this.ostamperInfo_ = ((MobConfigProtobuf$OSTamper)paramCodedInputStream.readMessage(MobConfigProtobuf$OSTamper.PARSER, paramExtensionRegistryLite));
          if (localOSTamperBuilder != null)
          {
            localOSTamperBuilder.mergeFrom(this.ostamperInfo_);
            this.ostamperInfo_ = localOSTamperBuilder.buildPartial();
          }
          this.presenceBits |= 0x40;
          break;
        // Tag 66 = 8 * 8 + 2 for field 8, using bit 0x80 = 128.
        case 66: 
          AccessPointBuilder localAccessPointBuilder = null;
          if ((this.presenceBits & 0x80) == 128) {
            localAccessPointBuilder = this.apOuiList_.toBuilder();
          }
          this.apOuiList_ = ((MobConfigProtobuf$AccessPoint)paramCodedInputStream.readMessage(MobConfigProtobuf$AccessPoint.PARSER, paramExtensionRegistryLite));
          if (localAccessPointBuilder != null)
          {
            localAccessPointBuilder.mergeFrom(this.apOuiList_);
            this.apOuiList_ = localAccessPointBuilder.buildPartial();
          }
          this.presenceBits |= 0x80;
          break;
        // Tag 74 = 9 * 8 + 2 for field 9, using bit 0x100 = 256.
        case 74: 
          DeviceHygieneBuilder localDeviceHygieneBuilder = null;
          if ((this.presenceBits & 0x100) == 256) {
            localDeviceHygieneBuilder = this.deviceHygiene_.toBuilder();
          }
          this.deviceHygiene_ = ((MobConfigProtobuf$DeviceHygiene)paramCodedInputStream.readMessage(MobConfigProtobuf$DeviceHygiene.PARSER, paramExtensionRegistryLite));
          if (localDeviceHygieneBuilder != null)
          {
            localDeviceHygieneBuilder.mergeFrom(this.deviceHygiene_);
            this.deviceHygiene_ = localDeviceHygieneBuilder.buildPartial();
          }
          this.presenceBits |= 0x100;
          break;
        case 82: 
          iOSBlackCaCertListBuilder localiOSBlackCaCertListBuilder = null;
          if ((this.presenceBits & 0x200) == 512) {
            localiOSBlackCaCertListBuilder = this.blackCaCerts_.toBuilder();
          }
          this.blackCaCerts_ = ((MobConfigProtobuf$iOSBlackCaCertList)paramCodedInputStream.readMessage(MobConfigProtobuf$iOSBlackCaCertList.PARSER, paramExtensionRegistryLite));
          if (localiOSBlackCaCertListBuilder != null)
          {
            localiOSBlackCaCertListBuilder.mergeFrom(this.blackCaCerts_);
            this.blackCaCerts_ = localiOSBlackCaCertListBuilder.buildPartial();
          }
          this.presenceBits |= 0x200;
          break;
        case 90: 
          EvilTwinBuilder localEvilTwinBuilder = null;
          if ((this.presenceBits & 0x400) == 1024) {
            localEvilTwinBuilder = this.evilTwin_.toBuilder();
          }
          this.evilTwin_ = ((MobConfigProtobuf$EvilTwin)paramCodedInputStream.readMessage(MobConfigProtobuf$EvilTwin.PARSER, paramExtensionRegistryLite));
          if (localEvilTwinBuilder != null)
          {
            localEvilTwinBuilder.mergeFrom(this.evilTwin_);
            this.evilTwin_ = localEvilTwinBuilder.buildPartial();
          }
          this.presenceBits |= 0x400;
          break;
        // Tag 98 = 12 * 8 + 2 for field 12, using bit 0x800 = 2048.
        case 98: 
          ARPSpoofBuilder localARPSpoofBuilder = null;
          if ((this.presenceBits & 0x800) == 2048) {
            localARPSpoofBuilder = this.arpspoofInfo_.toBuilder();
          }
          this.arpspoofInfo_ = ((MobConfigProtobuf$ARPSpoof)paramCodedInputStream.readMessage(MobConfigProtobuf$ARPSpoof.PARSER, paramExtensionRegistryLite));
          if (localARPSpoofBuilder != null)
          {
            localARPSpoofBuilder.mergeFrom(this.arpspoofInfo_);
            this.arpspoofInfo_ = localARPSpoofBuilder.buildPartial();
          }
          this.presenceBits |= 0x800;
          break;
        case 106: 
          ApTelemetryBuilder localApTelemetryBuilder = null;
          if ((this.presenceBits & 0x1000) == 4096) {
            localApTelemetryBuilder = this.apTelemetry_.toBuilder();
          }
          this.apTelemetry_ = ((MobConfigProtobuf$ApTelemetry)paramCodedInputStream.readMessage(MobConfigProtobuf$ApTelemetry.PARSER, paramExtensionRegistryLite));
          if (localApTelemetryBuilder != null)
          {
            localApTelemetryBuilder.mergeFrom(this.apTelemetry_);
            this.apTelemetry_ = localApTelemetryBuilder.buildPartial();
          }
          this.presenceBits |= 0x1000;
          break;
        case 114: 
          MidasRuleConfigBuilder localMidasRuleConfigBuilder = null;
          if ((this.presenceBits & 0x2000) == 8192) {
            localMidasRuleConfigBuilder = this.midasRuleConfig_.toBuilder();
          }
          this.midasRuleConfig_ = ((MobConfigProtobuf$MidasRuleConfig)paramCodedInputStream.readMessage(MobConfigProtobuf$MidasRuleConfig.PARSER, paramExtensionRegistryLite));
          if (localMidasRuleConfigBuilder != null)
          {
            localMidasRuleConfigBuilder.mergeFrom(this.midasRuleConfig_);
            this.midasRuleConfig_ = localMidasRuleConfigBuilder.buildPartial();
          }
          this.presenceBits |= 0x2000;
          break;
        case 122: 
          APSpeedBuilder localAPSpeedBuilder = null;
          if ((this.presenceBits & 0x4000) == 16384) {
            localAPSpeedBuilder = this.apSpeedInfo_.toBuilder();
          }
          this.apSpeedInfo_ = ((MobConfigProtobuf$APSpeed)paramCodedInputStream.readMessage(MobConfigProtobuf$APSpeed.PARSER, paramExtensionRegistryLite));
          if (localAPSpeedBuilder != null)
          {
            localAPSpeedBuilder.mergeFrom(this.apSpeedInfo_);
            this.apSpeedInfo_ = localAPSpeedBuilder.buildPartial();
          }
          this.presenceBits |= 0x4000;
          break;
        // Tag 130 = 16 * 8 + 2, which is above 127 and so takes two varint bytes on the wire. Bit
        // 0x8000 = 1 << 15 is the highest of the sixteen presence bits.
        case 130: 
          AndroidDeviceRootedBuilder localAndroidDeviceRootedBuilder = null;
          if ((this.presenceBits & 0x8000) == 32768) {
            localAndroidDeviceRootedBuilder = this.androidDeviceRooted_.toBuilder();
          }
          this.androidDeviceRooted_ = ((MobConfigProtobuf$AndroidDeviceRooted)paramCodedInputStream.readMessage(MobConfigProtobuf$AndroidDeviceRooted.PARSER, paramExtensionRegistryLite));
          if (localAndroidDeviceRootedBuilder != null)
          {
            localAndroidDeviceRootedBuilder.mergeFrom(this.androidDeviceRooted_);
            this.androidDeviceRooted_ = localAndroidDeviceRootedBuilder.buildPartial();
          }
          this.presenceBits |= 0x8000;
          break;
        // Any other tag lands here, including a known field number with the wrong wire type, such
        // as tag 8 (field 1 as a varint). parseUnknownField stores the field in localBuilder and
        // returns false only for an end-group tag, which ends the loop.
        default: 
          if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) {
            bool = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly filled message is attached to the exception, so a caller can still see the
      // fields read before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Other I/O failures are rewrapped with only their message text, so every failure surfaces
      // as InvalidProtocolBufferException carrying the unfinished message.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so the unfinished message attached above also
      // carries the unknown fields read so far. On this path the final unknownFields is assigned
      // only here.
      this.unknownFields = localBuilder.build();
      // Inherited finishing step, called on every exit path after the fields are filled.
      makeExtensionsImmutable();
    }
  }
  
  // Package-visible entry point used by the parser; the extra byte only selects the overload.
  MobConfigProtobuf$Payload(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Takes the unknown fields from the builder and passes the builder to the superclass. This
   * constructor sets no message field and does not call initFields.
   */
  private MobConfigProtobuf$Payload(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  // Package-visible entry point used by the builder; the extra byte only selects the overload.
  MobConfigProtobuf$Payload(GeneratedMessage.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  /**
   * Gives each field its type's shared default instance without touching presenceBits, so the
   * has-methods still report every field as absent.
   */
  private void initFields()
  {
    this.mitmInfo_ = MobConfigProtobuf$SSLMITM.getDefaultInstance();
    this.tamperInfo_ = MobConfigProtobuf$ContentTamper.getDefaultInstance();
    this.captiveInfo_ = MobConfigProtobuf$ReachableInternet.getDefaultInstance();
    this.sslStripInfo_ = MobConfigProtobuf$SSLStrip.getDefaultInstance();
    this.dnsspoofInfo_ = MobConfigProtobuf$DNSSpoof.getDefaultInstance();
    this.iosMalwareList_ = MobConfigProtobuf$iOSMalwareList.getDefaultInstance();
    this.ostamperInfo_ = MobConfigProtobuf$OSTamper.getDefaultInstance();
    this.apOuiList_ = MobConfigProtobuf$AccessPoint.getDefaultInstance();
    this.deviceHygiene_ = MobConfigProtobuf$DeviceHygiene.getDefaultInstance();
    this.blackCaCerts_ = MobConfigProtobuf$iOSBlackCaCertList.getDefaultInstance();
    this.evilTwin_ = MobConfigProtobuf$EvilTwin.getDefaultInstance();
    this.arpspoofInfo_ = MobConfigProtobuf$ARPSpoof.getDefaultInstance();
    this.apTelemetry_ = MobConfigProtobuf$ApTelemetry.getDefaultInstance();
    this.midasRuleConfig_ = MobConfigProtobuf$MidasRuleConfig.getDefaultInstance();
    this.apSpeedInfo_ = MobConfigProtobuf$APSpeed.getDefaultInstance();
    this.androidDeviceRooted_ = MobConfigProtobuf$AndroidDeviceRooted.getDefaultInstance();
  }
  
  /**
   * Returns the shared empty instance, on which every has-method is false and every getter returns
   * a default sub-message. getDefaultInstanceForType below returns the same object for calls
   * through an instance.
   */
  public static MobConfigProtobuf$Payload getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public final MobConfigProtobuf$Payload getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * The schema descriptor is held by the outer MobConfigProtobuf class and drives reflection-based
   * access to these fields.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return MobConfigProtobuf.payloadDescriptor;
  }
  
  /**
   * Binds the reflection accessors in payloadAccessorTable to this class and PayloadBuilder the
   * first time they are needed. GeneratedMessage uses the table for descriptor-based get and set.
   */
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return MobConfigProtobuf.payloadAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Payload.class, PayloadBuilder.class);
  }
  
  public final Parser<MobConfigProtobuf$Payload> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * Tests bit 0 only. getMitmInfo returns the stored value whether or not the bit is set, so
   * callers can tell an absent field from one that is present but empty only through this method.
   */
  public final boolean hasMitmInfo()
  {
    return (this.presenceBits & 0x1) == 1;
  }
  
  public final MobConfigProtobuf$SSLMITM getMitmInfo()
  {
    return this.mitmInfo_;
  }
  
  /**
   * Returns the same object as getMitmInfo, typed as the read-only view interface.
   */
  public final SSLMITMOrBuilder getMitmInfoOrBuilder()
  {
    return this.mitmInfo_;
  }
  
  /**
   * Bit 0x2 for field 2; the getters below return tamperInfo_ regardless of it.
   */
  public final boolean hasTamperInfo()
  {
    return (this.presenceBits & 0x2) == 2;
  }
  
  public final MobConfigProtobuf$ContentTamper getTamperInfo()
  {
    return this.tamperInfo_;
  }
  
  public final ContentTamperOrBuilder getTamperInfoOrBuilder()
  {
    return this.tamperInfo_;
  }
  
  public final boolean hasCaptiveInfo()
  {
    return (this.presenceBits & 0x4) == 4;
  }
  
  public final MobConfigProtobuf$ReachableInternet getCaptiveInfo()
  {
    return this.captiveInfo_;
  }
  
  public final ReachableInternetOrBuilder getCaptiveInfoOrBuilder()
  {
    return this.captiveInfo_;
  }
  
  public final boolean hasSslStripInfo()
  {
    return (this.presenceBits & 0x8) == 8;
  }
  
  public final MobConfigProtobuf$SSLStrip getSslStripInfo()
  {
    return this.sslStripInfo_;
  }
  
  public final SSLStripOrBuilder getSslStripInfoOrBuilder()
  {
    return this.sslStripInfo_;
  }
  
  /**
   * Bit 0x10 = 16 is bit 4, for field 5.
   */
  public final boolean hasDnsspoofInfo()
  {
    return (this.presenceBits & 0x10) == 16;
  }
  
  public final MobConfigProtobuf$DNSSpoof getDnsspoofInfo()
  {
    return this.dnsspoofInfo_;
  }
  
  public final DNSSpoofOrBuilder getDnsspoofInfoOrBuilder()
  {
    return this.dnsspoofInfo_;
  }
  
  public final boolean hasIosMalwareList()
  {
    return (this.presenceBits & 0x20) == 32;
  }
  
  public final MobConfigProtobuf$iOSMalwareList getIosMalwareList()
  {
    return this.iosMalwareList_;
  }
  
  public final iOSMalwareListOrBuilder getIosMalwareListOrBuilder()
  {
    return this.iosMalwareList_;
  }
  
  public final boolean hasOstamperInfo()
  {
    return (this.presenceBits & 0x40) == 64;
  }
  
  public final MobConfigProtobuf$OSTamper getOstamperInfo()
  {
    return this.ostamperInfo_;
  }
  
  public final OSTamperOrBuilder getOstamperInfoOrBuilder()
  {
    return this.ostamperInfo_;
  }
  
  /**
   * Bit 0x80 = 128 is bit 7, for field 8.
   */
  public final boolean hasApOuiList()
  {
    return (this.presenceBits & 0x80) == 128;
  }
  
  public final MobConfigProtobuf$AccessPoint getApOuiList()
  {
    return this.apOuiList_;
  }
  
  public final ApOuiListOrBuilder getApOuiListOrBuilder()
  {
    return this.apOuiList_;
  }
  
  /**
   * Bit 0x100 = 256 is bit 8, for field 9.
   */
  public final boolean hasDeviceHygiene()
  {
    return (this.presenceBits & 0x100) == 256;
  }
  
  public final MobConfigProtobuf$DeviceHygiene getDeviceHygiene()
  {
    return this.deviceHygiene_;
  }
  
  public final DeviceHygieneOrBuilder getDeviceHygieneOrBuilder()
  {
    return this.deviceHygiene_;
  }
  
  public final boolean hasBlackCaCerts()
  {
    return (this.presenceBits & 0x200) == 512;
  }
  
  public final MobConfigProtobuf$iOSBlackCaCertList getBlackCaCerts()
  {
    return this.blackCaCerts_;
  }
  
  public final iOSBlackCaCertListOrBuilder getBlackCaCertsOrBuilder()
  {
    return this.blackCaCerts_;
  }
  
  /**
   * Bit 0x400 = 1024 is bit 10, for field 11.
   */
  public final boolean hasEvilTwin()
  {
    return (this.presenceBits & 0x400) == 1024;
  }
  
  public final MobConfigProtobuf$EvilTwin getEvilTwin()
  {
    return this.evilTwin_;
  }
  
  public final EvilTwinOrBuilder getEvilTwinOrBuilder()
  {
    return this.evilTwin_;
  }
  
  public final boolean hasArpspoofInfo()
  {
    return (this.presenceBits & 0x800) == 2048;
  }
  
  public final MobConfigProtobuf$ARPSpoof getArpspoofInfo()
  {
    return this.arpspoofInfo_;
  }
  
  public final ARPSpoofOrBuilder getArpspoofInfoOrBuilder()
  {
    return this.arpspoofInfo_;
  }
  
  public final boolean hasApTelemetry()
  {
    return (this.presenceBits & 0x1000) == 4096;
  }
  
  public final MobConfigProtobuf$ApTelemetry getApTelemetry()
  {
    return this.apTelemetry_;
  }
  
  public final ApTelemetryOrBuilder getApTelemetryOrBuilder()
  {
    return this.apTelemetry_;
  }
  
  /**
   * Bit 0x2000 = 8192 is bit 13, for field 14.
   */
  public final boolean hasMidasRuleConfig()
  {
    return (this.presenceBits & 0x2000) == 8192;
  }
  
  public final MobConfigProtobuf$MidasRuleConfig getMidasRuleConfig()
  {
    return this.midasRuleConfig_;
  }
  
  public final MidasRuleConfigOrBuilder getMidasRuleConfigOrBuilder()
  {
    return this.midasRuleConfig_;
  }
  
  public final boolean hasApSpeedInfo()
  {
    return (this.presenceBits & 0x4000) == 16384;
  }
  
  public final MobConfigProtobuf$APSpeed getApSpeedInfo()
  {
    return this.apSpeedInfo_;
  }
  
  public final APSpeedInfoOrBuilder getApSpeedInfoOrBuilder()
  {
    return this.apSpeedInfo_;
  }
  
  /**
   * Bit 0x8000 = 32768 is bit 15, for field 16, the last field.
   */
  public final boolean hasAndroidDeviceRooted()
  {
    return (this.presenceBits & 0x8000) == 32768;
  }
  
  public final MobConfigProtobuf$AndroidDeviceRooted getAndroidDeviceRooted()
  {
    return this.androidDeviceRooted_;
  }
  
  public final AndroidDeviceRootedOrBuilder getAndroidDeviceRootedOrBuilder()
  {
    return this.androidDeviceRooted_;
  }
  
  /**
   * This method checks no field, so the first call stores 1 and returns true, and later calls
   * return the cached byte.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes each present field in ascending field-number order, then the unknown fields. Unknown
   * fields therefore end up after the known ones, wherever they appeared in the input.
   */
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Fills the size cache before any bytes are written; the returned value itself is not used
    // here.
    getSerializedSize();
    if ((this.presenceBits & 0x1) == 1) {
      // writeMessage emits the tag, a length varint taken from the nested message's own serialized
      // size, then the nested bytes.
      paramCodedOutputStream.writeMessage(1, this.mitmInfo_);
    }
    if ((this.presenceBits & 0x2) == 2) {
      paramCodedOutputStream.writeMessage(2, this.tamperInfo_);
    }
    if ((this.presenceBits & 0x4) == 4) {
      paramCodedOutputStream.writeMessage(3, this.captiveInfo_);
    }
    if ((this.presenceBits & 0x8) == 8) {
      paramCodedOutputStream.writeMessage(4, this.sslStripInfo_);
    }
    if ((this.presenceBits & 0x10) == 16) {
      paramCodedOutputStream.writeMessage(5, this.dnsspoofInfo_);
    }
    if ((this.presenceBits & 0x20) == 32) {
      paramCodedOutputStream.writeMessage(6, this.iosMalwareList_);
    }
    if ((this.presenceBits & 0x40) == 64) {
      paramCodedOutputStream.writeMessage(7, this.ostamperInfo_);
    }
    if ((this.presenceBits & 0x80) == 128) {
      paramCodedOutputStream.writeMessage(8, this.apOuiList_);
    }
    if ((this.presenceBits & 0x100) == 256) {
      paramCodedOutputStream.writeMessage(9, this.deviceHygiene_);
    }
    if ((this.presenceBits & 0x200) == 512) {
      paramCodedOutputStream.writeMessage(10, this.blackCaCerts_);
    }
    if ((this.presenceBits & 0x400) == 1024) {
      paramCodedOutputStream.writeMessage(11, this.evilTwin_);
    }
    if ((this.presenceBits & 0x800) == 2048) {
      paramCodedOutputStream.writeMessage(12, this.arpspoofInfo_);
    }
    if ((this.presenceBits & 0x1000) == 4096) {
      paramCodedOutputStream.writeMessage(13, this.apTelemetry_);
    }
    if ((this.presenceBits & 0x2000) == 8192) {
      paramCodedOutputStream.writeMessage(14, this.midasRuleConfig_);
    }
    if ((this.presenceBits & 0x4000) == 16384) {
      paramCodedOutputStream.writeMessage(15, this.apSpeedInfo_);
    }
    if ((this.presenceBits & 0x8000) == 32768) {
      paramCodedOutputStream.writeMessage(16, this.androidDeviceRooted_);
    }
    // Unknown fields go last, matching the order in which getSerializedSize counts them.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  /**
   * Computes the exact number of bytes writeTo produces by summing the present fields and the
   * unknown fields, then caches the sum.
   */
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.presenceBits & 0x1) == 1) {
      // computeMessageSize adds the tag size, the length varint size and the nested size; for an
      // empty value in field 1 that is 1 + 1 + 0 = 2 bytes.
      i += CodedOutputStream.computeMessageSize(1, this.mitmInfo_);
    }
    if ((this.presenceBits & 0x2) == 2) {
      i += CodedOutputStream.computeMessageSize(2, this.tamperInfo_);
    }
    if ((this.presenceBits & 0x4) == 4) {
      i += CodedOutputStream.computeMessageSize(3, this.captiveInfo_);
    }
    if ((this.presenceBits & 0x8) == 8) {
      i += CodedOutputStream.computeMessageSize(4, this.sslStripInfo_);
    }
    if ((this.presenceBits & 0x10) == 16) {
      i += CodedOutputStream.computeMessageSize(5, this.dnsspoofInfo_);
    }
    if ((this.presenceBits & 0x20) == 32) {
      i += CodedOutputStream.computeMessageSize(6, this.iosMalwareList_);
    }
    if ((this.presenceBits & 0x40) == 64) {
      i += CodedOutputStream.computeMessageSize(7, this.ostamperInfo_);
    }
    if ((this.presenceBits & 0x80) == 128) {
      i += CodedOutputStream.computeMessageSize(8, this.apOuiList_);
    }
    if ((this.presenceBits & 0x100) == 256) {
      i += CodedOutputStream.computeMessageSize(9, this.deviceHygiene_);
    }
    if ((this.presenceBits & 0x200) == 512) {
      i += CodedOutputStream.computeMessageSize(10, this.blackCaCerts_);
    }
    if ((this.presenceBits & 0x400) == 1024) {
      i += CodedOutputStream.computeMessageSize(11, this.evilTwin_);
    }
    if ((this.presenceBits & 0x800) == 2048) {
      i += CodedOutputStream.computeMessageSize(12, this.arpspoofInfo_);
    }
    if ((this.presenceBits & 0x1000) == 4096) {
      i += CodedOutputStream.computeMessageSize(13, this.apTelemetry_);
    }
    if ((this.presenceBits & 0x2000) == 8192) {
      i += CodedOutputStream.computeMessageSize(14, this.midasRuleConfig_);
    }
    if ((this.presenceBits & 0x4000) == 16384) {
      i += CodedOutputStream.computeMessageSize(15, this.apSpeedInfo_);
    }
    if ((this.presenceBits & 0x8000) == 32768) {
      // Field 16's tag 130 needs two bytes, so an empty value here costs 2 + 1 + 0 = 3 bytes.
      i += CodedOutputStream.computeMessageSize(16, this.androidDeviceRooted_);
    }
    // Unknown fields are included so the total matches what writeTo emits.
    i += getUnknownFields().getSerializedSize();
    // An empty message caches 0, which is distinct from the -1 "not computed" marker, so the sum
    // is still computed only once.
    this.memoizedSerializedSize = i;
    return i;
  }
  
  /**
   * Java serialization hands off to the superclass's replacement object instead of writing these
   * fields directly.
   */
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each static parse helper delegates to PARSER, which ends in the stream constructor; a
   * malformed input surfaces as InvalidProtocolBufferException.
   */
  public static MobConfigProtobuf$Payload parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramByteString);
  }
  
  /**
   * The registry is passed down to every nested readMessage call and is used to resolve
   * extensions.
   */
  public static MobConfigProtobuf$Payload parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static MobConfigProtobuf$Payload parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static MobConfigProtobuf$Payload parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  /**
   * Reads the stream to its end as one message, so any bytes after the message would be taken as
   * further fields.
   */
  public static MobConfigProtobuf$Payload parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramInputStream);
  }
  
  public static MobConfigProtobuf$Payload parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Reads a varint length prefix first, then exactly that many bytes, so several messages can
   * share one stream; at a clean end of stream it returns null instead of a message.
   */
  public static MobConfigProtobuf$Payload parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static MobConfigProtobuf$Payload parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Parses from the coded stream's current position up to its current limit.
   */
  public static MobConfigProtobuf$Payload parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static MobConfigProtobuf$Payload parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (MobConfigProtobuf$Payload)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Starts from an empty builder in which no field is marked present.
   */
  public static PayloadBuilder newBuilder()
  {
    return PayloadBuilder.create();
  }
  
  public final PayloadBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Copies the present fields of the given message into a fresh builder through mergeFrom; the
   * given message is left unchanged.
   */
  public static PayloadBuilder newBuilder(MobConfigProtobuf$Payload paramPayload)
  {
    return newBuilder().mergeFrom(paramPayload);
  }
  
  /**
   * The usual way to get a modified copy: change the returned builder and build again, since this
   * message itself is not altered.
   */
  public final PayloadBuilder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Creates a builder linked to a parent builder, so that edits to this nested builder can notify
   * the parent; the 0 byte only selects the constructor overload.
   */
  protected final PayloadBuilder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new PayloadBuilder(paramBuilderParent, (byte) 0);
  }
}
