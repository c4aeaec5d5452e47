package com.pritario.feature.device_security.util

/**
 * Risk Types values.
 */
enum class RiskStates(val value: Int) {
    /**
     * AT_RISK shares the IGNORED bit and adds the low bit.
     */
    IGNORED(0b10),
    AT_RISK(0b11),
}
