package app.cleaner.feature.core.reportcard.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cleaner.feature.core.presenter.SectionPresenter
import app.cleaner.feature.core.reportcard.ReportCardSection
import app.cleaner.feature.core.reportcard.streak.CleanStreakInfo
import app.core.feature.cleaner.format.SizeFormatter
import com.pritario.feature.devicecleaner.reportcard.cleansummary.CleanSummaryPieCompoundView

/** The report card's details: the bytes the cleans have freed in all. */
class DetailsSection(fragment: Fragment) : ReportCardSection(fragment) {

    var view: CleanSummaryPieCompoundView? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val summaryView = CleanSummaryPieCompoundView(inflater.context, null)
        container?.addView(summaryView)
        view = summaryView
        presenter = object : SectionPresenter() {
            override fun onResume() {
                val freed = CleanStreakInfo.load(summaryView.context).freedBytes
                summaryView.setTotalSize(freed)
                summaryView.valueView.text = SizeFormatter.formatValue(freed)
                summaryView.unitView.text = SizeFormatter.formatUnit(summaryView.context, freed)
            }
        }
    }

    override fun destroyView() {
        super.destroyView()
        view = null
    }
}
