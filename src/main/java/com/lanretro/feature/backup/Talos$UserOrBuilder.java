/*
 * Read-only view of a user's name and email address, each as String or UTF-8 bytes, with presence
 * checks; Talos$User implements it.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Talos$UserOrBuilder extends MessageOrBuilder {
    String getEmailAddress();

    ByteString getEmailAddressBytes();

    String getName();

    ByteString getNameBytes();

    boolean hasEmailAddress();

    boolean hasName();
}
