package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$APSpeed$Server, shared by the message and its builder. */
public interface APSpeedServerOrBuilder extends MessageOrBuilder {
    String getCountry();
    ByteString getCountryBytes();
    boolean getIsPrimaryServer();
    String getProvider();
    ByteString getProviderBytes();
    MobConfigProtobuf$UriInfo getUri();
    UriInfoOrBuilder getUriOrBuilder();
    boolean hasCountry();
    boolean hasIsPrimaryServer();
    boolean hasProvider();
    boolean hasUri();
}
