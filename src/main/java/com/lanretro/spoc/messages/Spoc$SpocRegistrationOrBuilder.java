/*
 * Read-only view shared by a registration message and its builder. Each optional scalar or string
 * field has a presence check and a getter, and the string fields also give their raw UTF-8 bytes.
 * The repeated notification-service field can be read as a list, by index or as a count.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Spoc$SpocRegistrationOrBuilder
    extends MessageOrBuilder
{
  public abstract boolean hasEntity();
  public abstract String getEntity();
  public abstract ByteString getEntityBytes();
  
  public abstract boolean hasChannel();
  public abstract int getChannel();
  
  public abstract boolean hasRevision();
  public abstract int getRevision();
  
  public abstract boolean hasApplicationID();
  public abstract String getApplicationID();
  public abstract ByteString getApplicationIDBytes();
  
  public abstract List<Spoc$NotificationService> getNotificationServiceList();
  public abstract Spoc$NotificationService getNotificationService(int paramInt);
  
  public abstract int getNotificationServiceCount();
  public abstract List<? extends Spoc$NotificationServiceOrBuilder> getNotificationServiceOrBuilderList();
  public abstract Spoc$NotificationServiceOrBuilder getNotificationServiceOrBuilder(int paramInt);

  /**
   * The payload is held only as raw bytes and has no string getter.
   */
  public abstract boolean hasPayload();
  public abstract ByteString getPayload();
  
}
