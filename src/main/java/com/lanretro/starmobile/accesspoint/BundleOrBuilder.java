/*
 * Marker interface for Group builders; it adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BundleOrBuilder extends MessageLiteOrBuilder {
}
