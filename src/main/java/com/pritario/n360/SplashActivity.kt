/*
 * Chooses and opens the first screen after launch, on the Android splash screen, and persists a
 * launch counter. onCreate either goes straight to startMainActivity once a stored referrer flag
 * is set, or hands off to an install-referrer connection. startMainActivity then runs one
 * coroutine: wait for the remote config fetch, optionally wait up to 10 seconds for an onboarding
 * image, then open MainActivity with the count. The Picasso instance and image target held in
 * fields let onDestroy cancel a download still in flight.
 */
package com.pritario.n360

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.android.installreferrer.api.InstallReferrerClient
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.reportcard.internal.ReportCardImpl
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import com.lanretro.symlog.Logger

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashActivity : AppCompatActivity() {

    lateinit var app: N360App
    lateinit var referrerClient: InstallReferrerClient
    lateinit var spGPReferrer: SharedPreferences
    lateinit var spNumOfAppLaunch: SharedPreferences
    /**
     * Set only when an onboarding image load starts; the field also keeps a strong reference,
     * since Picasso holds targets only weakly.
     */
    var imageTarget: Target? = null
    var picasso: Picasso? = null
    /**
     * Stays 1 when setup is not done, so MainActivity receives 1 in that case.
     */
    var launchCount = 1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = (applicationContext as App) as N360App
        spGPReferrer = applicationContext.getSharedPreferences("GPReferrer", MODE_PRIVATE)
        spNumOfAppLaunch = applicationContext.getSharedPreferences("pref.AppLaunchCount", MODE_PRIVATE)
        // When the flag is missing or false, this activity only starts the referrer connection
        // here, and what follows depends on ReferrerStateListener.
        if (spGPReferrer.getBoolean("referrer_checked", false)) {
            Logger.log("SplashActivity", "Referrer already checked")
            startMainActivity()
        } else {
            // Build new referrer client
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // Connect to service
            referrerClient.startConnection(ReferrerStateListener(this@SplashActivity))
        }
        // Runs on both branches, after the referrer step has been started.
        ReportCardImpl.instance.initEngine()

        if (app.setupStatus().value == FeatureStatus.Setup.DONE) {
            // Stored 4 becomes 5, saved and passed on; with nothing stored, the default 1 becomes
            // 2.
            launchCount = spNumOfAppLaunch.getLong("app_launch_count", 1L)
            // launch count should be incremented only when onboarding is not in progress.
            launchCount++
            spNumOfAppLaunch.edit().putLong("app_launch_count", launchCount).apply()
        }

        // Below API 31 no listener is added and content draws normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // keep the splash screen shown by never letting this activity's content draw.
            val content: View = findViewById<View>(android.R.id.content)
            content.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        return false
                    }
                }
            )
        }

    }

    fun startMainActivity() {
        // Dispatched to the main thread rather than run inline, so the body starts only after
        // onCreate has updated launchCount.
        lifecycleScope.launch(Dispatchers.Main) {

            // fetch and activate firebase remote config
            suspendCoroutine<Unit> {
                // Suspends with no time limit until the continuation handed to
                // ResumeOnCompleteListener is resumed.
                FirebaseRemoteConfigFetcher.getInstance().also { fetcher ->
                    fetcher.firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener(
                        RemoteConfigFetchSuccessListener(fetcher)
                    ).addOnCompleteListener(
                        ResumeOnCompleteListener(it)
                    )
                }
            }

            // Resolves immediately when setup is done or the URL is empty; otherwise it resolves
            // only through OnboardingImageTarget.
            var downloadImageAsync = async {
                suspendCoroutine<Unit> {
                    FirebaseRemoteConfigFetcher.getInstance().also { fetcher ->
                        if (app.setupStatus().value == FeatureStatus.Setup.DONE) {
                            it.resume(Unit)
                        } else {
                            val imageUrl = fetcher.getLocalizedImageUrl(applicationContext, "onboarding_image_url")
                            if (imageUrl.isEmpty()) {
                                // stop delaying if there is no URL
                                it.resume(Unit)
                            } else {
                                Logger.log("SplashActivity", "Onboarding Image URL from remote config =  $imageUrl")

                                // imageTarget is assigned before picasso, so onDestroy can rely on
                                // it whenever picasso is non-null.
                                imageTarget = OnboardingImageTarget(imageUrl, it)
                                picasso = Picasso.Builder(applicationContext).build()
                                picasso!!.load(imageUrl).into(imageTarget!!)
                            }
                        }
                    }
                }
            }
            // wait until either the timeout or the Picasso callback
            withTimeoutOrNull(timeMillis = 10000L) {
                // Bounds the image wait to 10 seconds; withTimeoutOrNull returns null when that
                // limit is reached, and the splash carries on to MainActivity.
                downloadImageAsync.await()
            }

            // Now Initialize main activity.
            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                // Read here, after both waits, so it holds the value written in onCreate.
                putExtra("EXTRA_APP_LAUNCH_COUNT", launchCount)
            }
            startActivity(intent)
            // Finishing removes the splash from the back stack.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // picasso is null unless a load was started, so nothing is cancelled when setup was done
        // or no URL was found.
        picasso?.apply {
            cancelRequest(imageTarget!!)
            shutdown()
        }
    }
}
