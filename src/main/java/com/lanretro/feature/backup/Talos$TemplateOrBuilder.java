/*
 * Read-only calls shared by the template message and its builder, so callers can read id and mail
 * params from either alike.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Talos$TemplateOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasId();

  public abstract int getId();

  public abstract List<Talos$MailParam> getMailParamsList();

  public abstract Talos$MailParam getMailParams(int index);

  public abstract int getMailParamsCount();

  public abstract List<? extends Talos$MailParamOrBuilder> getMailParamsOrBuilderList();

  public abstract Talos$MailParamOrBuilder getMailParamsOrBuilder(int index);
}
