package app.core.feature.security.risk

/**
 * One device risk of program B's device security: its type (a key of [RiskMapper]) and the
 * outcome of the last scan: 0 no risk, 1 risk found, 2 scan failed, 3 not supported here.
 */
data class Risk(val type: Int, val status: Int)
