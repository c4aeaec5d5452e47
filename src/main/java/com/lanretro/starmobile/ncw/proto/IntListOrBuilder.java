/*
 * Marker interface with no members beyond MessageLiteOrBuilder; IntListBuilder implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface IntListOrBuilder extends MessageLiteOrBuilder
{

}
