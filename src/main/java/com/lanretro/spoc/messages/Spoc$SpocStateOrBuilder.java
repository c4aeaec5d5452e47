/*
 * Read-only access shared by the single-state message and its builder. Each of the five fields has
 * a presence check and a getter, and the entity string can also be read as raw bytes.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface Spoc$SpocStateOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasEntity();
  
  public abstract String getEntity();
  
  public abstract ByteString getEntityBytes();
  
  public abstract boolean hasChannel();
  
  public abstract int getChannel();
  
  public abstract boolean hasTimestamp();
  
  public abstract long getTimestamp();
  
  public abstract boolean hasOnline();
  
  public abstract int getOnline();
  
  public abstract boolean hasTimeout();
  
  public abstract long getTimeout();
}
