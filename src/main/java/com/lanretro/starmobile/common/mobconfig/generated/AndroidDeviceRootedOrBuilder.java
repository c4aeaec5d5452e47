package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$AndroidDeviceRooted, shared by the message and its builder. */
public interface AndroidDeviceRootedOrBuilder extends MessageOrBuilder {
    List<String> getSuDirsList();
    int getSuDirsCount();
    String getSuDirs(int index);
    ByteString getSuDirsBytes(int index);
    List<String> getSuFilesList();
    int getSuFilesCount();
    String getSuFiles(int index);
    ByteString getSuFilesBytes(int index);
    List<String> getManagerPackagesList();
    int getManagerPackagesCount();
    String getManagerPackages(int index);
    ByteString getManagerPackagesBytes(int index);
    List<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> getCheckPointsList();
    List<? extends ResourceCheckPointOrBuilder> getCheckPointsOrBuilderList();
    int getCheckPointsCount();
    MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getCheckPoints(int index);
    ResourceCheckPointOrBuilder getCheckPointsOrBuilder(int index);
}
