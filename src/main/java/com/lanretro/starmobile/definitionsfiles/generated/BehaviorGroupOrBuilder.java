/*
 * Empty interface extending MessageLiteOrBuilder; BehaviorGroupBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface BehaviorGroupOrBuilder extends MessageLiteOrBuilder
{
}
