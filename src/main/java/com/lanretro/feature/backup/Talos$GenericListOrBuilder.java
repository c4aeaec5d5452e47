/*
 * Read accessors for the repeated string field item, as implemented by Talos$GenericList's
 * getters.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Talos$GenericListOrBuilder extends MessageOrBuilder {
  List<String> getItemList();
  int getItemCount();
  String getItem(int index);
  ByteString getItemBytes(int index);
}
