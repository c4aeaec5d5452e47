/*
 * Builds the report card's app info from the ProtectionReport's context: title, description, the
 * value 30 and an "ok" label set to the platform OK string.
 */
package com.pritario.n360

import app.core.ProtectionReport
import com.pritario.reportcard.CardAppInfo
import com.reliancejio.mobilesecurity.R

class ProtectionReportSetupReportAppInfo(private val holder: ProtectionReport) : () -> CardAppInfo {
  override fun invoke(): CardAppInfo {
    return CardAppInfo(
      holder.context.getString(R.string.report_card_app_title),
      holder.context.getString(R.string.report_card_app_desc),
      30,
      mapOf(Pair("ok", holder.context.getString(android.R.string.ok)))
    )
  }
}
