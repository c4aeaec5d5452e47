package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$ReachableInternet from the wire. */
final class ReachableInternetParser extends AbstractParser<MobConfigProtobuf$ReachableInternet> {
    @Override
    public MobConfigProtobuf$ReachableInternet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$ReachableInternet(input, extensionRegistry);
    }
}
