package com.lanretro.product.core.data

/**
 * The outcome of applying a product instance; a failure may be worth retrying.
 */
class ApplyResult(val success: Boolean, val retryable: Boolean = false)
