/*
 * Read access to AppContext's two fields: a presence check for each, plus their int values.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PartnerService$AppContextOrBuilder extends MessageOrBuilder {
   boolean hasFirstSeenDate();

   int getFirstSeenDate();

   boolean hasPrevalenceBand();

   int getPrevalenceBand();
}
