/*
 * Adds no members of its own to MessageLiteOrBuilder; SettingsBuilder implements it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingsOrBuilder extends
        MessageLiteOrBuilder {
}
