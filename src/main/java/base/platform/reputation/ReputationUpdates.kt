package base.platform.reputation

import kotlinx.coroutines.Job

/**
 * The url reputation lookups in flight, in sessions. WebProtection flushes them when protection
 * stops: the lookups still waiting are cancelled, so no page is blocked after that. Written from
 * WebProtection and the reputation provider.
 */
object ReputationUpdates {
    val sessions: List<Session> = listOf(Session())

    class Session {
        private val pending = mutableSetOf<Job>()

        @Synchronized
        fun add(job: Job) {
            pending.add(job)
            job.invokeOnCompletion { remove(job) }
        }

        @Synchronized
        private fun remove(job: Job) {
            pending.remove(job)
        }

        fun flushAllAndAbort() {
            val jobs = synchronized(this) { pending.toList().also { pending.clear() } }
            jobs.forEach { it.cancel() }
        }
    }
}
