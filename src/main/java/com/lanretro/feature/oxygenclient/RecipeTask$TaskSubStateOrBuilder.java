/*
 * Read-only view of the nine optional fields, shared by the message and its builder. For each
 * field, a has-method reports whether it is present and a get-method returns its value, or the
 * field's default when it is absent.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.MessageOrBuilder;

public interface RecipeTask$TaskSubStateOrBuilder extends MessageOrBuilder {
    boolean hasSuccess();
    int getSuccess();

    boolean hasGenericFailure();
    int getGenericFailure();

    boolean hasUnexpected();
    int getUnexpected();

    boolean hasInvalidData();
    int getInvalidData();

    boolean hasDeviceLacksSupport();
    int getDeviceLacksSupport();

    boolean hasUnsupportedTask();
    int getUnsupportedTask();

    boolean hasRefused();
    int getRefused();

    boolean hasUnable();
    int getUnable();

    boolean hasCancelled();
    int getCancelled();
}
