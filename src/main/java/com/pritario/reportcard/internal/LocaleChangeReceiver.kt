/*
 * Handles the system locale-change broadcast: it logs the new default locale, then, on the shared
 * report card instance, refreshes the report and passes on the new language and country codes.
 */
package com.pritario.reportcard.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pritario.reportcard.ReportCardFactory
import com.lanretro.symlog.Logger
import java.util.Locale

internal class LocaleChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            Logger.d("FlutterReportCardImpl", "Received intent ${intent.action}, locale: ${Locale.getDefault().language}-${Locale.getDefault().country}")
            (ReportCardFactory.getInstance() as ReportCardImpl).run {
                updateReport()
                // refreshing locale
                updateLocale(Locale.getDefault().language, Locale.getDefault().country)
            }
        }
    }
}
