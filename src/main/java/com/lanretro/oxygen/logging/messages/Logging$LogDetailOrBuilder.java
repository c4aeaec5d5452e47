/*
 * Read-only view shared by the LogDetail message and its builder: list access, indexed access and
 * count of the repeated Field entries.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$LogDetailOrBuilder extends MessageOrBuilder {
    List<Logging$Field> getDetailFieldsList();

    Logging$Field getDetailFields(int index);

    int getDetailFieldsCount();

    List<? extends Logging$FieldOrBuilder> getDetailFieldsOrBuilderList();

    Logging$FieldOrBuilder getDetailFieldsOrBuilder(int index);
}
