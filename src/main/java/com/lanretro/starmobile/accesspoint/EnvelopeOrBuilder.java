/*
 * Marker interface for Envelope builders; it adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {
}
