/*
 * Read accessors shared by the message and its builder: a value getter and a presence check for
 * each of the two fields.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PartnerService$SignerContextOrBuilder extends MessageOrBuilder
{
  public abstract int getFirstSeenDate();

  public abstract int getPrevalenceBand();

  public abstract boolean hasFirstSeenDate();

  public abstract boolean hasPrevalenceBand();
}
