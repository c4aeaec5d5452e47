/*
 * Scan lifecycle: never started, in progress, or finished.
 */
package com.pritario.feature.security

enum class ScanStatus {
    NEVER_RUN, SCANNING, SCAN_FINISHED
}
