package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder. Each field with a has method separates "absent"
 * from "set to the default"; data_set has none, so use getDataSetCount.
 */
public interface DataStoreV2$ValueOrBuilder
    extends MessageOrBuilder {

  /**
   * <code>required string name = 1;</code>
   */
  boolean hasName();
  /**
   * <code>required string name = 1;</code>
   */
  String getName();
  /**
   * <code>required string name = 1;</code>
   */
  ByteString
      getNameBytes();

  /**
   * <code>required .Value.DataTypeID type = 2;</code>
   */
  boolean hasType();
  /**
   * <code>required .Value.DataTypeID type = 2;</code>
   */
  DataStoreV2$Value$DataTypeID getType();

  /**
   * <code>optional uint32 data_bool = 3;</code>
   */
  boolean hasDataBool();
  /**
   * <code>optional uint32 data_bool = 3;</code>
   */
  int getDataBool();

  /**
   * <code>optional string data_string = 4;</code>
   */
  boolean hasDataString();
  /**
   * <code>optional string data_string = 4;</code>
   */
  String getDataString();
  /**
   * <code>optional string data_string = 4;</code>
   */
  ByteString
      getDataStringBytes();

  /**
   * <code>optional uint32 data_uint32 = 5;</code>
   */
  boolean hasDataUint32();
  /**
   * <code>optional uint32 data_uint32 = 5;</code>
   */
  int getDataUint32();

  /**
   * <code>optional uint64 data_uint64 = 6;</code>
   */
  boolean hasDataUint64();
  /**
   * <code>optional uint64 data_uint64 = 6;</code>
   */
  long getDataUint64();

  /**
   * <code>optional uint64 data_timestamp = 7;</code>
   */
  boolean hasDataTimestamp();
  /**
   * <code>optional uint64 data_timestamp = 7;</code>
   */
  long getDataTimestamp();

  /**
   * <code>optional bytes data_binary = 8;</code>
   */
  boolean hasDataBinary();
  /**
   * <code>optional bytes data_binary = 8;</code>
   */
  ByteString getDataBinary();

  /**
   * <code>optional string data_stream = 9;</code>
   */
  boolean hasDataStream();
  /**
   * <code>optional string data_stream = 9;</code>
   */
  String getDataStream();
  /**
   * <code>optional string data_stream = 9;</code>
   */
  ByteString
      getDataStreamBytes();

  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  List<DataStoreV2$SetValue> 
      getDataSetList();
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  DataStoreV2$SetValue getDataSet(int index);
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  int getDataSetCount();
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  List<? extends DataStoreV2$SetValueOrBuilder> 
      getDataSetOrBuilderList();
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  DataStoreV2$SetValueOrBuilder getDataSetOrBuilder(
      int index);

  /**
   * <code>optional bool overwrite = 11 [default = false];</code>
   */
  boolean hasOverwrite();
  /**
   * <code>optional bool overwrite = 11 [default = false];</code>
   */
  boolean getOverwrite();
}
