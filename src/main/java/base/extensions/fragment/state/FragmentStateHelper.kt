package base.extensions.fragment.state

import androidx.fragment.app.Fragment
import com.pritario.feedback.internal.FeedbackUIActivity

/**
 * Written from its caller (com.pritario.feedback.internal.NortonFeedbackFragment).
 */
object FragmentStateHelper {

    /** The analytics tags of the entry point that opened the fragment's feedback prompt ("" for none). */
    @JvmStatic
    fun getEntryPointHashTags(fragment: Fragment): String =
        fragment.activity?.intent?.getStringExtra(FeedbackUIActivity.EXTRA_ENTRY_POINT_HASH_TAGS) ?: ""
}
