package com.appcore.wifi.scan

/**
 * A network scan job's result: its result code (0 secure, 1 unsecure, 2 compromised), and the
 * codes of the warnings and threats the checks found. Written from NetworkScanCallback.
 */
class ScanJobResult(
    val resultCode: Int,
    val warnings: List<Int>,
    val threats: List<Int>,
    /** The suspicious hotspot check found the access point suspicious. */
    val suspicious: Boolean = false
) : ScanResultHolder()
