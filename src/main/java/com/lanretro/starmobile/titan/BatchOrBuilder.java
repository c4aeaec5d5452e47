package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ManifestList and its builder, with no extra members.
 */
public interface BatchOrBuilder extends MessageLiteOrBuilder {
}
