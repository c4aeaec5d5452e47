package com.lanretro.starmobile.common.protobuf;

import com.google.protobuf.MessageLite;

/**
 * An interface for an object that can provide protobuf messages of a specific type.
 *
 */
public interface MessageProvider {
    /**
     * @return The protobuf message this object represents.
     */
    MessageLite getMessage();


}
