package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$APSpeed$PruneParam from the wire. */
final class APSpeedPruneParamParser extends AbstractParser<MobConfigProtobuf$APSpeed$PruneParam> {
    @Override
    public MobConfigProtobuf$APSpeed$PruneParam parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$APSpeed$PruneParam(input, extensionRegistry);
    }
}
