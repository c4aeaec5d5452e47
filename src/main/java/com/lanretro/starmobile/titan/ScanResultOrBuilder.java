/*
 * Marker interface with no members beyond MessageLiteOrBuilder, implemented by ScanResultBuilder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface ScanResultOrBuilder extends MessageLiteOrBuilder
{
}
