/*
 * Declares read access to a log message. Each string field has a presence check, a String getter
 * and a ByteString getter, while each number or boolean field has a presence check and a value
 * getter. The two repeated Logging$Field lists, log fields and detail fields, can each be read as
 * a whole list, by index, by count, or as Logging$FieldOrBuilder views.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$LogMessageOrBuilder extends
    MessageOrBuilder {

  boolean hasGroupId();
  String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  boolean hasEntityId();
  String getEntityId();
  com.google.protobuf.ByteString
      getEntityIdBytes();

  boolean hasTimestamp();
  long getTimestamp();

  boolean hasAdjustedTimestamp();
  long getAdjustedTimestamp();

  boolean hasUniqueId();
  String getUniqueId();
  com.google.protobuf.ByteString
      getUniqueIdBytes();

  boolean hasType();
  String getType();
  com.google.protobuf.ByteString
      getTypeBytes();

  boolean hasApplication();
  int getApplication();

  boolean hasPriority();
  int getPriority();

  boolean hasCount();
  int getCount();

  List<Logging$Field> 
      getLogFieldsList();
  Logging$Field getLogFields(int index);
  int getLogFieldsCount();
  /**
   * The OrBuilder views expose the same entries through the read-only Logging$FieldOrBuilder type
   * instead of as built Logging$Field values.
   */
  List<? extends Logging$FieldOrBuilder> 
      getLogFieldsOrBuilderList();
  Logging$FieldOrBuilder getLogFieldsOrBuilder(
      int index);

  boolean hasDetailsAvailable();
  boolean getDetailsAvailable();

  List<Logging$Field> 
      getDetailFieldsList();
  Logging$Field getDetailFields(int index);
  int getDetailFieldsCount();
  List<? extends Logging$FieldOrBuilder> 
      getDetailFieldsOrBuilderList();
  Logging$FieldOrBuilder getDetailFieldsOrBuilder(
      int index);

  boolean hasAcknowledged();
  boolean getAcknowledged();

  boolean hasSenderId();
  String getSenderId();
  com.google.protobuf.ByteString
      getSenderIdBytes();
}
