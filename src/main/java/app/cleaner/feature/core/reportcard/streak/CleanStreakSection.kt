package app.cleaner.feature.core.reportcard.streak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cleaner.feature.core.presenter.SectionPresenter
import app.cleaner.feature.core.reportcard.ReportCardSection
import com.pritario.feature.devicecleaner.reportcard.cleanstreak.CleanStreakCompoundView

/** The report card's clean streak: days in a row with a clean, this week's trophies, all clean days. */
class CleanStreakSection(fragment: Fragment) : ReportCardSection(fragment) {

    var view: CleanStreakCompoundView? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val streakView = CleanStreakCompoundView(inflater.context, null)
        container?.addView(streakView)
        view = streakView
        presenter = object : SectionPresenter() {
            override fun onResume() {
                val info = CleanStreakInfo.load(streakView.context)
                streakView.streakData = info
                streakView.dayView.setDayCount(info.streakDays)
                streakView.trophyAdapter.days = info.weekDays
                streakView.trophyCount.text = info.totalDays.toString()
            }
        }
    }

    override fun destroyView() {
        super.destroyView()
        view = null
    }
}
