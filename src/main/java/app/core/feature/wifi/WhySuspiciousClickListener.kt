package app.core.feature.wifi

import android.view.View
import android.widget.TextView
import com.pritario.feature.wifisecurity.WifiMainFragment
import com.reliancejio.mobilesecurity.R

/**
 * The Wi-Fi screen's "why suspicious" link: expands to what a suspicious network is, or collapses
 * back to the question (the tag `is_why_suspicious_expanded` holds which). Written from its caller.
 */
class WhySuspiciousClickListener(private val fragment: WifiMainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val link = view as TextView
        val expanded = link.getTag(R.id.is_why_suspicious_expanded) == true
        link.setTag(R.id.is_why_suspicious_expanded, !expanded)
        link.setText(if (expanded) R.string.ws_suspicious_network_question else R.string.ws_suspicious_network_setting_desc)
    }
}
