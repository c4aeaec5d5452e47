package app.tunnel.client

/** The answer of a VPN SDK request, given on the main thread. */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(error: SdkError)
}
