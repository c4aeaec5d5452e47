package app.core.security.threatscanner

import android.content.ContentValues
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris

/**
 * Updates the trust flag of a threat scanner result whose trust was carried over a scan (the
 * scanner's trust migration): the row of this id stays trusted. Written from its one caller,
 * which names nothing more of what the update does.
 */
class TrustFlagUpdater(private val threatId: Int) {

    fun update(): Int {
        val values = ContentValues()
        values.put("isTrusted", 1)
        return ThreatScanner.getInstance().update(ThreatUris.threatUri, values, "_id = ?", arrayOf(threatId.toString()))
    }
}
