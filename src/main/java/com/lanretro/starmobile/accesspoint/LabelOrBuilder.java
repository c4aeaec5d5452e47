/*
 * Marker interface for Label builders; it adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LabelOrBuilder extends MessageLiteOrBuilder {
}
