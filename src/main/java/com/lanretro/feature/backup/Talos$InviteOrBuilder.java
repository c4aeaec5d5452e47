/*
 * Read-only accessors for an invite's seven optional fields, each a presence check plus getter;
 * six return long, permissions returns Talos$Permission.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

public interface Talos$InviteOrBuilder extends
        MessageOrBuilder {

    boolean hasId();
    long getId();

    boolean hasServiceitemId();
    long getServiceitemId();

    boolean hasSharerId();
    long getSharerId();

    boolean hasShareeId();
    long getShareeId();

    boolean hasPermissions();
    Talos$Permission getPermissions();

    boolean hasCreatedAt();
    long getCreatedAt();

    boolean hasUpdatedAt();
    long getUpdatedAt();
}
