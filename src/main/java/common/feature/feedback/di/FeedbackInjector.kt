package common.feature.feedback.di

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.crossappsso.SsoAccount
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.pritario.feature.feedback.errorreport.ErrorReporter
import com.pritario.regionlocator.RegionLocator

/**
 * Gives the error reporter what it reports: program B's account manager and its account, the
 * licence and the country the region locator last found.
 */
class FeedbackInjector private constructor(private val context: Context) {

    @Suppress("UNCHECKED_CAST")
    fun inject(reporter: ErrorReporter) {
        val accountManager = AccountManager.getInstance()
        reporter.accountManager = accountManager
        reporter.accountLiveData = accountManager.accountLiveData as LiveData<SsoAccount>
        reporter.licenseLiveData = NortonLicensing(context).getLicenseLiveData() as LiveData<out License>
        // The queue is never started: only the cached country is read.
        reporter.country = RegionLocator(context, RequestQueue(NoCache(), BasicNetwork(HurlStack()), 1), 10000)
            .getCachedCountry()
    }

    companion object {
        @Volatile
        private var instance: FeedbackInjector? = null

        @JvmStatic
        fun getInstance(context: Context): FeedbackInjector =
            instance?.takeIf { it.context === context.applicationContext } ?: synchronized(this) {
                FeedbackInjector(context.applicationContext).also { instance = it }
            }
    }
}
