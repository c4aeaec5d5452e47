package shared.core.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Written from its caller: the store that keeps the install's cloud connect key
 * ("cckey"), the one program A's onboarding keeps it in.
 */
class QueueHelper(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("cckey_store", Context.MODE_PRIVATE)
}
