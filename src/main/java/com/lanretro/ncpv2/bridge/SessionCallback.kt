/*
 * Receives data returned from JavaScript and says whether to close afterwards; handling may throw
 * file errors.
 */
package com.lanretro.ncpv2.bridge

import java.io.FileNotFoundException
import kotlin.io.FileSystemException

interface SessionCallback {
    fun closeOnReturn(): Boolean

    @Throws(FileNotFoundException::class, FileSystemException::class) fun onReturnFromJavascript(
        data: String
    )
}
