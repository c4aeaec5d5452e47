/*
 * Empty interface extending MessageLiteOrBuilder; BehaviorBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface BehaviorOrBuilder extends MessageLiteOrBuilder
{
}
