/*
 * Adds no members of its own to MessageLiteOrBuilder; EnvelopeBuilder implements it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EnvelopeOrBuilder extends
        MessageLiteOrBuilder {
}
