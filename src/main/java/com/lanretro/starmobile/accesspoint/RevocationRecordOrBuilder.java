/*
 * Extends MessageOrBuilder and declares no members of its own.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageOrBuilder;

public interface RevocationRecordOrBuilder extends MessageOrBuilder {
}
