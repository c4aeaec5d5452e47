package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by InviteList and its builder.
 */
public interface Talos$InviteListOrBuilder extends
        MessageOrBuilder {

    // optional uint64 id = 1;
    /**
     * <code>optional uint64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional uint64 id = 1;</code>
     */
    long getId();

    // repeated Invite invites = 2;
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    List<Talos$Invite>
            getInvitesList();
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    Talos$Invite getInvites(int index);
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    int getInvitesCount();
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    List<? extends Talos$InviteOrBuilder>
            getInvitesOrBuilderList();
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    Talos$InviteOrBuilder getInvitesOrBuilder(
            int index);

    // optional uint64 count = 3;
    /**
     * <code>optional uint64 count = 3;</code>
     */
    boolean hasCount();
    /**
     * <code>optional uint64 count = 3;</code>
     */
    long getCount();
}
