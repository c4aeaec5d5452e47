/*
 * Marker interface for ProductInfo builders, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProductInfoOrBuilder extends MessageLiteOrBuilder {
}
