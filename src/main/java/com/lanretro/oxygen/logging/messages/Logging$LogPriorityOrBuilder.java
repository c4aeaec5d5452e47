/*
 * Adds nothing to MessageOrBuilder, which fits the fieldless Logging$LogPriority message.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

public interface Logging$LogPriorityOrBuilder extends
    MessageOrBuilder {
}
