/*
 * Read-only accessor contract shared by the service-list message and its builder, giving list,
 * indexed and count access to the contained Service messages.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Talos$ServiceListOrBuilder
  extends MessageOrBuilder
{
  public abstract List<Talos$Service> getServicesList();
  
  public abstract Talos$Service getServices(int index);
  
  public abstract int getServicesCount();
  
  public abstract List<? extends Talos$ServiceOrBuilder> getServicesOrBuilderList();
  
  public abstract Talos$ServiceOrBuilder getServicesOrBuilder(int index);
}
