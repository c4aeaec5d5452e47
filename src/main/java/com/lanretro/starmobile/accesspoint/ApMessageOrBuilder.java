/*
 * Empty interface extending MessageLiteOrBuilder, implemented by ApMessageBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ApMessageOrBuilder extends MessageLiteOrBuilder {
}
