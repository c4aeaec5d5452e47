/*
 * Read access to the label and url fields, each as a String or as UTF-8 bytes, plus checks for
 * whether each was set; Website implements it.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface BackupContacts$WebsiteOrBuilder
  extends MessageOrBuilder
{
  public abstract String getLabel();
  
  public abstract ByteString getLabelBytes();
  
  public abstract String getUrl();
  
  public abstract ByteString getUrlBytes();
  
  public abstract boolean hasLabel();
  
  public abstract boolean hasUrl();
}
