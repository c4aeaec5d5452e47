package core.features.feedback.engine

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing

/**
 * What the feedback prompt is given: the store's in-app review manager and the licence. Written
 * from its callers (com.pritario.feedback.internal.FeedbackUIActivity).
 */
class FeedbackModule(private val context: Context) {

    fun provideReviewManager(): ReviewManager = ReviewManagerFactory.create(context)

    /** The licence, as the prompt observes it (its values may be null: no licence yet). */
    @Suppress("UNCHECKED_CAST")
    fun provideLicenseLiveData(): LiveData<out License> = NortonLicensing(context).getLicenseLiveData() as LiveData<License>
}
