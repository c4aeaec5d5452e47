/*
 * Read-only view of the entity value and its presence bit.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

public interface Logging$EntityInfoOrBuilder extends MessageOrBuilder {
   boolean hasEntity();

   long getEntity();
}
