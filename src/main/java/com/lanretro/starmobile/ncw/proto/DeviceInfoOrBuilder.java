/*
 * Marker interface that DeviceInfoBuilder implements, declaring nothing beyond
 * MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface DeviceInfoOrBuilder extends MessageLiteOrBuilder
{

}
