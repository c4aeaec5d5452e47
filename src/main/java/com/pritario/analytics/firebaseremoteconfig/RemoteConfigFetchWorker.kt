/*
 * Fetches Remote Config for the Firebase app named in the worker's input data. doWork checks that
 * this app exists and gets the shared fetcher for it. It starts a fetch, tells the fetcher's
 * observers when the fetch succeeds, and suspends until the fetch task finishes.
 */
package com.pritario.analytics.firebaseremoteconfig

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanretro.symlog.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class RemoteConfigFetchWorker(context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
    }

    override suspend fun doWork(): Result {
        // The body runs on Dispatchers.Main, so the fetcher is created and the listeners are added
        // on the main thread.
        return withContext(Dispatchers.Main) {
            val firebaseAppName = workerParams.inputData.getString("firebaseAppName")
            // A missing name throws rather than returning a failure result.
            if (firebaseAppName == null) {
                throw IllegalArgumentException("Firebase App name is not specified!")
            }

            val isFirebaseAppInitialized =
                FirebaseApp.getApps(applicationContext).any {
                    it.name == firebaseAppName
                }
            if (!isFirebaseAppInitialized) {
                Logger.log(TAG, "Firebase app $firebaseAppName was not initialized")
                WorkManager.getInstance(applicationContext).cancelUniqueWork("Firebase_Remote_Config_Fetch_Worker_firebaseAppName")
                return@withContext Result.failure()
            }

            val fetcher = FirebaseRemoteConfigFetcher.getInstance(firebaseAppName)
            val task = fetcher.firebaseRemoteConfig.fetch()

            // Tells the fetcher's observers that new values were fetched
            task.addOnSuccessListener {
                // Observable only delivers notifyObservers while its changed flag is set.
                // setChanged is protected, so it is called through markChanged, and the flag
                // clears after delivery.
                FirebaseRemoteConfigFetcher.markChanged(fetcher)
                fetcher.notifyObservers(FirebaseRemoteConfigFetcher.RemoteConfigEvent.FETCHED)
            }

            // CompletionListener resumes with success even when the fetch fails, so a failed fetch
            // never reaches WorkManager as a failure or retry.
            suspendCoroutine<Result> { continuation ->
                task.addOnCompleteListener(CompletionListener(continuation))
            }
        }
    }

    companion object {
        private const val TAG = "RemoteConfigFetchWorker"
    }
}
