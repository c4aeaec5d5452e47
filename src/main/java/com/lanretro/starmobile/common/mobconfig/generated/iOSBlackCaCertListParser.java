package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$iOSBlackCaCertList from the wire. */
final class iOSBlackCaCertListParser extends AbstractParser<MobConfigProtobuf$iOSBlackCaCertList> {
    @Override
    public MobConfigProtobuf$iOSBlackCaCertList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$iOSBlackCaCertList(input, extensionRegistry);
    }
}
