package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$APSpeed, shared by the message and its builder. */
public interface APSpeedOrBuilder extends MessageOrBuilder, APSpeedInfoOrBuilder {
    List<MobConfigProtobuf$APSpeed$Server> getServersList();
    int getServersCount();
    MobConfigProtobuf$APSpeed$Server getServers(int index);
    List<? extends APSpeedServerOrBuilder> getServersOrBuilderList();
    APSpeedServerOrBuilder getServersOrBuilder(int index);
    boolean hasPingCnt();
    int getPingCnt();
    boolean hasPingExpectedContent();
    String getPingExpectedContent();
    ByteString getPingExpectedContentBytes();
    boolean hasPingPrune();
    MobConfigProtobuf$APSpeed$PruneParam getPingPrune();
    APSpeedPruneParamOrBuilder getPingPruneOrBuilder();
    boolean hasDownloadCnt();
    int getDownloadCnt();
    boolean hasDownloadTimeout();
    int getDownloadTimeout();
    boolean hasDownloadJpegSize();
    int getDownloadJpegSize();
    boolean hasDownloadPrune();
    MobConfigProtobuf$APSpeed$PruneParam getDownloadPrune();
    APSpeedPruneParamOrBuilder getDownloadPruneOrBuilder();
    boolean hasUploadCnt();
    int getUploadCnt();
    boolean hasUploadTimeout();
    int getUploadTimeout();
    boolean hasUploadMinDataSize();
    long getUploadMinDataSize();
    boolean hasUploadMaxDataSize();
    long getUploadMaxDataSize();
    boolean hasUploadPrune();
    MobConfigProtobuf$APSpeed$PruneParam getUploadPrune();
    APSpeedPruneParamOrBuilder getUploadPruneOrBuilder();
    boolean hasChunkSize();
    int getChunkSize();
}
