/*
 * Decides which feedback prompt to show and carries out the follow-up actions that the prompt
 * fragments call back into. onCreate injects dependencies and records the start time. It then
 * picks the satisfaction prompt or the store-rating prompt, or skips the UI and opens the survey
 * for a user-initiated request from someone who has already rated on Play. Store rating tries the
 * in-app review flow through ReviewInfoListener and falls back to store links. The survey waits on
 * LicenseObserver for a license, and the license field is shared state filled by both the
 * lifecycle observer and that one-shot wait.
 */
package com.pritario.feedback.internal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import core.features.feedback.engine.DaggerFeedbackEngineComponent
import core.features.feedback.engine.FeedbackInjector
import core.features.feedback.engine.FeedbackModule
import core.features.feedback.engine.SurveyUtils
import com.pritario.analytics.Analytics
import com.pritario.analytics.AnalyticsTracker
import com.lanretro.symlog.Logger
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

/**
 * This activity shows the feedback prompts.
 */
class FeedbackUIActivity : AppCompatActivity() {

    /**
     * Wrapped in Lazy so the ReviewManager is only created on the first get(), which happens when
     * a review flow is requested.
     */
    @Inject
    lateinit var reviewManager: Lazy<ReviewManager>
    @Inject
    lateinit var licenseLiveData: LiveData<out License>
    /**
     * Holds the latest license seen; it stays null until licenseLiveData emits, and launchSurvey
     * does nothing while it is null.
     */
    var license: License? = null
    /**
     * Set to true once the satisfaction prompt is shown and never set back to false in this class.
     */
    var enjoyUsDisplayed: Boolean = false
    /**
     * Extra tags appended to every analytics tag string; empty when the intent omits the extra.
     */
    lateinit var entryPointHashTags: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = DaggerFeedbackEngineComponent.builder().feedbackModule(FeedbackModule(applicationContext.applicationContext)).build()
        // Injection must run before anything reads reviewManager or licenseLiveData, because
        // reading a lateinit property earlier throws UninitializedPropertyAccessException.
        FeedbackInjector(injector).activityInjector.inject(this)

        entryPointHashTags = intent.getStringExtra(EXTRA_ENTRY_POINT_HASH_TAGS) ?: ""
        val userInitiated = intent.getBooleanExtra(EXTRA_USER_INITIATED, false)

        // This lifecycle-bound observer keeps license current for launchSurvey while the activity
        // is alive and is removed automatically on destroy.
        licenseLiveData.observe(this, Observer<License?> { license = it })

        setContentView(R.layout.fbf_main_frame_rate_us)

        val startTime = System.currentTimeMillis()
        val feedbackPrefs = FeedbackPreferences(applicationContext)
        // Saved before any branch, so even the direct-to-survey path updates the last-shown time.
        feedbackPrefs.saveLastTime(startTime)

        val enableNortonFeedback = feedbackPrefs.enableNortonFeedback()

        // Example: a user-initiated request with the flag on and a prior Play rating goes straight
        // to the survey, one without the rating shows the satisfaction prompt, and one with the
        // flag off shows the store prompt. Automatic prompts show the satisfaction prompt only
        // while countDown() is above zero, say 2, and the store prompt once it returns 0.
        if (userInitiated) {
            if (enableNortonFeedback && feedbackPrefs.hasRatedOnPlay()) {
                Logger.d(TAG, "Go to Acme Feedback page directly since user already rated us on Google Play")
                lifecycleScope.launch {
                    obtainLicenseAndFinish(licenseLiveData)
                }
                // Returning early adds no fragment and skips the analytics log below; the
                // coroutine finishes the activity.
                return
            } else {
                if (enableNortonFeedback) {
                    showSatisfactionFragment()
                } else {
                    showAppStoreFeedback()
                }
            }
        } else {
            if (enableNortonFeedback &&
                feedbackPrefs.countDown() > 0) {
                showSatisfactionFragment()
            } else {
                showAppStoreFeedback()
            }
        }

