/*
 * Two states of the scan animation: still running or finished.
 */
package com.pritario.feature.security

enum class ScanAnimationStatus {
    ANIMATING, FINISHED
}
