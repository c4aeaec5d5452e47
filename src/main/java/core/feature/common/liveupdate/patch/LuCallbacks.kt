package core.feature.common.liveupdate.patch

/**
 * What [LuPatcher] reports while it updates: its start, the overall progress and, once every
 * component is done, the final status ("lu.observer.status.*") with the components it went through.
 */
interface LuCallbacks {

    interface Listener {
        fun onStart()

        fun onProgress(percent: Int)

        fun onStatusChanged(status: String?, completedComponents: List<Component>?)
    }

    /**
     * A component that was updated: its registration ("lu.registration.*") and how many times its
     * download was retried.
     */
    class Component(val properties: Map<String, String?>, val downloadRetries: Long)
}
