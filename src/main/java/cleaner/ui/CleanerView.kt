package cleaner.ui

import android.content.Context
import android.text.format.Formatter

/** The cleaner screens' size text. */
object CleanerView {
    @JvmStatic
    fun formatSize(context: Context, bytes: Long): String = Formatter.formatShortFileSize(context, bytes)
}
