package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ScanReport and its builder, with no extra members.
 */
public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {
}
