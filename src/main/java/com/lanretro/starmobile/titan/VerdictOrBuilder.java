/*
 * Marker interface with no members beyond MessageLiteOrBuilder, implemented by VerdictBuilder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface VerdictOrBuilder extends MessageLiteOrBuilder
{
}
