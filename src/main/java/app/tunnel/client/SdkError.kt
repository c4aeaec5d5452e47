package app.tunnel.client

/** An error of a VPN SDK request: its HTTP status (0 when no answer came) and message. */
class SdkError(val code: Int, val message: String?) {
    override fun toString() = "SdkError($code, $message)"
}
