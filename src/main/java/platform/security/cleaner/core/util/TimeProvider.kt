package platform.security.cleaner.core.util

/** The clock the cleaner's job reads (wall time in milliseconds). */
open class TimeProvider {
    open fun now(): Long = System.currentTimeMillis()
}
