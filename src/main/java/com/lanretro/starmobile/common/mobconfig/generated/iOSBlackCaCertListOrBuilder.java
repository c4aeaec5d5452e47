package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$iOSBlackCaCertList, shared by the message and its builder. */
public interface iOSBlackCaCertListOrBuilder extends MessageOrBuilder {
    List<ByteString> getCaCertsList();
    int getCaCertsCount();
    ByteString getCaCerts(int index);
}
