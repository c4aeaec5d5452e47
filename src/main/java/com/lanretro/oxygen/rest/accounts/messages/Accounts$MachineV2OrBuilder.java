/*
 * Read-only accessors for the machine info, silo infos and href of a machine message, implemented
 * by Accounts$MachineV2.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Accounts$MachineV2OrBuilder extends
    MessageOrBuilder {

  // machineInfo = 1;
  boolean hasMachineInfo();
  Accounts$MachineInfo getMachineInfo();
  Accounts$MachineInfoOrBuilder getMachineInfoOrBuilder();

  // repeated siloInfos = 2;
  List<Accounts$SiloInfo> 
      getSiloInfosList();
  /**
   * The index must be from 0 up to, but not including, getSiloInfosCount().
   */
  Accounts$SiloInfo getSiloInfos(int index);
  int getSiloInfosCount();
  List<? extends Accounts$SiloInfoOrBuilder> 
      getSiloInfosOrBuilderList();
  Accounts$SiloInfoOrBuilder getSiloInfosOrBuilder(
      int index);

  // optional string href = 3;
  boolean hasHref();
  /**
   * Returns the href decoded as UTF-8 text, while getHrefBytes gives the encoded bytes.
   */
  String getHref();
  ByteString
      getHrefBytes();
}
