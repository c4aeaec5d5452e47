/*
 * Requests a product-instance refresh from the cloud-connect service, but only when onboarding is
 * ready, a product instance exists whose app config URL count is not one, and fewer than five
 * counted failures are stored. The failure count is kept in shared preferences across calls.
 * refreshPI loads it, checks the conditions, may run the injected refresh action, and saves the
 * count back. The refresh action is a constructor parameter with a cloud-connect default, so
 * another one can be passed in.
 */
package com.pritario.n360

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.lanretro.symlog.Logger
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.OnboardingState
import com.lanretro.nlt.ProductInstance
import com.lanretro.nlt.internal.cloudconnect.CloudConnectRestClient
import com.lanretro.nlt.internal.cloudconnect.executeCCAction
import common.helpers.FragmentStateHelper

class ProductInstanceHelper(
  val context: Context,
  private val refreshPI: suspend (Context) -> CCActionResult = { ctx ->
    executeCCAction(
      ctx,
      CCActionParams.RefreshProductInstance(),
      CloudConnectRestClient(ctx)
    )
  }
) {
  val onboardingState: LiveData<OnboardingState> =
    NortonLicensing(context).onboardingStateLiveData
  val productInstances: LiveData<ProductInstance?> =
    NortonLicensing(context).getProductInstanceLiveData()

  // In-memory copy of the stored failure count, reloaded at the start of each refreshPI call.
  private var requestedPiCount: Int = 0
  private val sharedPreferencesLazy: Lazy<SharedPreferences> = lazy {
    context.getSharedPreferences(
      PREF_APP_GENERAL,
      Context.MODE_PRIVATE
    )
  }

  private suspend fun shouldRequestNewPI(): Boolean {
    // Five counted failures block all further requests; nothing here lowers the stored count.
    val isAllowedRequest = requestedPiCount < 5
    val onboardingState: OnboardingState? = FragmentStateHelper.awaitValue(onboardingState)
    val license = FragmentStateHelper.awaitValue(productInstances)
    val allowNewPi =
      (onboardingState == OnboardingState.ONBOARDING_READY && license != null && license.appConfigUrls.size != 1)

    return isAllowedRequest && allowNewPi
  }

  internal suspend fun refreshPI() {
    requestedPiCount =
      sharedPreferencesLazy.value.getInt(KEY_REQUESTED_PI_COUNTS, 0)

    if (shouldRequestNewPI()) {
      Logger.debug(TAG, "Requesting new PI as needed")

      val result = refreshPI.invoke(context)
      when (result.resultCode) {
        RESULT_SUCCESS -> Logger.debug(TAG, "RefreshProductInstance action success")
        RESULT_FAILED_NO_NETWORK -> Logger.debug(TAG, "RefreshProductInstance failed due to network issue")
        else -> {
          Logger.error(TAG, "RefreshProductInstance action failed." +
                  "resultCode: ${result.resultCode}, " +
                  "detailCode: ${result.detailCode}")
          // Only failures other than no-network are counted. For example, a stored 4 becomes 5
          // after one such failure, and every later call then skips the request.
          requestedPiCount++
        }
      }
    } else {
      // Writes back the value just loaded, so the stored count stays the same.
      sharedPreferencesLazy.value.edit().putInt(
        KEY_REQUESTED_PI_COUNTS,
        requestedPiCount
      ).apply()
      return
    }

    sharedPreferencesLazy.value.edit().putInt(KEY_REQUESTED_PI_COUNTS, requestedPiCount).apply()
  }

  companion object {
    private const val TAG = "ProductInstanceHelper"
    private const val PREF_APP_GENERAL = "pref.APP_GENERAL"
    private const val KEY_REQUESTED_PI_COUNTS = "key.KEY_REQUESTED_PI_COUNTS"
    private const val RESULT_SUCCESS = 0
    private const val RESULT_FAILED_NO_NETWORK = 9
  }
}
