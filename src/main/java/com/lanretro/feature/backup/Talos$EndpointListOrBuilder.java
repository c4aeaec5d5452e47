/*
 * Read accessors for the repeated endpoints field, implemented by Talos$EndpointList: a count,
 * indexed lookup, and the whole list typed two ways.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Talos$EndpointListOrBuilder extends MessageOrBuilder {
    Talos$Endpoint getEndpoints(int i);

    int getEndpointsCount();

    List<Talos$Endpoint> getEndpointsList();

    Talos$EndpointOrBuilder getEndpointsOrBuilder(int i);

    List<? extends Talos$EndpointOrBuilder> getEndpointsOrBuilderList();
}
