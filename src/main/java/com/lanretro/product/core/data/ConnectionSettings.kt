package com.lanretro.product.core.data

/**
 * Timeouts of the data file downloads, in milliseconds.
 */
class ConnectionSettings(val connectTimeoutMillis: Int = 30000, val readTimeoutMillis: Int = 60000)
