/*
 * Stand-in for the reputation library's answer (the library is not served): the verdict, a
 * request to try again later (the service could not be reached), or a failure.
 */
package lib.services.reputation

sealed class ReputationResult<out T> {
    data class Success<out T>(val value: T) : ReputationResult<T>()

    object Retry : ReputationResult<Nothing>()

    object Failure : ReputationResult<Nothing>()
}
