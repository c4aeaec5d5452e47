package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder.
 */
public  interface Talos$ServiceItemListOrBuilder extends MessageOrBuilder {
    /**
     * Never null; an absent field yields an empty list.
     */
    List<Talos$ServiceItem>
    getServiceItemsList();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    Talos$ServiceItem getServiceItems(int index);
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    int getServiceItemsCount();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    List<? extends Talos$ServiceItemOrBuilder>
    getServiceItemsOrBuilderList();
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    Talos$ServiceItemOrBuilder getServiceItemsOrBuilder(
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
