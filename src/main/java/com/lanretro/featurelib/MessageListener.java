package com.lanretro.featurelib;

import android.support.annotation.NonNull;

/**
 * Receives a text message.
 */
public interface MessageListener {

    /**
     * Text is never null.
     */
    void onMessage(@NonNull String text);
}
