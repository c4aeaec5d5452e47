package com.pritario.feedback.internal

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.play.core.review.testing.FakeReviewManager
import com.pritario.feedback.ProtectionReporter
import com.reliancejio.mobilesecurity.R
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Program B's feedback prompt (FeedbackUIActivity), which the drawer's feedback item opens through
 * ProtectionReporter: the store rating, or first the question whether the user enjoys the app.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackPromptTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun prompt(): FeedbackUIActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackUIActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FeedbackUIActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theDrawerItemAsksForARatingInTheStore() {
        // Not asked for and the feature not enabled (unpaid): no prompt
        ProtectionReporter(app).report()
        assertNull(shadowOf(app).nextStartedActivity)

        // The drawer's item: the store rating; with no in-app review here, the store's page
        ProtectionReporter(app).report(true, "#SidePanel #RateUs")
        val activity = prompt()
        activity.findViewById<TextView>(R.id.fbf_rate_us_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
        assertTrue(activity.isFinishing)

        // With the store's in-app review (the library's FakeReviewManager), the rating stays in the app
        ProtectionReporter(app).report(true, "#SidePanel #RateUs")
        val inApp = prompt()
        inApp.reviewManager = Lazy { FakeReviewManager(app) }
        inApp.findViewById<TextView>(R.id.fbf_rate_us_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(inApp).nextStartedActivity)
        assertTrue(inApp.isFinishing)
    }

    @Test
    fun anUnhappyUserDecliningTheSurveyCountsDown() {
        val prefs = FeedbackPreferences(app).apply { setEnabled(true); setNortonFeedbackEnabled(true) }
        ProtectionReporter(app).report()
        val activity = prompt()
        activity.findViewById<TextView>(R.id.fbf_enjoy_us_not_really).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.fbf_having_issue_no_thanks).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(2, prefs.countDown())
        // The decline is recorded as its analytics event with its hashtags
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("Event [feedback:having issue:no] {hashtags=#Feedback #HavingIssue") })
    }
}
