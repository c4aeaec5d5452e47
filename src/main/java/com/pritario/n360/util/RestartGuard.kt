package com.pritario.n360.util

/**
 * Lets a restart run at most once.
 */
class RestartGuard {
    private var restarted = false

    /** Runs [restart] unless a restart already ran through this guard. */
    fun restartOnce(restart: () -> Unit) {
        if (!restarted) {
            restarted = true
            restart()
        }
    }
}
