/*
 * Stand-in for the message filter library's result type (the library is not served): a
 * successful answer, or the reason there is none.
 */
package core.messaging.filter

sealed class FilterResult<out T> {
    data class Success<out T>(val value: T) : FilterResult<T>()

    /** The reputation service answered with an error. */
    object Error : FilterResult<Nothing>()

    /** The request was cancelled. */
    object Cancelled : FilterResult<Nothing>()

    /** The reputation service could not be reached. */
    object Unavailable : FilterResult<Nothing>()
}
