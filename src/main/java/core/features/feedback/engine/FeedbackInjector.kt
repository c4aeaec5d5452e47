package core.features.feedback.engine

/**
 * The feedback engine's injectors by what they inject. Written from its caller
 * (com.pritario.feedback.internal.FeedbackUIActivity).
 */
class FeedbackInjector(component: DaggerFeedbackEngineComponent) {

    /** Injects the prompt activity. */
    val activityInjector: DaggerFeedbackEngineComponent = component
}
