/*
 * Empty interface extending MessageLiteOrBuilder; ByteSequenceBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface ByteSequenceOrBuilder extends MessageLiteOrBuilder
{
}
