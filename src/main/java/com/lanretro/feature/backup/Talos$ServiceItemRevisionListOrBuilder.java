package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Shared read-only contract for ServiceItemRevisionList and its builder.
 */
public  interface Talos$ServiceItemRevisionListOrBuilder extends MessageOrBuilder {
    /**
     * Returns an empty list, never null, when no revisions were set.
     */
    List<Talos$ServiceItemRevision>
    getRevisionsList();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    Talos$ServiceItemRevision getRevisions(int index);
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    int getRevisionsCount();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    List<? extends Talos$ServiceItemRevisionOrBuilder>
    getRevisionsOrBuilderList();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    Talos$ServiceItemRevisionOrBuilder getRevisionsOrBuilder(
            int index);

    /**
     * <code>optional uint64 count = 2;</code>
     */
    boolean hasCount();
    /**
     * <code>optional uint64 count = 2;</code>
     */
    long getCount();
}
