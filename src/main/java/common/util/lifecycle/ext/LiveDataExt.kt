package common.util.lifecycle.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Suspends until the LiveData holds a value (at once when it already has one) and returns it;
 * the observer is attached on the main thread and removed after the first value.
 */
suspend fun <T> LiveData<T>.awaitValue(): T = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                if (continuation.isActive) {
                    continuation.resume(value)
                }
            }
        }
        observeForever(observer)
        continuation.invokeOnCancellation {
            Dispatchers.Main.dispatch(continuation.context) { removeObserver(observer) }
        }
    }
}
