package core.features.feedback.engine

import com.pritario.feedback.internal.FeedbackUIActivity
import dagger.Lazy

/**
 * The feedback engine's injector, built from its module: gives the prompt activity its review
 * manager (made when first used) and licence. Written from its callers
 * (com.pritario.feedback.internal.FeedbackUIActivity).
 */
class DaggerFeedbackEngineComponent private constructor(private val module: FeedbackModule) {

    fun inject(activity: FeedbackUIActivity) {
        activity.reviewManager = object : Lazy<com.google.android.play.core.review.ReviewManager> {
            private val manager by lazy { module.provideReviewManager() }
            override fun get() = manager
        }
        activity.licenseLiveData = module.provideLicenseLiveData()
    }

    class Builder internal constructor() {
        private var module: FeedbackModule? = null

        fun feedbackModule(module: FeedbackModule): Builder = apply { this.module = module }

        fun build(): DaggerFeedbackEngineComponent = DaggerFeedbackEngineComponent(
            checkNotNull(module) { "FeedbackModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
