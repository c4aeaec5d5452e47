/*
 * Empty interface extending MessageLiteOrBuilder; BehaviorGroupsBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface BehaviorGroupsOrBuilder extends MessageLiteOrBuilder
{
}
