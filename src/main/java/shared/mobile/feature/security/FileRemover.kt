package shared.mobile.feature.security

import android.content.Context
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris

/**
 * Drops a deleted file's result from the threat scanner, so it is no longer listed as a threat.
 */
class FileRemover(context: Context) {

    private val context: Context = context.applicationContext

    fun remove(path: String?) {
        if (path == null) return
        val scanner = ThreatScanner.getInstance()
        scanner.initialize(context)
        scanner.delete(ThreatUris.threatUri, "packageOrPath = ?", arrayOf(path))
    }
}
