/*
 * Read-only view shared by the array message and its builder: the registration list, its size and
 * indexed access, as built messages or as message-or-builder views.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Spoc$SpocRegistrationArrayOrBuilder
  extends MessageOrBuilder
{
  public abstract List<Spoc$SpocRegistration> getRegistrationList();
  
  public abstract Spoc$SpocRegistration getRegistration(int paramInt);
  
  public abstract int getRegistrationCount();
  
  public abstract List<? extends Spoc$SpocRegistrationOrBuilder> getRegistrationOrBuilderList();
  
  public abstract Spoc$SpocRegistrationOrBuilder getRegistrationOrBuilder(int paramInt);
}
