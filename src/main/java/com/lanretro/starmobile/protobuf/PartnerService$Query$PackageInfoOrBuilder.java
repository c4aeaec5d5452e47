package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PartnerService$Query$PackageInfoOrBuilder extends MessageOrBuilder {

  boolean hasFileSha2();
  ByteString getFileSha2();

  boolean hasPackageName();
  String getPackageName();
  ByteString getPackageNameBytes();

  List<ByteString> getSignerKeysList();
  int getSignerKeysCount();
  ByteString getSignerKeys(int index);

  boolean hasCookie();
  int getCookie();

  boolean hasMarketName();
  String getMarketName();
  ByteString getMarketNameBytes();

  boolean hasMarketUrl();
  String getMarketUrl();
  ByteString getMarketUrlBytes();

  boolean hasVersionName();
  String getVersionName();
  ByteString getVersionNameBytes();

  List<ByteString> getSignerKeysSha2List();
  int getSignerKeysSha2Count();
  ByteString getSignerKeysSha2(int index);
}
