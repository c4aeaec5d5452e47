/*
 * Lists the read-only accessors that Logging$Field implements: presence checks for the key and
 * value type, the key as text or as raw bytes, and, for each repeated value kind, a whole-list
 * view, a count and an indexed element, with strings also readable as bytes.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$FieldOrBuilder extends MessageOrBuilder {
    boolean hasKey();

    String getKey();

    ByteString getKeyBytes();

    boolean hasValueType();

    Logging$Field$Types getValueType();

    List<Integer> getIntValueList();

    int getIntValueCount();

    int getIntValue(int index);

    List<Long> getLongValueList();

    int getLongValueCount();

    long getLongValue(int index);

    List<Float> getFloatValueList();

    int getFloatValueCount();

    float getFloatValue(int index);

    List<Double> getDoubleValueList();

    int getDoubleValueCount();

    double getDoubleValue(int index);

    List<Boolean> getBooleanValueList();

    int getBooleanValueCount();

    boolean getBooleanValue(int index);

    List<String> getStringValueList();

    int getStringValueCount();

    String getStringValue(int index);

    ByteString getStringValueBytes(int index);
}
