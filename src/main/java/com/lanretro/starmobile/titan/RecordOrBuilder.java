package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ManifestItem and its builder, with no extra members.
 */
public interface RecordOrBuilder extends MessageLiteOrBuilder {
}
