/*
 * Read access to EntityMeta's two int64 fields; the has-methods tell an absent field from one set
 * to zero.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

public interface Logging$EntityMetaOrBuilder extends MessageOrBuilder {
    public abstract boolean hasEntity();

    public abstract long getEntity();

    public abstract boolean hasLastSeenDate();

    public abstract long getLastSeenDate();
}
