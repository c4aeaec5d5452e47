/*
 * Marker interface with no members beyond MessageLiteOrBuilder; LabelBuilder implements it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface LabelOrBuilder extends MessageLiteOrBuilder
{

}
