package app.security.engine.core

import android.graphics.drawable.Drawable
import com.lanretro.feature.threatscanner.ThreatScanner

/**
 * The threats app security's main screen lists.
 */
class ThreatInfoProvider {

    /** A malicious app or file as the threat scanner stored it: its package or path, icon, name and type. */
    class ThreatInfoItem(
        val packageOrPath: String,
        val icon: Drawable?,
        val name: String,
        val threatType: ThreatScanner.ThreatType
    )
}
