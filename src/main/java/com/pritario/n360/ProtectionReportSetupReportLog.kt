/*
 * Sends each report message as an analytics event on the shared Analytics instance.
 */
package com.pritario.n360

import com.pritario.analytics.Analytics
import common.helpers.FragmentStateHelper

object ProtectionReportSetupReportLog : (String) -> Unit {
  override fun invoke(message: String) {
    FragmentStateHelper.trackEvent(Analytics.instance, message)
  }
}
