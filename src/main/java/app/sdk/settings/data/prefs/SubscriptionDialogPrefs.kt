package app.sdk.settings.data.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Written from its callers: the stored flags of the subscription prompts
 * ("expiring_shown", "expired_shown").
 */
class SubscriptionDialogPrefs(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("subscription_dialog_prefs", Context.MODE_PRIVATE)
}
