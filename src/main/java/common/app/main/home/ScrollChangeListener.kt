package common.app.main.home

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.pritario.n360.home.HomeFragment
import com.pritario.widgets.PullActionLayout
import com.reliancejio.mobilesecurity.R

/**
 * Pull-to-scan is only allowed while the dashboard is scrolled to the top.
 */
class ScrollChangeListener(
    private val homeFragment: HomeFragment,
    private val scanningFragment: Fragment?,
    private val mainDashFragment: Fragment?
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) {
            homeFragment.updatePullLayoutEnabled()
        } else {
            homeFragment.requireView().findViewById<PullActionLayout>(R.id.pullActionLayout).isEnabled = false
        }
    }
}
