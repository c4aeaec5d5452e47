package com.pritario.feedback

import android.content.Context
import android.content.Intent
import com.pritario.feedback.internal.FeedbackPreferences

/**
 * Asks the user for feedback after the app has protected them: opens the feedback prompt when the
 * user asked for it, otherwise only while the feedback feature is enabled.
 */
class ProtectionReporter(private val context: Context) {

    fun report(userInitiated: Boolean = false, hashtags: String = "") {
        if (!userInitiated && !FeedbackPreferences(context).isEnabled()) {
            return
        }
        context.startActivity(
            Intent().setClassName(context, FEEDBACK_ACTIVITY)
                .putExtra("UserInitiated", userInitiated)
                .putExtra("EntryPointHashTags", hashtags)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        /** The prompt activity, com.pritario.feedback.internal.FeedbackUIActivity. */
        private const val FEEDBACK_ACTIVITY = "com.pritario.feedback.internal.FeedbackUIActivity"
    }
}
