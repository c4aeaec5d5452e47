package com.pritario.n360

import android.view.View
import androidx.lifecycle.Observer
import com.pritario.appsdk.EntryPoint

/**
 * Adds the report card and shows its fab when there is an entry point; removes them otherwise.
 */
class ReportCardObserver(private val activity: MainActivity) : Observer<EntryPoint?> {
    override fun onChanged(entryPoint: EntryPoint?) {
        if (entryPoint != null) {
            activity.reportCardEntryPoint = entryPoint
            activity.addReportCard()
            activity.bottomSheetFab.visibility = View.VISIBLE
        } else {
            activity.removeReportCard()
            activity.reportCardEntryPoint = null
        }
    }
}
