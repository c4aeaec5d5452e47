package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$MidasRuleConfig, shared by the message and its builder. */
public interface MidasRuleConfigOrBuilder extends MessageOrBuilder {
    MessageLite getDefaultInstanceForType_2();
    MobConfigProtobuf$MidasRuleConfig$BlockFlag getRuleBlockFlags(int n);
    int getRuleBlockFlagsCount();
    List<MobConfigProtobuf$MidasRuleConfig$BlockFlag> getRuleBlockFlagsList();
    MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder getRuleBlockFlagsOrBuilder(int n);
    List<? extends MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder> getRuleBlockFlagsOrBuilderList();
    MobConfigProtobuf$MidasRuleConfig$Ratings getRuleRatings(int n);
    int getRuleRatingsCount();
    List<MobConfigProtobuf$MidasRuleConfig$Ratings> getRuleRatingsList();
    MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder getRuleRatingsOrBuilder(int n);
    List<? extends MobConfigProtobuf$MidasRuleConfig$RatingsOrBuilder> getRuleRatingsOrBuilderList();
    MobConfigProtobuf$MidasRuleConfig$KeyValuePair getSettings(int n);
    int getSettingsCount();
    List<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> getSettingsList();
    MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder getSettingsOrBuilder(int n);
    List<? extends MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder> getSettingsOrBuilderList();
}
