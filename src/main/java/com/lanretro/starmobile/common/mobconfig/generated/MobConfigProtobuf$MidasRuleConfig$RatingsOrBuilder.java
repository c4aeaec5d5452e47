package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$MidasRuleConfig$Ratings, shared by the message and its builder. */
public interface MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder extends MessageOrBuilder {
    String getApiName();
    ByteString getApiNameBytes();
    MessageLite getDefaultInstanceForType_2();
    int getRatings(int n);
    int getRatingsCount();
    List<Integer> getRatingsList();
    boolean hasApiName();
}
