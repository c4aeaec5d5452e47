package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$ApTelemetry from the wire. */
final class ApTelemetryParser extends AbstractParser<MobConfigProtobuf$ApTelemetry> {
    @Override
    public MobConfigProtobuf$ApTelemetry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$ApTelemetry(input, extensionRegistry);
    }
}
