package com.pritario.feature.feedback.errorreport

import androidx.core.content.FileProvider

/**
 * Provides access to log files.
 */
open class LoggingFilesProvider : FileProvider()
