package com.lanretro.spoc;

/**
 * Callback to receive entity bump notification.
 */
public interface BumpListener {
    /**
     * Receive entity bump notification.
     * @param payload payload associated with this bump
     */
    void onBump(String entityId, int channel, byte[] payload);
}
