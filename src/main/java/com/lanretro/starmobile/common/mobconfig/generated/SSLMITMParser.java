package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$SSLMITM from the wire. */
final class SSLMITMParser extends AbstractParser<MobConfigProtobuf$SSLMITM> {
    @Override
    public MobConfigProtobuf$SSLMITM parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$SSLMITM(input, extensionRegistry);
    }
}
