package com.lanretro.nlt.internal.productinstance

/**
 * Counts the product instance updates in progress.
 */
class UpdateTracker {
    private var depth = 0

    val isUpdating: Boolean
        @Synchronized get() = depth > 0

    @Synchronized
    fun begin() {
        depth++
    }

    @Synchronized
    fun end() {
        if (depth > 0) depth--
    }
}
