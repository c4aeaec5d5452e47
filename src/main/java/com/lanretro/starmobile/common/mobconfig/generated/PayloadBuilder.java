package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Builder of MobConfigProtobuf$Payload. Merging keeps the wire form of every merged message in order; a build parses
 * it, so a later message's singular fields win and repeated fields are appended, as protobuf
 * merging does.
 */
public final class PayloadBuilder extends GeneratedMessage.Builder<PayloadBuilder> implements PayloadOrBuilder {
    private ByteString data = ByteString.EMPTY;

    private PayloadBuilder() {
    }

    /** The message's parent (of nested builders) is not tracked: merged data is kept whole. */
    PayloadBuilder(Object parent, byte unused) {
        this();
    }

    static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.payloadAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Payload.class, PayloadBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MobConfigProtobuf$Payload.getDescriptor();
    }

    @Override
    public PayloadBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        return this;
    }

    @Override
    public PayloadBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MobConfigProtobuf$Payload getDefaultInstanceForType() {
        return MobConfigProtobuf$Payload.getDefaultInstance();
    }

    @Override
    public MobConfigProtobuf$Payload build() {
        MobConfigProtobuf$Payload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MobConfigProtobuf$Payload buildPartial() {
        try {
            return MobConfigProtobuf$Payload.PARSER.parsePartialFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public PayloadBuilder mergeFrom(Message other) {
        if (other instanceof MobConfigProtobuf$Payload) {
            return mergeFrom((MobConfigProtobuf$Payload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PayloadBuilder mergeFrom(MobConfigProtobuf$Payload other) {
        data = data.concat(other.toByteString());
        onChanged();
        return this;
    }

    @Override
    public PayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(MobConfigProtobuf$Payload.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public boolean hasMitmInfo() {
        return buildPartial().hasMitmInfo();
    }

    @Override
    public MobConfigProtobuf$SSLMITM getMitmInfo() {
        return buildPartial().getMitmInfo();
    }

    @Override
    public SSLMITMOrBuilder getMitmInfoOrBuilder() {
        return buildPartial().getMitmInfoOrBuilder();
    }

    @Override
    public boolean hasTamperInfo() {
        return buildPartial().hasTamperInfo();
    }

    @Override
    public MobConfigProtobuf$ContentTamper getTamperInfo() {
        return buildPartial().getTamperInfo();
    }

    @Override
    public ContentTamperOrBuilder getTamperInfoOrBuilder() {
        return buildPartial().getTamperInfoOrBuilder();
    }

    @Override
    public boolean hasCaptiveInfo() {
        return buildPartial().hasCaptiveInfo();
    }

    @Override
    public MobConfigProtobuf$ReachableInternet getCaptiveInfo() {
        return buildPartial().getCaptiveInfo();
    }

    @Override
    public ReachableInternetOrBuilder getCaptiveInfoOrBuilder() {
        return buildPartial().getCaptiveInfoOrBuilder();
    }

    @Override
    public boolean hasSslStripInfo() {
        return buildPartial().hasSslStripInfo();
    }

    @Override
    public MobConfigProtobuf$SSLStrip getSslStripInfo() {
        return buildPartial().getSslStripInfo();
    }

    @Override
    public SSLStripOrBuilder getSslStripInfoOrBuilder() {
        return buildPartial().getSslStripInfoOrBuilder();
    }

    @Override
    public boolean hasDnsspoofInfo() {
        return buildPartial().hasDnsspoofInfo();
    }

    @Override
    public MobConfigProtobuf$DNSSpoof getDnsspoofInfo() {
        return buildPartial().getDnsspoofInfo();
    }

    @Override
    public DNSSpoofOrBuilder getDnsspoofInfoOrBuilder() {
        return buildPartial().getDnsspoofInfoOrBuilder();
    }

    @Override
    public boolean hasIosMalwareList() {
        return buildPartial().hasIosMalwareList();
    }

    @Override
    public MobConfigProtobuf$iOSMalwareList getIosMalwareList() {
        return buildPartial().getIosMalwareList();
    }

    @Override
    public iOSMalwareListOrBuilder getIosMalwareListOrBuilder() {
        return buildPartial().getIosMalwareListOrBuilder();
    }

    @Override
    public boolean hasOstamperInfo() {
        return buildPartial().hasOstamperInfo();
    }

    @Override
    public MobConfigProtobuf$OSTamper getOstamperInfo() {
        return buildPartial().getOstamperInfo();
    }

    @Override
    public OSTamperOrBuilder getOstamperInfoOrBuilder() {
        return buildPartial().getOstamperInfoOrBuilder();
    }

    @Override
    public boolean hasApOuiList() {
        return buildPartial().hasApOuiList();
    }

    @Override
    public MobConfigProtobuf$AccessPoint getApOuiList() {
        return buildPartial().getApOuiList();
    }

    @Override
    public ApOuiListOrBuilder getApOuiListOrBuilder() {
        return buildPartial().getApOuiListOrBuilder();
    }

    @Override
    public boolean hasDeviceHygiene() {
        return buildPartial().hasDeviceHygiene();
    }

    @Override
    public MobConfigProtobuf$DeviceHygiene getDeviceHygiene() {
        return buildPartial().getDeviceHygiene();
    }

    @Override
    public DeviceHygieneOrBuilder getDeviceHygieneOrBuilder() {
        return buildPartial().getDeviceHygieneOrBuilder();
    }

    @Override
    public boolean hasBlackCaCerts() {
        return buildPartial().hasBlackCaCerts();
    }

    @Override
    public MobConfigProtobuf$iOSBlackCaCertList getBlackCaCerts() {
        return buildPartial().getBlackCaCerts();
    }

    @Override
    public iOSBlackCaCertListOrBuilder getBlackCaCertsOrBuilder() {
        return buildPartial().getBlackCaCertsOrBuilder();
    }

    @Override
    public boolean hasEvilTwin() {
        return buildPartial().hasEvilTwin();
    }

    @Override
    public MobConfigProtobuf$EvilTwin getEvilTwin() {
        return buildPartial().getEvilTwin();
    }

    @Override
    public EvilTwinOrBuilder getEvilTwinOrBuilder() {
        return buildPartial().getEvilTwinOrBuilder();
    }

    @Override
    public boolean hasArpspoofInfo() {
        return buildPartial().hasArpspoofInfo();
    }

    @Override
    public MobConfigProtobuf$ARPSpoof getArpspoofInfo() {
        return buildPartial().getArpspoofInfo();
    }

    @Override
    public ARPSpoofOrBuilder getArpspoofInfoOrBuilder() {
        return buildPartial().getArpspoofInfoOrBuilder();
    }

    @Override
    public boolean hasApTelemetry() {
        return buildPartial().hasApTelemetry();
    }

    @Override
    public MobConfigProtobuf$ApTelemetry getApTelemetry() {
        return buildPartial().getApTelemetry();
    }

    @Override
    public ApTelemetryOrBuilder getApTelemetryOrBuilder() {
        return buildPartial().getApTelemetryOrBuilder();
    }

    @Override
    public boolean hasMidasRuleConfig() {
        return buildPartial().hasMidasRuleConfig();
    }

    @Override
    public MobConfigProtobuf$MidasRuleConfig getMidasRuleConfig() {
        return buildPartial().getMidasRuleConfig();
    }

    @Override
    public MidasRuleConfigOrBuilder getMidasRuleConfigOrBuilder() {
        return buildPartial().getMidasRuleConfigOrBuilder();
    }

    @Override
    public boolean hasApSpeedInfo() {
        return buildPartial().hasApSpeedInfo();
    }

    @Override
    public MobConfigProtobuf$APSpeed getApSpeedInfo() {
        return buildPartial().getApSpeedInfo();
    }

    @Override
    public APSpeedInfoOrBuilder getApSpeedInfoOrBuilder() {
        return buildPartial().getApSpeedInfoOrBuilder();
    }

    @Override
    public boolean hasAndroidDeviceRooted() {
        return buildPartial().hasAndroidDeviceRooted();
    }

    @Override
    public MobConfigProtobuf$AndroidDeviceRooted getAndroidDeviceRooted() {
        return buildPartial().getAndroidDeviceRooted();
    }

    @Override
    public AndroidDeviceRootedOrBuilder getAndroidDeviceRootedOrBuilder() {
        return buildPartial().getAndroidDeviceRootedOrBuilder();
    }
}
