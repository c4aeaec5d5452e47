/*
 * Read access to the repeated entity values as a list, by count, and by index.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Logging$EntityListOrBuilder extends MessageOrBuilder {
   List<Long> getEntityList();

   int getEntityCount();

   long getEntity(int index);
}
