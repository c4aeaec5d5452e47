/*
 * Read-only view shared by the LogArray message and its builder: list access, indexed access and
 * count of the repeated log messages.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$LogArrayOrBuilder extends MessageOrBuilder {
    List<Logging$LogMessage> getMessagesList();

    Logging$LogMessage getMessages(int index);

    int getMessagesCount();

    List<? extends Logging$LogMessageOrBuilder> getMessagesOrBuilderList();

    Logging$LogMessageOrBuilder getMessagesOrBuilder(int index);
}
