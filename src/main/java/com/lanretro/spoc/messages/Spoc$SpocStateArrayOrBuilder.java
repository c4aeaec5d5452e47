/*
 * Read-only access shared by the state-array message and its builder: the repeated state entries
 * can be read as a list, by index or as a count.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Spoc$SpocStateArrayOrBuilder
  extends MessageOrBuilder
{
  public abstract List<Spoc$SpocState> getStateList();
  
  public abstract Spoc$SpocState getState(int paramInt);
  
  public abstract int getStateCount();
  
  public abstract List<? extends Spoc$SpocStateOrBuilder> getStateOrBuilderList();
  
  public abstract Spoc$SpocStateOrBuilder getStateOrBuilder(int paramInt);
}
