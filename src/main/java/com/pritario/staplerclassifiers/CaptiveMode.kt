/*
 * Captive state values carried in DetectionDetails alongside detection-specific telemetry.
 */
package com.pritario.staplerclassifiers

enum class CaptiveMode {
    NO_CAPTIVE,
    HAS_CAPTIVE,
    CAPTIVE_BYPASSED,
    UNDETERMINED
}
