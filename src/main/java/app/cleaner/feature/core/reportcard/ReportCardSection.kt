package app.cleaner.feature.core.reportcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cleaner.feature.core.presenter.SectionPresenter

/** One section of the device cleaner's report card: its view in the card and its presenter. */
abstract class ReportCardSection(val fragment: Fragment) {
    @JvmField
    var presenter: SectionPresenter? = null

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    open fun destroyView() {
        presenter = null
    }
}
