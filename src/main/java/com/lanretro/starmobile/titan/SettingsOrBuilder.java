package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by NamedValue and its builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
public interface SettingsOrBuilder extends MessageLiteOrBuilder {
}
