package shared.core.license.provider.paywall

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.pritario.licenseprovider.paywall.ui.startCloudConnect

/**
 * Written from its caller: a link in the paywall's text that opens [url] in the
 * browser from [fragment].
 */
class LinkInterceptingClickableSpan(private val fragment: Fragment, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * Written from its caller: agreeing to the EULA of an install that came with a
 * cloud connect key ([cckey]) onboards with that key; the result comes back to the paywall under
 * 10004, which then shows the full paywall if the onboarding did not finish it.
 */
class EulaAgreeClickListener(private val fragment: Fragment, private val cckey: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startCloudConnect(10004, CCActionParams.Onboard(cckey = cckey))
    }
}