        AnalyticsTracker.getInstance().log("[Feedback] Show feed back dialog.")
    }

    fun showSatisfactionFragment() {
        Analytics()
        val analyticsBuilder = Analytics.AnalyticsBuilder()
        analyticsBuilder.setTags("#Feedback #EnjoyUs $entryPointHashTags")
        analyticsBuilder.setEvent("feedback:enjoy us:displayed")
        enjoyUsDisplayed = true
        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // replace removes any fragment already in content_holder, so switching prompts never
            // stacks them.
            replace(R.id.content_holder, AppSatisfactionFragment())
            commit()
        }
    }

    fun showAppStoreFeedback() {
        Analytics()
        val analyticsBuilder = Analytics.AnalyticsBuilder()
        analyticsBuilder.setTags("#Feedback #RateUs $entryPointHashTags")
        analyticsBuilder.setEvent("feedback:rate us:displayed")
        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            replace(R.id.content_holder, AppStoreFeedbackFragment())
            commit()
        }
    }

    fun launchAppStore() {
        lifecycleScope.launch {
            // False means the review info request failed, so the store link is opened instead; the
            // activity finishes either way.
            if (!requestReviewFlow()) {
                Logger.e(TAG, "Failed to launch review flow. Use app store link")
                launchGooglePlay()
            }
            finish()
        }
    }

    suspend fun requestReviewFlow(): Boolean {
        // Bridges the Play task callback into a suspension; ReviewInfoListener resumes with the
        // ReviewInfo, or with null when the task was unsuccessful.
        val reviewInfo = suspendCoroutine<ReviewInfo?> {
            val request = reviewManager.get().requestReviewFlow()
            request.addOnCompleteListener(ReviewInfoListener<ReviewInfo>(it))
        }

        return if (reviewInfo != null) {
            Logger.d(TAG, "Launch Google Play review flow")
            // The launch task is not awaited, so true only means the flow could be started.
            reviewManager.get().launchReviewFlow(this, reviewInfo)
            true
        } else {
            false
        }
    }

    fun launchGooglePlay() {
        try {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName).buildUpon().build())
            // NEW_TASK together with MULTIPLE_TASK opens the store in its own task instead of on
            // this activity's stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Logger.e(TAG, "Google play not installed")
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                // Second attempt with another store URL when nothing handles the first; a failure
                // here is only logged.
                intent.data = Uri.parse("https://market.android.com/details?id=" + packageName)
                startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                Logger.e(TAG, "Activity not found:" + e.message)
            }
            AnalyticsTracker.getInstance().log("[Feedback] Launch google play for rating.")
        }
    }

    suspend fun obtainLicenseAndFinish(licenseLiveData: LiveData<out License>) {
        // observeForever has no lifecycle owner, so LicenseObserver removes itself after the first
        // value. A value the LiveData already holds is delivered right away; otherwise this
        // suspends until one is set.
        license = suspendCoroutine<License?> {
            licenseLiveData.observeForever(LicenseObserver(it, licenseLiveData))
        }
        launchSurvey()
        finish()
    }

    fun launchSurvey() {
        // If no License could be fetched, do not launch survey.
        license?.let {
            val surveyUtils = SurveyUtils()
            try {
                val actionView = Intent(Intent.ACTION_VIEW)
                actionView.addCategory(Intent.CATEGORY_BROWSABLE)
                actionView.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                actionView.data = surveyUtils.buildSurveyUri(applicationContext, it)
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set
                // above.
                applicationContext.startActivity(actionView)
            } catch (ex: android.content.ActivityNotFoundException) {
                Logger.log(android.util.Log.WARN, "SurveyUtils", "Activity not found", ex)
            }
        }
    }

    companion object {
        private const val TAG = "FeedbackUIActivity"
        /**
         * Intent extra keys read in onCreate.
         */
        const val EXTRA_ENTRY_POINT_HASH_TAGS = "EntryPointHashTags"
        const val EXTRA_USER_INITIATED = "UserInitiated"
    }
}
