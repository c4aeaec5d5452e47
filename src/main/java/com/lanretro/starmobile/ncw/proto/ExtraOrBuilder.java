/*
 * Marker interface that declares nothing beyond what MessageLiteOrBuilder provides.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraOrBuilder extends MessageLiteOrBuilder {
}
