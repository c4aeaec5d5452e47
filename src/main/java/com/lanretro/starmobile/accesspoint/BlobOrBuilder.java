/*
 * Marker type implemented by BlobBuilder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BlobOrBuilder extends MessageLiteOrBuilder {
}
