package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$SSLStrip from the wire. */
final class SSLStripParser extends AbstractParser<MobConfigProtobuf$SSLStrip> {
    @Override
    public MobConfigProtobuf$SSLStrip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$SSLStrip(input, extensionRegistry);
    }
}
