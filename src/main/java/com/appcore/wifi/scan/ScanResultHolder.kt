package com.appcore.wifi.scan

/**
 * What a finished scan job hands its listener; each job kind has its own form. Written from its
 * callers.
 */
open class ScanResultHolder
