/*
 * Declares the read side of the message: a has/get pair for each singular field, and count, list
 * and indexed getters for the repeated nested items. The OrBuilder variants of the list getters
 * return items typed as this interface, so callers can read nested values without requiring built
 * messages.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RecipeTask$ProtoUnionOrBuilder extends MessageOrBuilder {
    boolean getBoolData();

    ByteString getBytesData();

    double getDoubleData();

    int getFixed32Data();

    long getFixed64Data();

    float getFloatData();

    int getInt32Data();

    long getInt64Data();

    RecipeTask$ProtoUnion getProtoUnions(int i);

    int getProtoUnionsCount();

    List<RecipeTask$ProtoUnion> getProtoUnionsList();

    RecipeTask$ProtoUnionOrBuilder getProtoUnionsOrBuilder(int i);

    List<? extends RecipeTask$ProtoUnionOrBuilder> getProtoUnionsOrBuilderList();

    int getSfixed32Data();

    long getSfixed64Data();

    int getSint32Data();

    long getSint64Data();

    /**
     * Returns the text decoded as UTF-8. getStringDataBytes returns the same field as raw bytes.
     */
    String getStringData();

    ByteString getStringDataBytes();

    RecipeTask$ProtoUnion$DataType getType();

    int getUint32Data();

    long getUint64Data();

    boolean hasBoolData();

    boolean hasBytesData();

    boolean hasDoubleData();

    boolean hasFixed32Data();

    boolean hasFixed64Data();

    boolean hasFloatData();

    boolean hasInt32Data();

    boolean hasInt64Data();

    boolean hasSfixed32Data();

    boolean hasSfixed64Data();

    boolean hasSint32Data();

    boolean hasSint64Data();

    boolean hasStringData();

    boolean hasType();

    boolean hasUint32Data();

    boolean hasUint64Data();
}
